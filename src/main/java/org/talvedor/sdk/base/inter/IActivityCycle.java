/*
 * Calls the game makes from its own Activity callbacks so the channel SDK follows the same state;
 * the HaiYou test expects onDestroy not to be forwarded.
 */
package org.talvedor.sdk.base.inter;

import android.app.Activity;
import android.content.Intent;

/**
 * The game's Activity life cycle, forwarded to the channel SDK.
 */
public interface IActivityCycle {

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent data);
}
