/*
 * Shows a form for a task's subject and description and checks that both are non-empty. It then
 * stores a new task for the current unit and asks the server to create it. The location and
 * address come from optional intent extras, which onCreate reads once into fields for createTask
 * to use. After the insert, one status-change object is reused to store and send three changes in
 * order: NEW, READ, ACTIVE. If no current unit is associated, nothing is stored, yet the screen
 * still closes.
 */
package com.obvato.commissioningService;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvato.commissioningService.manager.TaskManager;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningServiceLib.dao.TaskDao;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.task.Task;
import com.obvato.commissioningServiceLib.entity.task.TaskStatus;
import com.obvato.commissioningServiceLib.entity.task.TaskStatusChange;
import com.obvato.commissioningServiceLib.manager.AssociationManager;

import java.util.Date;

public class TaskCreateActivity extends Activity {

	/**
	 * Stays null when the intent carries no "longitude" extra, and the task is then stored with a
	 * null longitude; the same holds for latitude and address.
	 */
	private Double longitude;

	private Double latitude;

	private String address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.task_create_activity);

		// The hasExtra guard keeps the field null, rather than the 0 default, when the extra is
		// absent.
		if (this.getIntent().hasExtra("longitude")) {
			longitude = getIntent().getDoubleExtra("longitude", 0);
		}

		if (this.getIntent().hasExtra("latitude")) {
			latitude = getIntent().getDoubleExtra("latitude", 0);
		}

		if (this.getIntent().hasExtra("address")) {
			address = getIntent().getStringExtra("address");
		}

		Button bCreate = (Button) findViewById(R.id.create_task_create);
		Button bCancel = (Button) findViewById(R.id.create_task_cancel);

		// These are final so the click listener can read them; each may be null if the layout
		// lacks the id, which is why every use is null-checked.
		final EditText eSubject = (EditText) findViewById(R.id.create_task_subject);
		final EditText eDescription = (EditText) findViewById(R.id.create_task_description);
		final TextView tError = (TextView) findViewById(R.id.create_task_error);

		if (bCreate != null) {
			bCreate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String subject = "";
					String description = "";

					if (eSubject != null && eSubject.getText() != null) {
						subject = eSubject.getText().toString();
					}

					if (eDescription != null && eDescription.getText() != null) {
						description = eDescription.getText().toString();
					}

					// The subject is checked first, so with both fields empty only the subject
					// error shows. Whitespace-only text counts as non-empty.
					if (subject.isEmpty()) {
						showError(tError, getString(R.string.error_no_subject));
					} else if (description.isEmpty()) {
						showError(tError,
								getString(R.string.error_no_description));
					} else {

						if (tError != null) {
							tError.setText("");
							tError.setVisibility(View.GONE);
						}

						createTask(subject, description, address);

						// Runs even when createTask stored nothing because no unit was associated.
						finish();
					}
				}
			});
		}

		if (bCancel != null) {
			bCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
		}
	}

	private void showError(TextView err, String txt) {
		if (err != null && txt != null) {
			err.setText(txt);
			err.setVisibility(View.VISIBLE);
		}
	}

	private void createTask(String subject, String description, String address) {
		AssociationManager am = new AssociationManager(this);

		// With no current unit id, the whole method does nothing: no task, no messages.
		Long unitId = am.getCurrentEntityId(EntityGroupType.UNIT);
		if (unitId != null) {
			Task t = new Task();
			t.setSubject(subject);
			t.setDescription(description);
			t.setFirstSendDate(new Date());
			t.setUnitId(unitId);
			t.setLatitude(latitude);
			t.setLongitude(longitude);
			t.setStatus(TaskStatus.NEW);
			t.setAddress(address);

			final TaskDao taskDao = new TaskDao(TaskCreateActivity.this);
			// This row id is what the server message carries and what every status change points
			// to.
			long taskId = taskDao.insertTask(t);

			// Send the message so it will be created in the server.

			Communicator.getInstance().createTask(taskId);

			// NEW
			TaskStatusChange taskStatusChange = new TaskStatusChange();

			// The object is changed in place for READ and ACTIVE, so each store and send must
			// happen before the next set calls.
			taskStatusChange.setStatus(TaskStatus.NEW);
			taskStatusChange.setPersonId(am
					.getCurrentEntityId(EntityGroupType.PERSON));
			taskStatusChange.setUnitId(unitId);
			taskStatusChange.setTimestamp(new Date());
			taskStatusChange.setTaskId(taskId);

			TaskManager taskManager = new TaskManager(
					TaskCreateActivity.this);

			final Long taskStatusChangeId = taskManager
					.storeTaskStatusChange(taskStatusChange);
			Communicator.getInstance().sendTaskStatusChange(
					taskStatusChangeId);

			// READ
			taskStatusChange.setStatus(TaskStatus.READ);
			// A fresh Date is taken so READ is timestamped no earlier than NEW, and ACTIVE no
			// earlier than READ.
			taskStatusChange.setTimestamp(new Date());

			final Long taskStatusChangeId2 = taskManager
					.storeTaskStatusChange(taskStatusChange);
			Communicator.getInstance().sendTaskStatusChange(
					taskStatusChangeId2);

			// ACTIVE
			taskStatusChange.setStatus(TaskStatus.ACTIVE);
			taskStatusChange.setTimestamp(new Date());

			final Long taskStatusChangeId3 = taskManager
					.storeTaskStatusChange(taskStatusChange);
			Communicator.getInstance().sendTaskStatusChange(
					taskStatusChangeId3);
		}
	}
}
