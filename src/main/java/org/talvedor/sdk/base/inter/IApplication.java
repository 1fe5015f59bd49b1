package org.talvedor.sdk.base.inter;

import android.app.Application;
import android.content.Context;

/**
 * The game's Application hooks, forwarded to the channel SDK.
 */
public interface IApplication {

    void onCreateApplication(Application application);

    /**
     * Called before onCreateApplication, as Android calls attachBaseContext first.
     */
    void attachBaseContext(Application application, Context base);
}
