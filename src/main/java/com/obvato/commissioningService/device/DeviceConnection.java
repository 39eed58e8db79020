/*
 * Routes navigation, map display, ETA, breadcrumb and geocoding requests from the service to one
 * backend. Garmin or TomTom is chosen by Build.BRAND, and Brilabex by preference. Otherwise it
 * falls back to Google Maps, the Android location provider and Geocoder. One shared instance holds
 * the service, the backend connections, the preferences and the last breadcrumb. setService has to
 * run before the other methods, since init loads the preferences and binds the backends, and
 * several branches call the service directly. setLastEta also replaces the stored ETA in the
 * content provider and hands its row id to Communicator for sending.
 */
package com.obvato.commissioningService.device;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;

import com.garmin.android.fleet.api.Breadcrumb;
import com.garmin.android.fleet.api.SemicirclePoint;
import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.device.garmin.GarminConnection;
import com.obvato.commissioningService.device.brilabex.BrilabexConnection;
import com.obvato.commissioningService.device.tomtom.TomTomConnection;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.Eta;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.gateway.entity.stomp.DataTransferType;

import java.io.IOException;
import java.util.List;

/**
 * Singleton that picks the navigation backend from the device brand and the Brilabex preference.
 * Brilabex, when enabled, takes priority over Garmin, TomTom and Google Maps for navigation, location
 * display and ETA.
 */
public class DeviceConnection
{

  /**
   * Created on the first getInstance call and shared by every caller afterwards.
   */
  private static DeviceConnection instance = null;

  private TomTomConnection tomTomConnection;

  /**
   * Created on every device, but only bound to the service in init when the brand is Garmin.
   */
  private GarminConnection garminConnection = new GarminConnection();

  private BrilabexConnection brilabexConnection;

  /**
   * Holds the last breadcrumb, whether read from Garmin, built from an Android location or given
   * to setBreadcrumb; getBreadcrumb reuses it until its time stamp matches the one already sent.
   */
  private Breadcrumb breadcrumb;

  private ObvatoService service;

  private DeviceConnection()
  {
  }

  /**
   * Creating the instance does not set the service, so preferences and backends stay unset until
   * setService is called.
   */
  public static DeviceConnection getInstance()
  {
    if(instance == null)
    {
      instance = new DeviceConnection();
    }
    return instance;
  }

  /**
   * Re-runs init every time, so it is also how a lost Brilabex connection gets rebuilt. Calling it
   * again creates new TomTom or Brilabex connections without destroying the old ones.
   */
  public void setService(ObvatoService service)
  {
    this.service = service;
    init();
  }

  public ObvatoService getService()
  {
    return service;
  }

  /**
   * Stays null until init runs, which is what makes isBrilabex return false before then.
   */
  private SharedPreferences sharedPref;

  /**
   * Preferences are loaded before isBrilabex is checked, because isBrilabex returns false while
   * sharedPref is null.
   */
  private void init()
  {
    sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
    // Garmin and TomTom exclude each other by brand, but Brilabex is created on top of either one
    // when its preference is set.
    if(isGarmin())
    {
      garminConnection.bindService(service);
    }
    else if(isTomTom())
    {
      tomTomConnection = new TomTomConnection(service);
    }

    if(isBrilabex())
    {
      brilabexConnection = new BrilabexConnection(service);
    }
  }

  public GarminConnection getGarminConnection()
  {
    return garminConnection;
  }

  public TomTomConnection getTomTomConnection()
  {
    return tomTomConnection;
  }

  public BrilabexConnection getBrilabexConnection()
  {
    return brilabexConnection;
  }

  /**
   * Lets the Brilabex branches work when the preference was switched on after init, so init never
   * created the connection.
   */
  private BrilabexConnection requireBrilabexConnection()
  {
    if(brilabexConnection == null)
    {
      brilabexConnection = new BrilabexConnection(service);
    }
    return brilabexConnection;
  }

  public void setTomTomConnection(TomTomConnection tomTomConnection)
  {
    this.tomTomConnection = tomTomConnection;
  }

  public boolean isGarmin()
  {
    // Matched case-insensitively, so "garmin" and "GARMIN" both count.
    return Build.BRAND.equalsIgnoreCase("Garmin");
  }

  public boolean isGarmin790()
  {
    return isGarmin() && Build.MODEL.equalsIgnoreCase("fleet790");
  }

  /**
   * The model is lower-cased before the prefix test, so "Fleet790" and "fleet770" both match.
   */
  public boolean isGarmin7Series()
  {
    return isGarmin() && Build.MODEL.toLowerCase().startsWith("fleet7");
  }

  public boolean isTomTom()
  {
    return Build.BRAND.equalsIgnoreCase("TomTom");
  }

  /**
   * Returns false until init has run. After that the "BRILABEX" preference decides, falling back to
   * the resource default.
   */
  public boolean isBrilabex()
  {
    return sharedPref != null ? sharedPref.getBoolean("BRILABEX",
        ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_user_brilabex_default)) : false;
  }

  public Breadcrumb getBreadcrumb()
  {
    return getBreadcrumb(null);
  }

  /**
   * @param previousTime time stamp of the breadcrumb that was already sent
   * @return the current breadcrumb, or null if it equals the one already sent
   */
  public Breadcrumb getBreadcrumb(Long previousTime)
  {
    // Only a Garmin device whose service reports the screen was on takes its breadcrumb straight
    // from Garmin. Any other case, including Garmin with the screen off, goes to the Android
    // location branch.
    if(isGarmin() && (service != null && service.isWasScreenOn()))
    {

      if(garminConnection != null)
      {
        breadcrumb = garminConnection.getBreadcrumb();
      }
      else
      {
        breadcrumb = null;
      }
    }
    else if(AndroidPermissionHelper.hasPermissionLocation(ObvatoServiceApplication.getContext()) &&
        (breadcrumb == null || previousTime != null && previousTime == breadcrumb.getTimeStamp()))
    {
      // A new location is read only when nothing is cached or the cached breadcrumb was already
      // sent. For example, previousTime 1000 with a cached time of 1000 triggers a read; if that
      // location still has time 1000, the final check returns null.
      LocationManager lm = (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);
      Criteria crit = new Criteria();
      // With an empty Criteria and enabledOnly false, a disabled provider can be picked, and its
      // last known location may be null.
      String provider = lm.getBestProvider(crit, false);
      Location location = lm.getLastKnownLocation(provider);

      Double lat, lon;
      float heading, speed;
      long time;

      // A null location throws on the first getter; the catch returns null and leaves the cached
      // breadcrumb unchanged.
      try
      {
        lat = location.getLatitude();
        lon = location.getLongitude();
        heading = location.getBearing();
        speed = location.getSpeed();
        time = location.getTime();
      }
      catch (NullPointerException npe)
      {
        npe.printStackTrace();
        return null;
      }
      SemicirclePoint point = SemicirclePoint.fromDegrees(lat, lon);
      // The heading is truncated by the int cast, so 87.9 degrees becomes 87.
      breadcrumb = new Breadcrumb(point, speed, (int) heading, time);
    }

    //check if breadcrumb already sent
    if(breadcrumb != null && previousTime != null && previousTime == breadcrumb.getTimeStamp())
    {
      // Applies to the Garmin branch too, so an unchanged Garmin breadcrumb also yields null.
      return null;
    }

    return breadcrumb;
  }

  public void destroy()
  {
    // Garmin and TomTom are torn down by brand. Brilabex is destroyed separately whenever it exists.
    if(isTomTom())
    {
      // The TomTom connection exists only after init on a TomTom device or after
      // setTomTomConnection.
      if(tomTomConnection != null)
      {
        tomTomConnection.destroy();
      }
    }
    else if(isGarmin())
    {
      if(garminConnection != null)
      {
        garminConnection.destroy();
      }
    }
    if(brilabexConnection != null)
    {
      brilabexConnection.destroy();
    }
  }

  /**
   * Takes longitude first, but every backend call below is given latitude first.
   */
  public void startNavigation(double longitude, double latitude)
  {
    if(isBrilabex())
    {
      // If the Brilabex preference was enabled after init, the connection is created here on first
      // use.
      requireBrilabexConnection().startNavigation(latitude, longitude);
    }
    else if(isGarmin())
    {
      if(garminConnection != null)
      {
        // If the route already leads to this destination, only the map is shown instead of
        // restarting navigation.
        if(!garminConnection.isNavigatingToDestination(latitude, longitude))
        {
          garminConnection.startNavigation(latitude, longitude);
        }
        else
        {
          garminConnection.showNavigationMap();
        }
      }
    }
    else if(isTomTom())
    {
      if(tomTomConnection != null)
      {
        tomTomConnection.startNavigation(latitude, longitude);
      }
    }
    else
    {
      // The URI puts latitude first, e.g. q=52.1,4.3. FLAG_ACTIVITY_NEW_TASK is needed to start an
      // activity from a service context. When no app resolves the intent, nothing happens.
      Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
      Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
      mapIntent.setPackage("com.google.android.apps.maps");
      mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if(mapIntent.resolveActivity(service.getPackageManager()) != null)
      {
        service.startActivity(mapIntent);
      }
    }
  }

  /**
   * Shows the given location.
   **/
  public void showLocation(double longitude, double latitude)
  {
    if(isBrilabex())
    {
      requireBrilabexConnection().showLocation(latitude, longitude);
    }
    else if(isGarmin())
    {
      garminConnection.showLocation(latitude, longitude);
    }
    else if(isTomTom())
    {
      tomTomConnection.showLocation(latitude, longitude);
    }
    else
    {
      // On plain Android the Google Maps navigation is used.
      startNavigation(longitude, latitude);
    }
  }

  public Eta getLastEta()
  {
    // Plain Android has no ETA source, so it always gets the empty Eta below.
    Eta eta = null;
    if(isBrilabex())
    {
      eta = requireBrilabexConnection().getLastEta();
    }
    else if(isGarmin())
    {
      if(garminConnection != null)
      {
        eta = garminConnection.getLastEta();
      }
    }
    else if(isTomTom())
    {
      if(tomTomConnection != null)
      {
        eta = tomTomConnection.getLastEta();
      }
    }

    // Callers never receive null: a missing ETA becomes an Eta marked empty.
    if(eta == null)
    {
      eta = new Eta();
      eta.setEmpty(true);
    }
    return eta;
  }

  public void setLastEta(Eta eta)
  {
    if(eta == null)
    {
      // Backends and the content provider always receive an object, never null.
      eta = new Eta();
      eta.setEmpty(true);
    }

    if(isBrilabex())
    {
      requireBrilabexConnection().setLastEta(eta);
    }
    else if(isGarmin())
    {
      if(garminConnection != null)
      {
        garminConnection.setLastEta(eta);
      }
    }
    else if(isTomTom())
    {
      if(tomTomConnection != null)
      {
        tomTomConnection.setLastEta(eta);
      }
    }
    // Replace any queued ETA by the new one and send it
    AssociationManager am = new AssociationManager(ObvatoServiceApplication.getContext());
    Long initialUnitId = am.getCurrentEntityId(EntityGroupType.UNIT);
    // Without a current UNIT entity, the ETA is only kept in the backend and is neither stored nor
    // sent.
    if(initialUnitId != null)
    {
      String queueWhere = "target = ?";
      String[] queueWhereArgs = {String.valueOf(DataTransferType.ETA.name())};
      // Queued ETA sends are removed and all stored ETAs deleted before the insert, so the new row
      // is the only one. Inserting first would delete it along with the rest.
      ObvatoServiceApplication.getContext().getContentResolver()
          .delete(ObvatoContract.CONTENT_URI_SEND_QUEUES, queueWhere, queueWhereArgs);
      ObvatoServiceApplication.getContext().getContentResolver()
          .delete(ObvatoContract.CONTENT_URI_ETAS, null, null);
      Uri uri = service.getContentResolver()
          .insert(ObvatoContract.CONTENT_URI_ETAS, ContentProviderUtil.toValues(eta));
      // The id is parsed from the URI returned by insert and identifies the row Communicator
      // sends.
      Communicator.getInstance().sendEta(ContentUris.parseId(uri));
    }
  }

  public void setBreadcrumb(Breadcrumb breadcrumb)
  {
    // This value is returned by getBreadcrumb on the non-Garmin path until its time stamp equals
    // previousTime.
    this.breadcrumb = breadcrumb;
  }

  public Coordinate geocodeCoordinate(String street)
  {
    Coordinate coordinate = null;

    // Garmin devices get no geocoding here, so the result is null.
    if(!isGarmin())
    {
      if(isTomTom())
      {
        if(tomTomConnection != null)
        {
          coordinate = tomTomConnection.getCoordinate(street);
        }
      }
      else
      {
        try
        {
          // Without a Geocoder backend, the result stays null.
          if(Geocoder.isPresent())
          {
            Geocoder gc = new Geocoder(service);
            // Only the first match is requested; an IOException is printed and leaves the result
            // null.
            List<Address> addresses = gc.getFromLocationName(street, 1);

            if(addresses.size() > 0)
            {
              // Coordinate takes longitude before latitude.
              coordinate = new Coordinate(addresses.get(0).getLongitude(), addresses.get(0).getLatitude());
            }
          }
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }

    return coordinate;
  }

  public boolean hasGarminApiPermission()
  {
    // True as soon as any one of the three Garmin permissions is granted.
    return ContextCompat.checkSelfPermission(ObvatoServiceApplication.getContext(),
        "com.garmin.android.comm.permission.SERIAL_PORT") == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(ObvatoServiceApplication.getContext(),
        "com.garmin.android.fleet.permission.DEVICE_MANAGER_PROVIDER") == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(ObvatoServiceApplication.getContext(),
        "com.garmin.android.fleet.permission.NAVIGATION_PROVIDER") == PackageManager.PERMISSION_GRANTED;
  }
}
