/*
 * Writes debug messages to android.util.Log under one fixed tag.
 */
package org.talvedor.sdk.base.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "TalvedorSdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
