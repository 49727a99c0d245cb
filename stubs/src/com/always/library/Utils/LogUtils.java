// Stand-in for com.always.library (not served by any registry): logging helper.
package com.always.library.Utils;

import android.util.Log;

/** 日志 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
