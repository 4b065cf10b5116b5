/*
 * Returns an identifier for the device: the telephony device id when there is one, otherwise
 * Settings.Secure ANDROID_ID. If either lookup throws, for example when the phone permission is
 * missing, it falls back to the current time in milliseconds. That fallback differs on every call.
 */
package com.drarerix.lovelydoctor.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    public static String getDeviceId(Context context) {
        String deviceId;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); //IMEI
            // A null TelephonyManager also ends in the catch block and the time-based fallback.
            if (tm.getDeviceId() != null) {
                deviceId = tm.getDeviceId();
            } else {
                deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID); //Android ID
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = String.valueOf(System.currentTimeMillis());
        }
        return deviceId;
    }

}
