/*
 * Provides a shared header for subclass activities. It fills in the associated person and unit
 * names, their current statuses and a notification count. It also wires taps on the logo,
 * association and status areas to activities in the service, operator and transport packages named
 * in ServiceUtils. On each resume it refreshes the header, rebuilds the click handlers, and
 * registers a content observer and three broadcast receivers that re-run parts of the refresh when
 * association, status, commissioning or notification events arrive; onPause unregisters them. The
 * refresh methods take a root view, so the same code fills the activity window and the status
 * popup's own copy of the header.
 */
package com.obvato.commissioningServiceLib.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obvato.commissioningServiceLib.R;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusChangeTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusLocalizedTable;
import com.obvato.commissioningServiceLib.dao.NotificationCounterDao;
import com.obvato.commissioningServiceLib.dao.UnitStatusDao;
import com.obvato.commissioningServiceLib.entity.OperatorCurrentPersonStatus;
import com.obvato.commissioningServiceLib.entity.OperatorCurrentPersonStatusDao;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusChange;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusLocalized;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatus;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatusChange;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.commissioningServiceLib.util.ServiceUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Subclass layouts must contain the header ids looked up here; views fetched without a null check,
 * such as the status layout in setHeaderClickHandlers and hideStatus or the name views in
 * refreshAssociation, are expected to exist.
 */
public abstract class HeaderActivity extends Activity {

	/**
	 * The three receivers are created with the instance but are registered only between onResume
	 * and onPause.
	 */
	private NotificationUpdateReceiver updateReceiver = new NotificationUpdateReceiver();
	private StatusUpdateReceiver statusUpdateReceiver = new StatusUpdateReceiver();
	private CommissioningReceiver commissioningReceiver = new CommissioningReceiver();
	/**
	 * Created in onCreate with a Handler bound to the main thread's looper, so onChange runs where
	 * views may be updated.
	 */
	private AssociationObserver associationObserver;

	private AssociationManager am;

	private UnitStatusDao unitStatusDao;

	private NotificationCounterDao ncDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The DAOs and association manager are used by every refresh and click-handler method, so
		// they must exist before onResume, which the activity lifecycle guarantees.
		associationObserver = new AssociationObserver(new Handler());

		ncDao = new NotificationCounterDao(this);
		am = new AssociationManager(this);
		unitStatusDao = new UnitStatusDao(this);
	}

	/**
	 * Millisecond timestamps of recent logo clicks, never more than five after registerMainClick;
	 * static, so one history is shared by every HeaderActivity instance in the process.
	 */
	static Queue<Long> lastMainClicks = new ConcurrentLinkedQueue<Long>();

	/**
	 * Records a click and reports whether it completes five clicks within three seconds. Example:
	 * clicks at 0, 500, 1000, 1500 and 2000 ms fill the queue to five, the oldest is 0, and 2000 -
	 * 0 < 3000 gives true; with a first click at 0 and a fifth at 3200 it gives false.
	 */
	private boolean registerMainClick() {
		// Dropping the oldest entry before adding keeps a sliding window of the last five clicks.
		if (lastMainClicks.size() > 4) {
			lastMainClicks.remove();
		}
		Date d = new Date();
		lastMainClicks.add(d.getTime());
		Long peek = lastMainClicks.peek();
		return (lastMainClicks.size() == 5)
				&& (d.getTime() - peek < 3000);
	}

	private void setLogoClickListener(LinearLayout logo, final PopupWindow popup) {
		if (logo != null) {
			logo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// getLocalClassName is relative to the app package, so this matches only a
					// ServiceActivity in the root package; there, five quick clicks end the
					// process, while elsewhere a click opens the service package's
					// ServiceActivity.
					if (getLocalClassName().equals("ServiceActivity")) {
						if (registerMainClick()){
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					} else {
						// Clearing here means a burst of clicks counts only from clicks made while
						// already in the ServiceActivity.
						lastMainClicks.clear();
						Intent associationIntent = new Intent();
						associationIntent.setComponent(new ComponentName(
								ServiceUtils.SERVICE_NAME, ServiceUtils.SERVICE_NAME + ".ServiceActivity"));

						// The target is addressed by package and class name, and the new-task flag
						// lets it start from this activity's context in its own task.
						associationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(associationIntent);
					}

					// popup is non-null only for the copy of the logo inside the status popup,
					// which closes after the tap.
					if (popup != null) {
						popup.dismiss();
					}
				}
			});
		}
	}

	/**
	 * Variant for the activity's own header, where no popup must be dismissed.
	 */
	private void setLogoClickListener(LinearLayout logo) {
		setLogoClickListener(logo, null);
	}

	/**
	 * Opens the service package's AssociationActivity and, when called for the popup's copy,
	 * closes the popup afterwards.
	 */
	private void setAssociationClickListener(LinearLayout llAssociation, final PopupWindow popup) {
		llAssociation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent associationIntent = new Intent();
				associationIntent.setComponent(new ComponentName(
						ServiceUtils.SERVICE_NAME, ServiceUtils.SERVICE_NAME + ".AssociationActivity"));

				associationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(associationIntent);

				if (popup != null) {
					popup.dismiss();
				}
			}
		});
	}

	private void setAssociationClickListener(LinearLayout llAssociation) {
		setAssociationClickListener(llAssociation, null);
	}

	/**
	 * Default used by onResume: both association and status areas react to taps.
	 */
	public void setHeaderClickHandlers() {
		setHeaderClickHandlers(true,  true);
	}

	/**
	 * Rebuilds all header listeners from the current state: which packages are installed, whether
	 * a person or unit is associated, and whether any unit statuses exist.
	 */
	public void setHeaderClickHandlers(boolean associationClickable,  boolean statusClickable) {
		LinearLayout layout1 = (LinearLayout) findViewById(R.id.header_container);
		final LinearLayout llAssociation, llStatus, obvatoLogo;
		final TextView tvPersonStatus, tvUnitStatus;
		tvPersonStatus = (TextView) findViewById(R.id.txt_header_status_value);
		tvUnitStatus = (TextView) findViewById(R.id.txt_header_unit_status_value);

		llAssociation = (LinearLayout) findViewById(R.id.header_association_layout);
		llStatus = (LinearLayout) findViewById(R.id.header_status_layout);
		obvatoLogo = (LinearLayout) findViewById(R.id.header_logo_layout);
		// The logo listener is attached whatever the flags are.
		this.setLogoClickListener(obvatoLogo);

		if (associationClickable) {
			if (llAssociation != null) {
				this.setAssociationClickListener(llAssociation);
			}
		}

		PackageManager pm = this.getPackageManager();

		boolean transportInstalled = isPackageInstalled(ServiceUtils.TRANSPORT_NAME, pm);
		boolean operatorInstalled = isPackageInstalled(ServiceUtils.OPERATOR_NAME, pm);
		// A non-empty unit status list is what allows the unit status to be shown at all.
		boolean showUnitStatus = !unitStatusDao.getAllUnitStatuses(false, true).isEmpty();

		// Example: a person is associated and only the transport package is installed, with no
		// unit statuses, so personStatusVisible is true, unitStatusVisible is false and the status
		// area stays shown.
		boolean personStatusVisible = (am.getCurrentEntityId(EntityGroupType.PERSON) != null && (transportInstalled || operatorInstalled));
		boolean unitStatusVisible = (am.getCurrentEntityId(EntityGroupType.UNIT) != null && showUnitStatus);
		final boolean statusButtonVisible = personStatusVisible || unitStatusVisible;

		// With nothing to show, the whole status area is removed from the layout rather than left
		// empty.
		if (!statusButtonVisible) {
			llStatus.setVisibility(View.GONE);
		} else {
			
			// When statusClickable is false the status area stays visible but gets no listener,
			// and the text views keep their previous backgrounds.
			if (statusClickable) {
				if (tvPersonStatus != null) {
					if (personStatusVisible) {
						tvPersonStatus.setBackground(getResources()
								.getDrawable(R.drawable.header_box_background_colors));
						// The text views stay non-clickable so taps reach llStatus, which holds
						// the listener.
						tvPersonStatus.setClickable(false);
					} else {
						tvPersonStatus.setClickable(false);
						tvPersonStatus.setBackgroundColor(Color.TRANSPARENT);
					}
				}
	
				if (tvUnitStatus != null) {
					if (unitStatusVisible) {
						tvUnitStatus.setVisibility(View.VISIBLE);
						tvUnitStatus.setClickable(false);
						tvUnitStatus.setBackground(getResources()
								.getDrawable(R.drawable.header_box_background_colors));
					} else {
						tvUnitStatus.setVisibility(View.GONE);
						tvUnitStatus.setClickable(false);
						tvUnitStatus.setBackgroundColor(Color.TRANSPARENT);
					}
				}
	
				// Final copies for use inside the anonymous listeners below.
				final boolean unit = unitStatusVisible;
				final boolean person = personStatusVisible;
				// These follow the same conditions as the visibility flags, so the branches below
				// choose a popup menu when both statuses apply and a direct launch when only one
				// does.
				final boolean clickToSetPersonStatus = (operatorInstalled || transportInstalled) && am.getCurrentEntityId(EntityGroupType.PERSON) != null;
				final boolean clickToSetVehicleStatus = !unitStatusDao.getAllUnitStatuses(false, true).isEmpty() && am.getCurrentEntityId(EntityGroupType.UNIT) != null;
	
				if (clickToSetPersonStatus && clickToSetVehicleStatus) {
					llStatus.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
	
							// We need to get the instance of the LayoutInflater
							LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
							// Inflated without a parent; the popup holds its own copy of the
							// header plus the two menu entries.
							View customView = inflater.inflate(R.layout.header_status_popup, null);
	
							// A full-screen popup, so any tap outside the menu items lands on its
							// background and closes it.
							final PopupWindow popupWindow = new PopupWindow(customView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
	
							ImageView arrowDown = (ImageView) customView.findViewById(R.id.header_arrow_down);
							ImageView arrowUp = (ImageView) customView.findViewById(R.id.header_arrow_up);
	
							LinearLayout llStatusPopup = (LinearLayout) customView.findViewById(R.id.header_status_layout);
							LinearLayout llStatusBackground = (LinearLayout) customView.findViewById(R.id.status_popup_background);
							LinearLayout llSetPersonStatus = (LinearLayout) customView.findViewById(R.id.status_popup_set_person_status);
							LinearLayout llSetVehicleStatus = (LinearLayout) customView.findViewById(R.id.status_popup_set_vehicle_status);
							LinearLayout llLogo = (LinearLayout) customView.findViewById(R.id.header_logo_layout);
							LinearLayout llAssociation = (LinearLayout) customView.findViewById(R.id.header_association_layout);
	
							// Fills the popup's header copy with the same names, statuses and
							// counter as the activity header.
							refreshHeader(customView);
	
							// Swapping the arrows marks the status menu as open.
							if (arrowDown != null) {
								arrowDown.setVisibility(View.GONE);
							}
	
							if (arrowUp != null) {
								arrowUp.setVisibility(View.VISIBLE);
							}
	
							// Tapping the status area again inside the popup closes it, like a
							// toggle.
							if (llStatusPopup != null) {
								llStatusPopup.setOnClickListener(new OnClickListener() {
									@Override
	
									public void onClick(View v) {
										popupWindow.dismiss();
									}
								});
	
							}
	
							if (llStatusBackground != null) {
								llStatusBackground.setOnClickListener(new OnClickListener() {
									@Override
	
									public void onClick(View v) {
										popupWindow.dismiss();
									}
								});
							}
	
							if (llSetPersonStatus != null) {
								llSetPersonStatus.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										// The operator package takes precedence; the transport
										// package's SetStatusActivity is used only when the
										// operator package is absent.
										if (operatorInstalled) {
											Intent statusIntent = new Intent();
											statusIntent.setComponent(new ComponentName(
													ServiceUtils.OPERATOR_NAME, ServiceUtils.OPERATOR_NAME + ".activity.MainActivity"));
	
											statusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(statusIntent);
										} else if (transportInstalled){
											Intent statusIntent = new Intent();
											statusIntent.setComponent(new ComponentName(
													ServiceUtils.TRANSPORT_NAME, ServiceUtils.TRANSPORT_NAME + ".activity.SetStatusActivity"));
	
											statusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(statusIntent);
										}
										popupWindow.dismiss();
									}
								});
							}
	
							if (llSetVehicleStatus != null) {
								llSetVehicleStatus.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										Intent statusIntent = new Intent();
										statusIntent.setComponent(new ComponentName(
												ServiceUtils.SERVICE_NAME, ServiceUtils.SERVICE_NAME + ".VehicleStatusActivity"));
	
										statusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(statusIntent);
	
										popupWindow.dismiss();
									}
								});
							}
	
							// The popup's logo and association areas behave like the header ones
							// but also dismiss the popup.
							if (llLogo != null) {
								setLogoClickListener(llLogo, popupWindow);
							}
	
							if (llAssociation != null) {
								setAssociationClickListener(llAssociation, popupWindow);
							}
	
							// The popup is anchored on the clicked status view from the activity
							// layout, not on a view of the popup's own inflation.
							popupWindow.showAtLocation(v, Gravity.RIGHT, 0, 0);
						}
					});
				} else if (clickToSetVehicleStatus) {
					llStatus.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							// unit and person were captured when the listener was built, so they
							// reflect the state at the last onResume, not at click time.
							if (unit) {
								Intent statusIntent = new Intent();
								statusIntent.setComponent(new ComponentName(
										ServiceUtils.SERVICE_NAME, ServiceUtils.SERVICE_NAME + ".VehicleStatusActivity"));
	
								statusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(statusIntent);
	
							}
						}
					});
				} else if (clickToSetPersonStatus) {
					llStatus.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							if (person) {
								if (operatorInstalled) {
									Intent statusIntent = new Intent();
									statusIntent.setComponent(new ComponentName(
											ServiceUtils.OPERATOR_NAME, ServiceUtils.OPERATOR_NAME + ".activity.MainActivity"));
	
									statusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(statusIntent);
								} else if (transportInstalled){
									Intent statusIntent = new Intent();
									statusIntent.setComponent(new ComponentName(
											ServiceUtils.TRANSPORT_NAME, ServiceUtils.TRANSPORT_NAME + ".activity.SetStatusActivity"));
	
									statusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(statusIntent);
								}
							} else {
								Toast.makeText(HeaderActivity.this, getString(R.string.error_transport_app_not_installed), Toast.LENGTH_LONG).show();
							}
						}
					});
				}
			}

		}
	}

	/**
	 * Hides the status area until the next refresh or handler setup makes it visible again.
	 */
	public void hideStatus() {
		LinearLayout llStatus1 = (LinearLayout) findViewById(R.id.header_status_layout);
		llStatus1.setVisibility(View.GONE);
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
	 * turned into false.
	 */
	private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
		try {
			packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Refreshes the activity's own header by searching the whole window.
	 */
	public void refreshHeader() {
		refreshHeader(getWindow().getDecorView());
	}

	/**
	 * Updates names, then statuses, then the counter, all looked up under view; a null view does
	 * nothing.
	 */
	public void refreshHeader(View view) {
		if (view != null) {
			refreshAssociation(view);
	
			refreshStatus(view);
	
			refreshCounter(view);
		}
	}

	public void refreshAssociation() {
		refreshAssociation(getWindow().getDecorView());
	}

	/**
	 * Shows the current person and unit names, then sets the login placeholder when both are
	 * empty.
	 */
	private void refreshAssociation(View view) {
		if (view != null) {
			TextView tvPerson, tvVehicle;
			tvPerson = (TextView) view.findViewById(R.id.txt_header_person_value);
			tvVehicle = (TextView) view.findViewById(R.id.txt_header_vehicle_value);
	
			String person = am.getCurrentAssociatedPersonName();
			String unit = am.getCurrentAssociatedUnitName();
	
			tvPerson.setText(person);
			tvVehicle.setText(unit);
	
			// displayEmptyAssociationInfo checks the activity's own header views, not the ones
			// under view.
			displayEmptyAssociationInfo();
		}
	}

	public void refreshStatus() {
		refreshStatus(getWindow().getDecorView());
	}

	/**
	 * Uses the same visibility rule as setHeaderClickHandlers and also shows or hides the status
	 * area, so a status change while resumed can reveal or hide it without rebuilding the
	 * listeners.
	 */
	private void refreshStatus(View view) {
		if (view != null) {
			LinearLayout llStatus = (LinearLayout) view.findViewById(R.id.header_status_layout);
			TextView tvPersonStatus = (TextView) view.findViewById(R.id.txt_header_status_value);
			TextView tvUnitStatus = (TextView) view.findViewById(R.id.txt_header_unit_status_value);
	
			if (llStatus != null) {
				PackageManager pm = this.getPackageManager();
	
				boolean transportInstalled = isPackageInstalled(ServiceUtils.TRANSPORT_NAME, pm);
				boolean operatorInstalled = isPackageInstalled(ServiceUtils.OPERATOR_NAME, pm);
				boolean showUnitStatus = !unitStatusDao.getAllUnitStatuses(false, true).isEmpty();

				boolean personStatusVisible = (am.getCurrentEntityId(EntityGroupType.PERSON) != null && (transportInstalled || operatorInstalled));
				boolean unitStatusVisible = (am.getCurrentEntityId(EntityGroupType.UNIT) != null && showUnitStatus);
	
				final boolean statusButtonVisible = personStatusVisible || unitStatusVisible;
	
				if (statusButtonVisible) {
					llStatus.setVisibility(View.VISIBLE);
	
					if (personStatusVisible && tvPersonStatus != null) {
						Long id = am.getCurrentEntityId(EntityGroupType.PERSON);

						if (operatorInstalled) {

							// With the operator package installed, the status comes from the
							// operator's current-status record rather than from the status change
							// history.
							OperatorCurrentPersonStatusDao ocs = new OperatorCurrentPersonStatusDao(this);

							OperatorCurrentPersonStatus sc = ocs.getOperatorCurrentPersonStatus();

							// The description is shown only when the record belongs to the
							// associated person. Example: associated person 42 with a record for
							// person 17 shows an empty status.
							if (sc != null && id != null && id.equals(sc.getPersonId())) {

								if (sc.getStatusDescription() != null) {
									tvPersonStatus.setText(sc.getStatusDescription());
								} else {
									tvPersonStatus.setText("");
								}
							} else {
								tvPersonStatus.setText("");
							}
						} else if (transportInstalled) {
							// With only the transport package, the status is the newest status
							// change for the person, turned into a label.
							Long sc = null;

							if (id != null) {
								PersonStatusChange ps = getLastPersonStatus(id);
								if (ps != null) {
									sc = ps.getPersonStatusId();
								}
								if (sc == null) {
									tvPersonStatus.setText("");
								} else {
									// The label is looked up first in the device's default
									// language.
									String where = "personStatusId = ? AND language= ?";
									String[] selectionArgs = {String.valueOf(sc), Locale.getDefault().getLanguage()};
									Cursor cursor = this.getContentResolver().query(
											ObvatoContract.CONTENT_URI_PERSON_STATUS_LOCALIZEDS,
											PersonStatusLocalizedTable.ALL_KEYS, where, selectionArgs, null);

									if (cursor.moveToNext()) {
										PersonStatusLocalized s = ContentProviderUtil.toPersonStatusLocalized(cursor);
										if (s != null) {
											tvPersonStatus.setText(s.getLabel());
										}
										cursor.close();
									} else {
										// Without a label in that language, English is tried; if
										// neither has a row, the text view keeps whatever it
										// showed before.
										cursor.close();
										String[] selectionArgsEn = {String.valueOf(sc), "en" };
										Cursor cursorEn = this.getContentResolver().query(
												ObvatoContract.CONTENT_URI_PERSON_STATUS_LOCALIZEDS,
												PersonStatusLocalizedTable.ALL_KEYS, where, selectionArgsEn, null);

										if (cursorEn.moveToNext()) {
											PersonStatusLocalized s = ContentProviderUtil.toPersonStatusLocalized(cursorEn);
											if (s != null) {
												tvPersonStatus.setText(s.getLabel());
											}
										}
										cursorEn.close();
									}

									// The duration is shown only when the client configuration
									// enables it and only on this transport path; the chronometer
									// is found in the activity window, not under view.
									if (isShowLocation()) {
										Chronometer cmTimer = (Chronometer) findViewById(R.id.txt_header_person_duration);
	
										// Wall-clock time since the status change; subtracting it
										// from elapsedRealtime makes the chronometer count from
										// that moment. Example: a change 90000 ms ago sets the
										// base 90000 ms in the past, so it shows 01:30 and keeps
										// counting.
										long elapsedTime = Calendar.getInstance().getTime().getTime() - ps.getTimeIndicator().getTime();
	
										cmTimer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
										cmTimer.start();
										cmTimer.setVisibility(View.VISIBLE);
									}
								}
							}

						}
					} else if (tvPersonStatus != null) {
						tvPersonStatus.setText("");
					}
	
					if (tvUnitStatus != null) {
						if (unitStatusVisible) {
							tvUnitStatus.setVisibility(View.VISIBLE);
	
							// The unit label comes from the unit's latest status change, looked up
							// through the DAO and translated; if either step finds nothing, the
							// text is cleared.
							UnitStatusChange statusChange = unitStatusDao.getLastStatusChange(am.getCurrentEntityId(EntityGroupType.UNIT));
	
							if (statusChange != null) {
								UnitStatus unitStatus = unitStatusDao.getUnitStatus(statusChange.getStatus(), true);
	
								if (unitStatus != null) {
									tvUnitStatus.setText(unitStatusDao.getTranslation(unitStatus));
								} else {
									tvUnitStatus.setText("");
								}
							} else {
								tvUnitStatus.setText("");
							}
						} else {
							// Matches the hidden styling from setHeaderClickHandlers, so a unit
							// losing its status looks the same after either method.
							tvUnitStatus.setVisibility(View.GONE);
							tvUnitStatus.setClickable(false);
							tvUnitStatus.setBackgroundColor(Color.TRANSPARENT);
						}
					}
				} else {
					llStatus.setVisibility(View.GONE);
				}
			}			
		}
	}

	public void refreshCounter() {
		refreshCounter(getWindow().getDecorView());
	}

	/**
	 * Shows the total notification count, or hides the badge when the total is zero or negative.
	 * Example: a total of 3 shows "3".
	 */
	private void refreshCounter(View view) {
		if (view != null) {
			TextView tv = (TextView) view.findViewById(R.id.gridview_item_counter);
	
			if (tv != null) {
				int total = ncDao.getTotalAmount();
	
				if (total > 0) {
					tv.setText(String.valueOf(total));
					tv.setVisibility(View.VISIBLE);
				} else {
					tv.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Returns the person's newest status change, or null when the provider has no row for that
	 * person.
	 */
	public PersonStatusChange getLastPersonStatus(Long person) {
		PersonStatusChange sc = null;
		String where = "personId = ?";
		String[] selectionArgs = {
			String.valueOf(person)
		};

		// Newest first by timeIndicator; the sort clause also carries limit 1, since only the
		// first row is read.
		String order = "timeIndicator DESC limit 1";

		Cursor cursor = this.getContentResolver().query(
			ObvatoContract.CONTENT_URI_PERSON_STATUS_CHANGES,
			PersonStatusChangeTable.ALL_KEYS, where, selectionArgs, order);

		if (cursor.moveToNext()) {
			sc = ContentProviderUtil.toPersonStatusChange(cursor);
		}
		cursor.close();

		return sc;
	}

	// Event listeners
	class AssociationObserver extends ContentObserver {

		/**
		 * Runs refreshAssociation whenever the association content changes while this activity is
		 * resumed.
		 */
		public AssociationObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			// The older one-argument callback forwards here, so both callback forms take the same
			// path.
			this.onChange(selfChange, null);
		}

		@Override
		public void onChange(boolean selfChange, Uri uri) {
			refreshAssociation();

			// Only inside the transport app does an association change also open its TripsOverview
			// activity.
			if (getApplicationInfo().packageName.equals(ServiceUtils.TRANSPORT_NAME)){
				Intent statusIntent = new Intent();
				statusIntent.setComponent(new ComponentName(ServiceUtils.TRANSPORT_NAME, ServiceUtils.TRANSPORT_NAME + ".activity.TripsOverview"));
	
				statusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(statusIntent);
			}
		}
	}

	/**
	 * The commissioning action clears both names and shows the login placeholder; the association
	 * action reloads the names from the association manager.
	 */
	public class CommissioningReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.obvato.COMMISSIONING".equals(intent.getAction())) {
				TextView tvPerson, tvVehicle;
				tvPerson = (TextView) findViewById(R.id.txt_header_person_value);
				tvVehicle = (TextView) findViewById(R.id.txt_header_vehicle_value);

				tvPerson.setText("");
				tvVehicle.setText("");

				displayEmptyAssociationInfo();
			} else if ("com.obvato.ASSOCIATION".equals(intent.getAction())) {
				refreshAssociation();
			}
		}
	}

	/**
	 * Any broadcast matching its filter, the notification update action, refreshes the counter.
	 */
	private class NotificationUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			refreshCounter();
		}
	}

	/**
	 * Both the person-status and unit-status actions trigger the same full status refresh.
	 */
	public class StatusUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.obvato.PERSON_STATUS_CHANGE_UPDATE".equals(intent.getAction())) {
				refreshStatus();
			} else if ("com.obvato.PILOT_UNIT_STATUS_CHANGED".equals(intent.getAction())){
				refreshStatus();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// notifyForDescendants is true, so changes to URIs below the association change URI are
		// reported too.
		getContentResolver().registerContentObserver(ObvatoContract.CONTENT_URI_ASSOCIATION_CHANGE, true, associationObserver);

		refreshHeader();
		// Listeners are rebuilt on every resume, since installed packages and associations may
		// have changed while paused.
		setHeaderClickHandlers();

		// Each registration here is matched by an unregister call in onPause, so receivers run
		// only while the activity is in the foreground.
		this.registerReceiver(updateReceiver, new IntentFilter("com.obvato.NOTIFICATION_UPDATE"));

		IntentFilter f = new IntentFilter("com.obvato.PERSON_STATUS_CHANGE_UPDATE");
		f.addAction("com.obvato.PILOT_UNIT_STATUS_CHANGED");

		this.registerReceiver(statusUpdateReceiver, f);

		IntentFilter c = new IntentFilter("com.obvato.COMMISSIONING");
		c.addAction("com.obvato.ASSOCIATION");
		this.registerReceiver(commissioningReceiver, c);
	}

	@Override
	protected void onPause() {
		if (updateReceiver != null) {
			unregisterReceiver(updateReceiver);
		}

		if (associationObserver != null) {
			getContentResolver().unregisterContentObserver(associationObserver);
		}

		if (statusUpdateReceiver != null) {
			unregisterReceiver(statusUpdateReceiver);
		}

		// commissioningReceiver is unregistered without a null check; it is assigned at
		// construction and never cleared.
		unregisterReceiver(commissioningReceiver);

		super.onPause();
	}

	/**
	 * Reads showPersonStatusDuration from the client configuration provider; it is true only when
	 * the first row holds 1, and false with no cursor, no rows or any other value.
	 */
	public boolean isShowLocation() {
		boolean showLocation = false;

		Cursor cursorConf = this.getContentResolver().query(
			ObvatoContract.CONTENT_URI_CLIENT_CONFIGURATIONS,
			new String[] {"showPersonStatusDuration"}, null, null, null);

		// Example: a first row with value 1 gives true; a value of 0 or 2 gives false.
		if (cursorConf != null && cursorConf.moveToNext() && cursorConf.getCount() > 0) {
			int value = cursorConf.getInt(cursorConf
				.getColumnIndex("showPersonStatusDuration"));

			if (value == 1) {
				showLocation = true;
			} else {
				showLocation = false;
			}
		}
		if (cursorConf != null) {
			cursorConf.close();
		}

		return showLocation;
	}

	/**
	 * When both name fields are empty, the person field shows the login prompt so the header
	 * invites a tap instead of looking blank.
	 */
	private void displayEmptyAssociationInfo() {
		TextView tvPerson, tvVehicle;
		tvPerson = (TextView) findViewById(R.id.txt_header_person_value);
		tvVehicle = (TextView) findViewById(R.id.txt_header_vehicle_value);

		if (tvPerson != null && tvPerson.getText()!=null && tvPerson.getText().toString().isEmpty() && tvVehicle != null && tvVehicle.getText() != null && tvVehicle.getText().toString().isEmpty()) {
			tvPerson.setText(getText(R.string.click_to_log_in));
		}
	}

	/**
	 * Hides the whole header container; a layout without it is left unchanged.
	 */
	public void hideHeader() {
		LinearLayout ll;
		ll = (LinearLayout) findViewById(R.id.header_container);
		if (ll != null) {
			ll.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Counterpart of hideHeader; also does nothing when the container is absent.
	 */
	public void showHeader() {
		LinearLayout ll;
		ll = (LinearLayout) findViewById(R.id.header_container);
		if (ll != null) {
			ll.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Exposes the notification counter DAO created in onCreate; null before onCreate has run.
	 */
	public NotificationCounterDao getNcDao() {
		return ncDao;
	}
}
