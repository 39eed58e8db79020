package com.obvato.commissioningService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obvato.commissioningService.adapter.VehicleStatusGridButtonAdapter;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.entity.VehicleStatusGridItem;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningServiceLib.activity.HeaderActivity;
import com.obvato.commissioningServiceLib.dao.UnitStatusDao;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatus;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatusChange;
import com.obvato.commissioningServiceLib.manager.AssociationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Shows the status grid for every vehicle status.
 *
 */
public class VehicleStatusActivity extends HeaderActivity {

  /**
   * Grid adapter for the status buttons.
   */
  private VehicleStatusGridButtonAdapter gridAdapter;

  /**
   * The grid items for the background color and selection.
   */
  private List<VehicleStatusGridItem> items;

  /**
   * Dao to handle UnitStatus data on database.
   */
  private UnitStatusDao unitStatusDao;

  /**
   * Manager class for association with an entity.
   */
  private AssociationManager associationManager;

  /**
   * The receiver of unit status broadcasts.
   */
  private StatusUpdateReceiver statusUpdateReceiver = new StatusUpdateReceiver();

  /*
   * (non-Javadoc)
   * @see com.obvato.commissioningServiceLib.activity.HeaderActivity#onCreate(android.os.Bundle)
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.vehicle_status_activity);

    refreshHeader();
    setHeaderClickHandlers();

    unitStatusDao = new UnitStatusDao(this);
    associationManager = new AssociationManager(this);
    items = new ArrayList<VehicleStatusGridItem>();

    gridAdapter = new VehicleStatusGridButtonAdapter(this, items);
    // The list is filled after the adapter is built and cleared in place, because the adapter
    // holds this same list object and a new list would not reach it.
    createGridItems();
    gridAdapter.notifyDataSetChanged();

    final GridView gridView = (GridView) findViewById(R.id.gridview);
    gridView.setAdapter(gridAdapter);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(final AdapterView<?> parent, final View v, final int position,
          final long id) {

        // The item is read from the adapter's list, which is the same object as items, so the
        // position matches the grid.
        doClickAction(gridAdapter.getList().get(position));
      }
    });
  }

  /**
   * Generate grid items from the UnitStatuses, sorted by their order.
   */
  private void createGridItems() {
    // Reset first so a rebuild with no icons left does not keep icon mode from a previous build;
    // any status with an icon turns it back on.
    gridAdapter.setHasIcons(false);

    items.clear();

    // Any (new) JSON files from ObvatoServiceApplication directory?
    ObvatoService.determineJsonApplications();

    // Read before the loop so the button of the most recent status for the current unit starts
    // selected.
    UnitStatusChange lastStatus =
        unitStatusDao
          .getLastStatusChange(associationManager.getCurrentEntityId(EntityGroupType.UNIT));

    List<UnitStatus> statuses = unitStatusDao.getAllUnitStatuses(true, true);

    // Sorted ascending by order, e.g. orders 3 and 1 give a difference of 2, so 1 comes first.
    // Subtraction can overflow if orders lie near the int limits.
    Collections.sort(statuses, new Comparator<UnitStatus>() {
      @Override
      public int compare(final UnitStatus unit1, final UnitStatus unit2) {
        return unit1.getOrder() - unit2.getOrder();
      }
    });

    for (UnitStatus status : statuses) {
      VehicleStatusGridItem vsgi =
          new VehicleStatusGridItem(unitStatusDao.getTranslation(status), status.getId(),
            status.getIcon() != null ? BitmapFactory.decodeByteArray(status.getIcon(), 0,
              status.getIcon().length) : null);

      // Items without a status id are never preselected; if no item matches, the selected id is
      // left as it was.
      if (lastStatus != null && vsgi.getUnitStatusId() != null
          && vsgi.getUnitStatusId().equals(lastStatus.getStatus())) {
        gridAdapter.setSelectedId(vsgi.getUnitStatusId());
      }

      if (status.getIcon() != null) {
        gridAdapter.setHasIcons(true);
      }

      items.add(vsgi);
    }
  }

  /**
   * Actions that happen on a button click.
   *
   * @param item the item clicked.
   */
  private void doClickAction(final VehicleStatusGridItem item) {

    // First set so that you get a nice click effect.
    gridAdapter.setSelectedId(item.getUnitStatusId());
    // The selection is drawn before saving and sending, so the press shows even if those steps
    // take a while.
    gridAdapter.notifyDataSetChanged();

    // An item without a status id only changes the highlight; nothing is saved and the screen
    // stays open.
    if (item.getUnitStatusId() != null) {

      // Create status change
      UnitStatusChange change = new UnitStatusChange();
      change.setTimeIndicator(new Date());
      change.setCreationDate(new Date());
      change.setStatus(item.getUnitStatusId());
      change.setUnit(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
      change.setPerson(associationManager.getCurrentEntityId(EntityGroupType.PERSON));

      // Save in database
      change.setId(unitStatusDao.saveUnitStatusChange(change));

      // Send the status change
      Communicator.getInstance().sendUnitStatusChange(change.getId());

      // Broadcast the create
      Intent intentNewUnitStatusChange = new Intent("com.obvato.PILOT_UNIT_STATUS_CHANGED");
      // The change is sent as a serializable extra; StatusUpdateReceiver reads it back under the
      // same key.
      intentNewUnitStatusChange.putExtra("unitStatusChange", change);
      // This action is also in this screen's own filter, so while registered it receives this
      // broadcast and selects the same id again.
      sendBroadcast(intentNewUnitStatusChange);

      // Show map if request was to show navigation screen.
      if (getIntent() != null && getIntent().hasExtra("showMap")
          && getIntent().getBooleanExtra("showMap", false)) {

        // Done before finish so the map is requested on both ways out of the screen, matching
        // onBackPressed.
        DeviceConnection.getInstance().getGarminConnection().showNavigationMap();
      }

      // Close this screen
      finish();
    }
  }

  /**
   * Recycle the icon bitmaps.
   */
  private void recycleImages() {
    // The bitmaps cannot be drawn after recycle, so this runs only before the items are rebuilt or
    // the screen is destroyed.
    if (items != null) {
      for (VehicleStatusGridItem item : items) {
        if (item.getIcon() != null) {
          item.getIcon().recycle();
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   * @see android.app.Activity#onResume()
   */
  @Override
  protected void onResume() {
    super.onResume();

    // Registered in onResume and unregistered in onPause, so broadcasts are handled only while the
    // screen is in the foreground.
    IntentFilter f = new IntentFilter("com.obvato.PILOT_UNIT_STATUS_CHANGED");
    f.addAction("com.obvato.PILOT_UNIT_STATUSES_RECEIVED");

    registerReceiver(statusUpdateReceiver, f);
  }

  /*
   * (non-Javadoc)
   * @see android.app.Activity#onPause()
   */
  @Override
  protected void onPause() {
    // Must pair with the registration in onResume; unregistering a receiver that is not registered
    // throws.
    if (statusUpdateReceiver != null) {
      unregisterReceiver(statusUpdateReceiver);
    }
    super.onPause();
  }

  /*
   * (non-Javadoc)
   * @see android.app.Activity#onDestroy()
   */
  @Override
  protected void onDestroy() {
    // Recycled before super.onDestroy so the icons are freed while the items are still reachable.
    recycleImages();
    super.onDestroy();
  }

  /**
   * Handler for hardware back button key press.
   */
  @Override
  public void onBackPressed() {
    // Show map if request was to show navigation screen.
    if (getIntent() != null && getIntent().hasExtra("showMap")
        && getIntent().getBooleanExtra("showMap", false)) {
      DeviceConnection.getInstance().getGarminConnection().showNavigationMap();
    }

    super.onBackPressed();
  }

  /**
   * This receiver will handle the broadcasts when unit statuses are received or unit status was
   * changed. When unit statuses are received, the grid is reconstructed with new ones. Otherwise
   * only the background color is changed.
   */
  public class StatusUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

      // A new status set rebuilds the whole grid; the old bitmaps are recycled first because their
      // items are dropped by the rebuild.
      if ("com.obvato.PILOT_UNIT_STATUSES_RECEIVED".equals(intent.getAction())) {
        recycleImages();
        createGridItems();
        gridAdapter.notifyDataSetChanged();
      } else if ("com.obvato.PILOT_UNIT_STATUS_CHANGED".equals(intent.getAction())) {
        UnitStatusChange unitStatusChange =
            (UnitStatusChange) intent.getSerializableExtra("unitStatusChange");

        if (unitStatusChange != null) {
          // Only the first item with a matching id is selected; a change for a status not in the
          // grid changes nothing.
          for (VehicleStatusGridItem item : items) {
            if (item.getUnitStatusId() != null
                && item.getUnitStatusId().equals(unitStatusChange.getStatus())) {

              gridAdapter.setSelectedId(item.getUnitStatusId());
              gridAdapter.notifyDataSetChanged();
              break;
            }
          }
        }
      }
    }
  }
}
