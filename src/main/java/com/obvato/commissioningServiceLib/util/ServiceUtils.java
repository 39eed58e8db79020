/*
 * Finds, version-checks and starts the commissioning service app and reports installed packages.
 * isServiceRunning picks one of three paths. Below Android O, when the installed service is not
 * compatible, it scans running services. When the service is compatible, it writes a RunningCheck
 * row through the content provider and polls RunningCheckDao up to three times. Otherwise it only
 * shows a toast. The compatibility answer comes from checkIsPilotCompatible and is cached in a
 * static field for the rest of the process.
 */
package com.obvato.commissioningServiceLib.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.obvato.commissioningServiceLib.R;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.dao.RunningCheckDao;
import com.obvato.commissioningServiceLib.entity.RunningCheck;

import java.util.List;

/**
 * Helpers for finding, version-checking and starting the commissioning service app and for listing
 * installed packages under the com.obvato prefix.
 */
public class ServiceUtils {

   public static final String DATE_FORMAT = "dd MMM yyyy HH:mm";

   /**
    * Used as the package name, as the process name matched in the running-service scans, and as
    * the prefix of the ServiceActivity class name; because the field is not final, changing it
    * affects every later call.
    */
   public static String SERVICE_NAME = "com.obvato.commissioningService";

   public static String TRANSPORT_NAME = "com.obvato.transportv2";
   
   public static String WORKORDER_NAME = "com.obvato.workorderv2";
   
   public static String FUEL_NAME = "com.obvato.fuel";
   
   public static String OPERATOR_NAME = "com.obvato.operatorv2";
   
   public static String ASSET_MANAGER_NAME = "com.obvato.assetManager";
   
   /**
    * Null means not yet computed; once isPilotCompatible fills it, nothing here resets it.
    */
   public static Boolean isPilotCompatible = null;

   public ServiceUtils() {
   }

   @SuppressWarnings("deprecation")
   public static void checkService(Context activity) {
      if (activity != null) {
         boolean isServiceRunning = false;
         ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
         // getRunningServices is deprecated, which is why the warning is suppressed; from Android
         // O onward it returns only the caller's own services.
         List<ActivityManager.RunningServiceInfo> procInfos = activityManager.getRunningServices(Integer.MAX_VALUE);
         for (int i = 0; i < procInfos.size(); i++) {
            if (procInfos.get(i).process.equals(ServiceUtils.SERVICE_NAME)) {
               isServiceRunning = true;
               break;
            }
         }
         if (!isServiceRunning && procInfos.size() > 1) {
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(ServiceUtils.SERVICE_NAME);
            if (launchIntent != null) {
               activity.startActivity(launchIntent);
            }
         }
      }
   }

   @SuppressWarnings("deprecation")
   public static synchronized boolean isServiceRunning(Context activity) {
      boolean isServiceRunning = false;
      if (activity != null) {        
         // The first call with a null cache computes compatibility here and stores it.
         if (!isPilotCompatible(activity) && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {         
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> procInfos = activityManager.getRunningServices(Integer.MAX_VALUE);
            for (int i = 0; i < procInfos.size(); i++) {
               if (procInfos.get(i).process.equals(ServiceUtils.SERVICE_NAME)) {
                  isServiceRunning = true;
                  break;
               }
            }
            
            if (!isServiceRunning && procInfos.size() > 1) {
               Intent intent = new Intent();
               intent.setComponent(new ComponentName(ServiceUtils.SERVICE_NAME, ServiceUtils.SERVICE_NAME + ".ServiceActivity"));
               intent.putExtra("startHidden", true);
               // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in may not be an
               // Activity, and starting an activity from a non-Activity context requires it.
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               activity.startActivity(intent);               
            }
         } else if (isPilotCompatible(activity)) {          
            RunningCheck runningCheck = new RunningCheck();
            // Inserts a fresh RunningCheck and then polls RunningCheckDao up to three times, 500
            // ms apart, stopping at the first true.
            activity.getContentResolver().insert(ObvatoContract.CONTENT_URI_RUNNING_CHECKS, ContentProviderUtil.toValues(runningCheck));
            RunningCheckDao runningCheckDao = new RunningCheckDao(activity);
            int counter = 0;
            while (!isServiceRunning && counter < 3) {
               try {
                  Thread.sleep(500);
               } catch (InterruptedException e) {
                  // An interrupt is printed and the loop goes on, so interruption does not shorten
                  // the wait.
                  e.printStackTrace();
               }
               isServiceRunning = runningCheckDao.getRunningCheck();
               counter++;
            }
            // After three false polls the hidden ServiceActivity is started, but this call still
            // returns false; getObvatoService then loops and calls again a second later.
            if (!isServiceRunning) {
               Intent intent = new Intent();
               intent.setComponent(new ComponentName(ServiceUtils.SERVICE_NAME, ServiceUtils.SERVICE_NAME + ".ServiceActivity"));
               intent.putExtra("startHidden", true);
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               activity.startActivity(intent);
            }
         } else {
            // Incompatible on Android O or later: the user is told and false is returned.
            Toast.makeText(activity, activity.getString(R.string.pilot_not_running), Toast.LENGTH_LONG).show();
         }
      }
      return isServiceRunning;
   }
   
   /**
    * Only the first installed package whose name starts with the service prefix decides the
    * result. It counts as compatible when its versionCode is strictly above 423, so 423 gives
    * false and 424 gives true. If getPackageInfo fails for that package, the scan moves on to the
    * next match.
    */
   public static boolean checkIsPilotCompatible(Context context) {
      boolean result = false;
      PackageManager packageManager = context.getPackageManager();
      if (packageManager != null) {
         List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
         if (packages != null) {
            for (ApplicationInfo packageInfo : packages) {
               if (packageInfo.packageName.startsWith("com.obvato.commissioningService")) {
                  try {
                     PackageInfo pInfo = packageManager.getPackageInfo(packageInfo.packageName, 0);
                     if(pInfo.versionCode > 423) {
                        result = true;
                     }
                     break;
                  } catch (PackageManager.NameNotFoundException e) {
                     e.printStackTrace();
                  }
               }
            }
         }
      }
      return result;
   }
   
   /**
    * Same scan as checkIsPilotCompatible but with an inclusive caller-given minimum: a minimum of
    * 500 and a versionCode of 500 give true. The result is not cached.
    */
   public static boolean checkPilotVersion(Context context, int pilotMinCompatibleVersion) {
      boolean result = false;
      PackageManager packageManager = context.getPackageManager();
      if (packageManager != null) {
         List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
         if (packages != null) {
            for (ApplicationInfo packageInfo : packages) {
               if (packageInfo.packageName.startsWith("com.obvato.commissioningService")) {
                  try {
                     PackageInfo pInfo = packageManager.getPackageInfo(packageInfo.packageName, 0);
                     int versionCode = pInfo.versionCode;
                     if(versionCode >= pilotMinCompatibleVersion) {
                        result = true;
                     }
                     break;
                  } catch (PackageManager.NameNotFoundException e) {
                     e.printStackTrace();
                  }
               }
            }
         }
      }
      return result;
   }
   
   /**
    * The context is used only on the first call; later calls return the cached value.
    */
   public static boolean isPilotCompatible(Context context) {
      
      if (ServiceUtils.isPilotCompatible == null) {
         isPilotCompatible = checkIsPilotCompatible(context);
      }

      return isPilotCompatible;
   }
   
   public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
      // Starts as true and flips to false only on NameNotFoundException.
      boolean found = true;
      try {
          packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
      } catch (PackageManager.NameNotFoundException e) {
          found = false;
      }
      return found;
  }
  
   public static boolean isAppInstalled(Context context, String packageName) {
      try {
          PackageManager pm = context.getPackageManager();
          pm.getApplicationInfo(packageName, 0);
          return true;
      } catch (PackageManager.NameNotFoundException e) {
          return false;
      }
  }
  
  public static boolean hasPilot(Context context) {
      return isAppInstalled(context, "com.obvato.commissioningService");
  }
  
  public static boolean hasDataWedge(Context context) {
      return isAppInstalled(context, "com.symbol.datawedge");
  }

  /**
   * True only when the device reports a camera and the package checked by hasDataWedge is absent.
   */
  public static boolean hasCameraOrScan(Context context) {
      boolean result = false;
      if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) && !hasDataWedge(context))
      {
          result = true;
      }
      return result;
  }
   
  /**
   * Builds one "name : versionCode" line per com.obvato package with the prefix removed, e.g. "fuel
   * : 12"; empty when none match.
   */
  public static String getApps(Context context) {
     String appString = "";
     PackageManager packageManager = context.getPackageManager();
     if (packageManager != null) {
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        if (packages != null) {
           for (ApplicationInfo packageInfo : packages) {
              if (packageInfo.packageName.startsWith("com.obvato")) {
                 // replace removes every occurrence of the prefix with its dot, not only the
                 // leading one; the startsWith test also admits names such as "com.obvatoX", which
                 // keep the text unchanged.
                 String name = packageInfo.packageName.replace("com.obvato.", "");
                 try {
                    PackageInfo pInfo = packageManager.getPackageInfo(packageInfo.packageName, 0);
                    appString = appString + name + " : " + pInfo.versionCode + "\n";
                 } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                 }
              }
           }
        }
     }
     return appString;
  }
}
