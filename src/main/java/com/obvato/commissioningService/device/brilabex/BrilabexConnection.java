package com.obvato.commissioningService.device.brilabex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.Eta;
import com.obvato.commissioningServiceLib.util.ServiceUtils;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.brilabex.sdk.remoteapi.Api;
import com.brilabex.sdk.remoteapi.ApiCallback;
import com.brilabex.sdk.remoteapi.ApiMaps;
import com.brilabex.sdk.remoteapi.ApiNavigation;
import com.brilabex.sdk.remoteapi.exception.GeneralException;
import com.brilabex.sdk.remoteapi.exception.NavigationException;
import com.brilabex.sdk.remoteapi.model.Position;
import com.brilabex.sdk.remoteapi.model.WayPoint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connection with the Brilabex navigation app.
 * <table>
 * <tbody>
 * <tr><td>FACTOR</td><td>Is the factor used for calculations</td></tr>
 * <tr><td>MAX_TIME</td><td>Is the max time of the connection with the Brilabex App [ms]</td></tr>
 * <tr><td>oldVersion</td><td>Is true when connected to Brilabex Truck.</td></tr>
 * <tr><td>isAvailable</td><td>Shows if the Brilabex service is available.</td></tr>
 * <tr><td>brilabexApi</td><td>Brilabex API object</td></tr>
 * <tr><td>sharedPref</td><td>Shared preference object</td></tr>
 * <tr><td>lastEta</td><td>The last ETA (estimate time of arrival) from the navigation.</td></tr>
 * </tbody>
 * </table>
 */
@SuppressWarnings("unused")
public class BrilabexConnection
{
  /* Creates a logger for easy logging */
  private final static FileLogger logger = new FileLogger(BrilabexConnection.class);

  /**
   * Timeout passed to Brilabex API calls, in milliseconds: 120000 ms is 2 minutes.
   */
  private static int MAX_TIME = 120000;

  /**
   * Degrees are scaled to Brilabex integer coordinates, so 4.35 degrees becomes 435000. The result is
   * truncated by the int cast, not rounded.
   */
  private static int FACTOR = 100000;

  private SharedPreferences sharedPref;

  private Api brilabexApi;

  private boolean isAvailable;

  private Eta lastEta;

  private Coordinate lastNavigation;

  private boolean isDestroy;

  /**
   * oldVersion is true when bound to Brilabex Truck. Callbacks are only unregistered on destroy for
   * that variant.
   */
  private boolean oldVersion;

  @SuppressWarnings("unused")
  private boolean isBrilabexOpen;

  public BrilabexConnection(Context context)
  {
    sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());

    // Callbacks run on the Brilabex binder side. isAvailable gates every navigation call made through
    // this object.
    ApiCallback initCallback = new ApiCallback()
    {
      @Override
      public void onEvent(int event, String data)
      {
        handleEven(event, data);
      }

      @Override
      public void onServiceConnected()
      {
        logger.logDebug("brilabex service connected");
        isAvailable = true;
        try
        {
          // The app is pushed to the background right after binding, so connecting does not take
          // over the screen.
          brilabexApi.bringApplicationToBackground();
          brilabexApi.registerCallback();
        }
        catch (RemoteException e)
        {
          logger.logError("brilabex callback register error (1)", e);
        }
        catch (IllegalStateException e)
        {
          logger.logError("brilabex callback unregister error (illegal state)(1)", e);
        }
      }

      @Override
      public void onServiceDisconnected()
      {
        logger.logDebug("brilabex service disconnected");
        isAvailable = false;
        // An unexpected disconnect triggers a rebuild of all connections through DeviceConnection.
        // The isDestroy flag prevents a reconnect loop after destroy.
        if(!isDestroy)
        {
          DeviceConnection.getInstance().setService(DeviceConnection.getInstance().getService());
        }
      }
    };

    // Bind to the installed Brilabex app, Brilabex Truck unless only Brilabex Fleet is found
    if(getBrilabexAppVersion().equals("com.brilabex.truck"))
    {
      brilabexApi = Api.init(context, "com.brilabex.truck", "com.brilabex.truck.BrilabexService", initCallback);
      oldVersion = true;
    }
    else
    {
      brilabexApi = Api.init(context, "com.brilabex.fleet", "com.brilabex.fleet.BrilabexService", initCallback);
      oldVersion = false;
    }

    brilabexApi.connect();
  }

  /**
   * Get the brilabex app version, is this truck or fleet.
   **/
  public String getBrilabexAppVersion()
  {
    // The result map is never used.
    Map<String, String> result = new HashMap<>();
    PackageManager pm = ObvatoServiceApplication.getContext().getPackageManager();
    if(pm != null)
    {
      List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
      if(packages != null)
      {
        // The first installed package matching either prefix wins, so the order of the installed
        // packages list decides when both apps are present.
        for (ApplicationInfo packageInfo : packages)
        {
          if(packageInfo.packageName.startsWith("com.brilabex.truck"))
          {
            return "com.brilabex.truck";
          }
          else if(packageInfo.packageName.startsWith("com.brilabex.fleet"))
          {
            return "com.brilabex.fleet";
          }
        }
      }
    }
    // Falls back to Truck when neither app is found.
    return "com.brilabex.truck";
  }

  private void setEtaNull()
  {
    lastEta = new Eta();
    lastEta.setEmpty(true);
    // The ETA broadcast is suppressed in private mode. The ETA itself is still cleared.
    if(!sharedPref.getBoolean("PRIVATE_MODE",
        ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_private_mode_default)))
    {
      Intent inputIntent = new Intent("com.obvato.SERVICE");
      inputIntent.putExtra("fmi", "eta");
      ObvatoServiceApplication.getContext().sendBroadcast(inputIntent);
    }
  }

  private void navStatusArrivedIntent(double lon, double lat)
  {
    Intent inputIntent = new Intent(ServiceUtils.SERVICE_NAME + ".action.arrived_at_destination");
    inputIntent.putExtra("destination", "end");
    inputIntent.putExtra("longitude", lon);
    inputIntent.putExtra("latitude", lat);
    ObvatoServiceApplication.getContext().sendBroadcast(inputIntent);
  }

  /**
   * Handles the events from the brilabex while brilabex is running.
   *
   * @param event
   *          The event number which came from the brilabex service.
   * @param message
   *          The message which came from the brilabex service.
   */
  private void handleEven(int event, String message)
  {
    logger.logInfo("Brilabex event id: " + event);
    switch (event)
    {
      // Event 1101 falls through into 1103. Because lastNavigation is cleared first, the arrival
      // broadcast is never sent for 1101.
      case 1101:
        setEtaNull();
        lastNavigation = null;
      case 1103:
        setEtaNull();
        // The arrival broadcast is sent only for a destination started through startNavigation.
        if(lastNavigation != null)
        {
          navStatusArrivedIntent(lastNavigation.getLongitude(), lastNavigation.getLatitude());
        }
        lastNavigation = null;
        break;
      case 1105:
      case 1106:
      case 1107:
      case 1108:
        // Route events: refresh the ETA; the ETA broadcast is sent once it is fetched
        findBrilabexEta();
        break;
      default:
        break;
    }
  }

  public void destroy()
  {
    isDestroy = true;
    if(brilabexApi != null)
    {
      // Callbacks are unregistered only for Brilabex Truck while connected. Disconnect always runs.
      if(isAvailable && oldVersion)
      {
        try
        {
          brilabexApi.unregisterCallback();
        }
        catch (RemoteException e)
        {
          logger.logError("brilabex callback unregister error (remote)", e);
        }
        catch (IllegalStateException e)
        {
          logger.logError("brilabex callback unregister error (illegal state)", e);
        }
      }

      brilabexApi.disconnect();
    }
  }

  /**
   * Starts the navigation in the brilabex for a given location.
   * 
   * @param latitude
   * @param longitude
   */
  public void startNavigation(double latitude, double longitude)
  {
    if(isAvailable)
    {
      // Coordinates are scaled on the caller thread and captured by the worker thread as
      // effectively final ints.
      int x = (int) (FACTOR * longitude), y = (int) (FACTOR * latitude);

      try
      {
        brilabexApi.show(false);
        new Thread(new Runnable()
        {
          @Override
          public void run()
          {
            try
            {
              int count = 0;
              // Waits up to 10 seconds, polling once per second, for Brilabex to start after show.
              while(!brilabexApi.isAppRunning() && count < 10)
              {
                Thread.sleep(1000);
                count++;
              }
              // If Brilabex is still not running after the wait, navigation is skipped without
              // logging.
              if(brilabexApi.isAppRunning())
              {
                WayPoint wp = new WayPoint("", x, y);
                ApiNavigation.startNavigation(wp, 0, true, MAX_TIME);
                // The destination is remembered only after navigation starts, so the arrival
                // broadcast on event 1103 refers to it.
                lastNavigation = new Coordinate(longitude, latitude);
              }
            }
            catch (NavigationException e)
            {
              logger.logError("brilabex start navigation error", e);
            }
            catch (RemoteException e)
            {
              /* report error */
              logger.logError("brilabex start navigation error", e);
              e.printStackTrace();
            }
            catch (InterruptedException e)
            {
              /* report error */
              logger.logError("brilabex start navigation error", e);
              e.printStackTrace();
            }
            catch (IllegalStateException e)
            {
              logger.logError("brilabex start navigation error", e);
              e.printStackTrace();
            }
          }
        }).start();
      }
      catch (RemoteException e)
      {
        /* report error */
        logger.logError("brilabex start navigation error", e);
      }
      catch (IllegalStateException e)
      {
        /* report error */
        logger.logError("brilabex start navigation error (IllegalStateException) ", e);
        e.printStackTrace();
      }
    }
    else
    {
      logger.logInfo("brilabex not available");
    }
  }

  /**
   * Shows the given location.
   **/
  public void showLocation(double latitude, double longitude)
  {

    if(isAvailable)
    {

      int x = (int) (FACTOR * longitude), y = (int) (FACTOR * latitude);

      try
      {
        brilabexApi.show(false);
        new Thread(new Runnable()
        {

          @Override
          public void run()
          {
            try
            {
              int count = 0;
              while(!brilabexApi.isAppRunning() && count < 10)
              {
                Thread.sleep(1000);
                count++;
              }
              Position p = new Position(x, y);
              // Unlike startNavigation, this runs even if Brilabex is still not running after the
              // wait.
              ApiMaps.showCoordinatesOnMap(p, 2000, MAX_TIME);
            }
            catch (RemoteException e)
            {
              e.printStackTrace();
            }
            catch (InterruptedException e)
            {
              e.printStackTrace();
            }
            catch (GeneralException e)
            {
              e.printStackTrace();
            }

          }
        }).start();
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      logger.logInfo("brilabex not available");
    }
  }

  public Eta getLastEta()
  {
    return lastEta;
  }

  public void setLastEta(Eta eta)
  {
    lastEta = eta;
  }

  /**
   * Gets the ETA (estimate time of arrival) and the Coordinate from the brilabex, then broadcasts
   * the ETA.
   */
  private void findBrilabexEta()
  {
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          String allPoints = null;

          int count = 0;
          // Same 10-second wait for Brilabex before the route status is queried.
          while(!brilabexApi.isAppRunning() && count < 10)
          {
            Thread.sleep(1000);
            count++;
          }

          try
          {
            allPoints = ApiNavigation.getRouteStatus(MAX_TIME);
          }
          catch (GeneralException e)
          {
            e.printStackTrace();
          }

          // Route status arrives as JSON. Waypoint coordinates are integers scaled by FACTOR, so
          // "435000" becomes 4.35 degrees.
          if(!StringUtils.isEmptyString(allPoints))
          {
            try
            {
              double lat = 0, lon = 0;
              JSONObject jout = new JSONObject(allPoints);

              JSONArray jArr = jout.getJSONArray("waypoints");
              for (int i = 0; i < jArr.length(); i++)
              {
                JSONObject obj = jArr.getJSONObject(i);
                String latitude = obj.getString("lat");
                String longitude = obj.getString("lon");
                JSONObject rts = obj.getJSONObject("realtimeStatus");
                String status = rts.getString("status");
                String result = null;

                // Only unvisited waypoints carry an arrival time. Visited ones update lat/lon but
                // leave the ETA unchanged.
                if(status.compareTo("unvisited") == 0)
                {
                  result = rts.getString("estimatedTimeArrival");
                }

                if(!StringUtils.isEmptyString(latitude) && !StringUtils.isEmptyString(longitude))
                {
                  lat = Double.parseDouble(latitude) / FACTOR;
                  lon = Double.parseDouble(longitude) / FACTOR;
                  // Each unvisited waypoint overwrites lastEta, so the last one in the list,
                  // normally the destination, wins.
                  if(!StringUtils.isEmptyString(result))
                  {
                    try
                    {
                      // Times are parsed as UTC in the form yyyy-MM-ddTHH:mm:ssZ. A new formatter
                      // is built on each iteration because SimpleDateFormat is not thread-safe.
                      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                      sdf.setTimeZone(TimeZone.getTimeZone("Zulu"));
                      Date etaDate = null;
                      etaDate = sdf.parse(result);
                      lastEta = new Eta(etaDate, new Coordinate(lon, lat));
                    }
                    catch (ParseException e)
                    {
                      e.printStackTrace();
                    }
                  }
                }
              }
            }
            catch (JSONException e)
            {
              e.printStackTrace();
            }
          }

        }
        catch (RemoteException e)
        {
          e.printStackTrace();
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
        if(!sharedPref.getBoolean("PRIVATE_MODE",
            ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_private_mode_default)))
        {
          Intent inputIntent = new Intent("com.obvato.SERVICE");
          inputIntent.putExtra("fmi", "eta");
          ObvatoServiceApplication.getContext().sendBroadcast(inputIntent);
        }
      }
    }).start();
  }

  /**
   * Get All the versions Information
   *
   * @return the Brilabex app and Brilabex API versions as HTML text
   */
  public static String getNavigationSoftwareInformation()
  {
    String result = "";

    result += "Brilabex app: " + getBrilabexAppInfo() + "<br>";
    result += "BrilabexApi version: " + Api.getSdkVersion() + "<br>";

    return result;
  }

  /**
   * Lists every installed package starting with "com.brilabex" as HTML lines containing the package
   * name, version code and version name.
   */
  private static String getBrilabexAppInfo()
  {
    String allInfo = "";
    PackageManager pm = ObvatoServiceApplication.getContext().getPackageManager();
    if(pm != null)
    {
      List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
      if(packages != null)
      {
        for (ApplicationInfo packageInfo : packages)
        {
          if(packageInfo.packageName.startsWith("com.brilabex"))
          {
            allInfo += "<br>" + packageInfo.packageName;
            try
            {
              PackageInfo pInfo = pm.getPackageInfo(packageInfo.packageName, 0);
              allInfo += " " + pInfo.versionCode + " | " + pInfo.versionName;
            }
            catch (PackageManager.NameNotFoundException e)
            {
              e.printStackTrace();
            }
          }

        }
      }
    }
    return allInfo;
  }
}
