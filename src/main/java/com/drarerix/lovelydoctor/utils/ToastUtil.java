/*
 * Shows a message as a short toast from any Context. The call must be made on a thread with a
 * Looper, normally the main thread.
 */
package com.drarerix.lovelydoctor.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
