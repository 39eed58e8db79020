/*
 * Shows the stored commissioning record (code, customer, device ID) next to the device's brand,
 * model and OS release, and lets the user either leave or wipe the app's local data. Wiping takes
 * two steps. The decommission button opens a confirmation dialog. Only that dialog's positive
 * button logs the action, deletes the database named by DatabaseHelper and then kills the app's
 * own process. The copy icon puts the commissioning code on the clipboard through copyToClipBoard.
 */
package com.obvato.commissioningService;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvato.commissioningService.dao.DatabaseHelper;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.entity.commissioning.Commissioning;
import com.obvato.commissioningServiceLib.manager.CommissioningManager;
import com.obvato.gateway.entity.clientVariables.ClientVariablesKey;

/**
 * The Decommission Activity which displays a warning about decommissioning and offers the user the possibility to delete all Obvato Service data.
 */
public class DecommissionActivity extends Activity {
	
    /**
     * Static, so all instances share one logger; it is used only when the wipe is confirmed.
     */
    private static final FileLogger logger = new FileLogger(DecommissionActivity.class);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.decommission);
		
		TextView txtCode = (TextView) findViewById(R.id.decommission_code);
		TextView txtCustomer = (TextView) findViewById(R.id.decommission_customer);
		TextView txtDeviceInfo = (TextView) findViewById(R.id.decommission_device_info);
		TextView txtDeviceId = (TextView) findViewById(R.id.decommission_device_id);
		
		// Whatever its view ID suggests, this button only calls finish and leaves all data
		// untouched.
		Button btnCancel = (Button) findViewById(R.id.decommission_button_ok);
		Button btnDecommission = (Button) findViewById(R.id.decommission_button_decommission);
		
		ImageView copyImage = (ImageView) findViewById(R.id.decommission_button_copy);
		
		CommissioningManager commissioningManager = new CommissioningManager(this);
		// Can be null when no commissioning is stored. In that case the text views keep their
		// layout text and the copy icon gets no click listener.
		final Commissioning commissioning = commissioningManager.getCommissioning();
		
		if (commissioning != null) {
			txtCode.setText(commissioning.getCode());
			txtCustomer.setText(commissioning.getCustomerName());
			txtDeviceInfo.setText(getDeviceInfo());
			txtDeviceId.setText(commissioning.getDeviceId());
			
			copyImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener captures the final commissioning reference, so it copies the
					// code as it was read when the screen was created.
					copyToClipBoard("commissioning", commissioning.getCode());
				}
			});
		}
		
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btnDecommission.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new dialog is built on every click, so each tap gets its own confirmation.
				AlertDialog alertDialog = new AlertDialog.Builder(DecommissionActivity.this).create();
				// Setting Dialog Title
				alertDialog.setTitle(R.string.clear_Data);
		
				// Setting Dialog Message
				alertDialog.setMessage(getString(R.string.confirm_decommission));
				// Setting OK Button
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The log entry is sent to the client variables and written locally before
						// the database is deleted, so the record is made while the app is still
						// intact.
						Communicator.getInstance().sendClientVariable(ClientVariablesKey.LOG.name(), "Clear data button clicked!", true, false);
						logger.logInfo("Clear data button clicked!", true);
						
						// Deletes the whole database file under the name the helper reports, so
						// all stored data goes at once rather than table by table.
						deleteDatabase(DatabaseHelper.getInstance(DecommissionActivity.this).getDatabaseName());
						
						// Ending the process right after the deletion means no part of the app
						// keeps running with in-memory state that no longer matches the deleted
						// database.
						android.os.Process.killProcess(android.os.Process.myPid());
						dialog.dismiss();
					}
				});
				
				alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				
				alertDialog.show();
			}
		});
	}
	
	/**
	 * Copy a piece of text to the clip board and tell the user.
	 * 
	 * @param label the label for the text
	 * @param text the text in the clipboard
	 */
	private void copyToClipBoard(String label, String text) {
		// The label is the clip's description and the text is the copied commissioning code; the
		// toast always names the commissioning code, whatever label is passed.
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(label, text);
		clipboard.setPrimaryClip(clip);
		Toast.makeText(this, R.string.commissioning_code_copied, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Return a string containing the device brand, model and android version.
	 * 
	 * @return a string containing the device brand, model and android version.
	 */
	public String getDeviceInfo() {
		// Example: brand "acme", model "X1" and release "12" give "acme X1 (12)".
		return Build.BRAND + " " + Build.MODEL + " (" + Build.VERSION.RELEASE + ")";
	}
}
