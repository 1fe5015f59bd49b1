package com.sboran.game.sdk.util;

import android.app.Application;

/** Stand-in for the SboRan channel SDK's application hook; it keeps the Application it got. */
public class SboRanApplicationUtils {
    public static Application application;

    public static void onCreate(Application app) {
        application = app;
    }
}
