/*
 * Returns the current display width in pixels from the context's resources, so the value depends
 * on the orientation at the time of the call.
 */
package com.drarerix.lovelydoctor.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

}
