/*
 * Works out one device identifier per process and caches it, with its type, in static fields.
 * getIdentifier calls getId only while the cached value is null. Garmin-branded devices use the
 * Garmin ID. Other devices read the IMEI when phone-state permission is granted, falling back to
 * the Android secure ID if that lookup yields null. On a non-Garmin device without the permission
 * nothing is stored, so each later call tries again.
 */
package com.obvato.commissioningService.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.obvato.commissioningService.device.garmin.GarminConnection;
import com.obvato.commissioningServiceLib.entity.commissioning.DeviceIdType;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;

public class DeviceUuidFactory
{
    /**
     * These fields are static, so every caller shares the cached type and value whichever instance
     * it uses.
     */
    static DeviceIdType idType;
    static String       identifier;

    private static final FileLogger logger = new FileLogger(DeviceUuidFactory.class);

    static DeviceUuidFactory instance = null;

    public static DeviceUuidFactory getInstance()
    {
        if (instance == null)
        {
            instance = new DeviceUuidFactory();
        }
        return instance;
    }

    private boolean isGarmin()
    {
        return android.os.Build.BRAND.equalsIgnoreCase("Garmin");
    }

    /**
     * Retrieves device id, in this order if possible:
     *  Garmin id
     *  IMEI
     *  AndroidId
     */
    private void getId(Context ctx)
    {
        if (isGarmin())
        {
            idType = DeviceIdType.GARMIN_ID;
            identifier = GarminConnection.getGarminID();
        }
        else
        {
            if (AndroidPermissionHelper.hasPermissionPhoneState(ctx))
            {
                synchronized (DeviceUuidFactory.class)
                {
                    idType = DeviceIdType.IMEI;
                    try
                    {
                        // getImei is available from API 26; older releases only offer getDeviceId.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            identifier = ((TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
                        }
                        else
                        {
                            identifier = ((TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                        }
                    }
                    catch (Exception e)
                    {
                        // A failed lookup, such as a SecurityException, is only logged and leaves
                        // identifier null, so the Android ID fallback below applies.
                        logger.logError("Error finding IMEI: ", e);
                    }

                    if (identifier == null)
                    {
                        identifier = Settings.Secure.getString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                    }

                    logger.logDebug("identifier = " + identifier);
                }
            }
        }
    }

    public String getIdentifier(Context ctx)
    {
        if (identifier == null)
        {
            getId(ctx);
        }
        return identifier;
    }

    /**
     * Stays null until getIdentifier has resolved an ID.
     */
    public DeviceIdType getType()
    {
        return idType;
    }
}
