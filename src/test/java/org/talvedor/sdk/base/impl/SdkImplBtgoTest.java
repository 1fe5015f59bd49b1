/*
 * Checks SdkImplBtgo against the recording BTGoSDK. Each test calls the implementation, then reads
 * back the names in BTGoSDK.calls, the objects BTGoSDK kept, or the codes sent to the listener.
 * setUp initialises with a listener that appends every code and message to callbacks, so each test
 * begins after one init.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bbbtgo.sdk.api.BTGoSDK;
import com.bbbtgo.sdk.api.PayInfo;
import com.bbbtgo.sdk.api.RoleInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;

@RunWith(RobolectricTestRunner.class)
public class SdkImplBtgoTest {
    private final SdkImplBtgo sdk = new SdkImplBtgo();
    /**
     * Each entry is {code, msg} as passed to the listener, in arrival order.
     */
    private final List<Object[]> callbacks = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // BTGoSDK keeps its record in static fields, so calls and paid are cleared before each
        // test; userId survives across tests, and the stub's login reuses it.
        BTGoSDK.calls.clear();
        BTGoSDK.paid = false;
        activity = Robolectric.buildActivity(Activity.class).create().get();
        InitModel initModel = new InitModel();
        initModel.initMaps = new HashMap<>();
        initModel.initMaps.put("pid", "7");
        initModel.initMaps.put("gid", "8");
        // Expected to call BTGoSDK.onCreate, which initReportsStart checks as the only recorded
        // call.
        sdk.init(activity, initModel, (code, msg) -> callbacks.add(new Object[] {code, msg}));
    }

    private Object[] last() {
        return callbacks.get(callbacks.size() - 1);
    }

    @Test
    public void appStartInitialisesTheSdk() {
        Application app = RuntimeEnvironment.getApplication();
        // Drops the onCreate recorded by setUp so the list holds only the application calls.
        BTGoSDK.calls.clear();
        sdk.attachBaseContext(app, app.getBaseContext());
        sdk.onCreateApplication(app);
        assertEquals(Arrays.asList("attachBaseContext", "onApplicationCreate", "init"), BTGoSDK.calls);
        // With no manifest metadata the test expects appId 0 and the literal key shown; neither
        // comes from the init map.
        assertEquals(0L, BTGoSDK.params.appId);
        assertEquals("YOUR_APP_KEY", BTGoSDK.params.appKey);

        Bundle meta = new Bundle();
        meta.putInt("btgo_app_id", 1234);
        meta.putString("btgo_app_key", "k1");
        // Sets application metadata through Robolectric's package manager shadow; a second
        // onCreateApplication must then read btgo_app_id as a long, along with btgo_app_key.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        sdk.onCreateApplication(app);
        assertEquals(1234L, BTGoSDK.params.appId);
        assertEquals("k1", BTGoSDK.params.appKey);
    }

    @Test
    public void initReportsStart() {
        assertEquals(Arrays.asList("onCreate"), BTGoSDK.calls);
        assertEquals(CallbackCode.CallBack_Start, callbacks.get(0)[0]);
        assertEquals("初始化成功", callbacks.get(0)[1]);
    }

    @Test
    public void loginHandsOnUserAndToken() {
        // The stub signs in at once, so the result map is in callbacks as soon as login returns.
        sdk.login(activity, new LoginModel());
        assertEquals(CallbackCode.CallBack_Login, last()[0]);
        Map<?, ?> result = (Map<?, ?>) last()[1];
        assertEquals(BTGoSDK.userId, result.get("userid"));
        assertEquals(BTGoSDK.token, result.get("token"));
        assertTrue(BTGoSDK.calls.contains("showFloatView"));
    }

    @Test
    public void logoutAndSwitchEndTheGameSession() {
        sdk.login(activity, new LoginModel());
        BTGoSDK.calls.clear();
        callbacks.clear();
        // Uses the listener the stub kept at login; after a logout the implementation is expected
        // to sign in again, show the float view and send LoginExitGame.
        BTGoSDK.loginListener.onLogout();
        assertEquals(Arrays.asList("login", "showFloatView"), BTGoSDK.calls);
        assertEquals(CallbackCode.CallBack_LoginExitGame, last()[0]);

        callbacks.clear();
        // A switch must yield exactly one callback, LoginExitGame, with no extra Login.
        BTGoSDK.loginListener.onSwitchAccount("u2", "t2");
        assertEquals(1, callbacks.size());
        assertEquals(CallbackCode.CallBack_LoginExitGame, last()[0]);
    }

    @Test
    public void chargeSendsTheOrderAndReportsEachOutcome() {
        PayModel pay = new PayModel();
        // 600 must reach PayInfo.money unchanged, with buyNum fixed at 1 and extra copied to ext.
        pay.amount = 600;
        pay.orderId = "o1";
        pay.roleId = "r1";
        pay.roleName = "Ann";
        pay.roleLevel = "3";
        pay.serverId = "s1";
        pay.serverName = "North";
        pay.extra = "x";
        sdk.charge(activity, pay, null);
        PayInfo info = BTGoSDK.payInfo;
        assertEquals(600, info.money);
        assertEquals(1, info.buyNum);
        assertEquals(Arrays.asList("o1", "r1", "Ann", "3", "s1", "North", "x"), Arrays.asList(
                info.orderId, info.roleId, info.roleName, info.roleLevel, info.serverId, info.serverName, info.ext));
        // paid is false, so the stub fails with its own text; the game is expected to get PayFail
        // with an empty message instead.
        assertEquals(CallbackCode.CallBack_PayFail, last()[0]);
        assertEquals("", last()[1]);

        BTGoSDK.paid = true;
        sdk.charge(activity, pay, null);
        assertEquals(CallbackCode.CallBack_PaySuccess, last()[0]);
        assertEquals("", last()[1]);

        // The cancel path is driven through the listener the stub kept from the last pay.
        BTGoSDK.payListener.onPayCancel();
        assertEquals(CallbackCode.CallBack_PayExit, last()[0]);
        assertEquals("", last()[1]);
    }

    @Test
    public void exitUsesTheSdkDialogWithAnEmptyRole() {
        assertTrue(sdk.hasExitView());
        sdk.showExitView(activity);
        assertTrue(BTGoSDK.calls.contains("exitSdk"));
        // The exit dialog gets a RoleInfo object but no role data, so roleId stays null.
        assertNotNull(BTGoSDK.roleInfo);
        assertNull(BTGoSDK.roleInfo.roleId);
    }

    @Test
    public void roleEventsReportTheRole() {
        RoleModel role = new RoleModel();
        role.roleId = "r1";
        role.roleName = "Ann";
        role.roleLevel = "3";
        role.serverId = "s1";
        role.serverName = "North";
        sdk.roleLogin(activity, role);
        sdk.roleCreate(activity, role);
        sdk.roleUpgrade(activity, role);
        // Each of the three role calls must report once; the kept RoleInfo is the last one, from
        // roleUpgrade.
        assertEquals(3, BTGoSDK.calls.stream().filter("reportRoleInfo"::equals).count());
        RoleInfo info = BTGoSDK.roleInfo;
        assertEquals(Arrays.asList("r1", "Ann", "3", "s1", "North"),
                Arrays.asList(info.roleId, info.roleName, info.roleLevel, info.serverId, info.serverName));
    }

    @Test
    public void activityCallsReachTheSdk() {
        BTGoSDK.calls.clear();
        sdk.onStart(activity);
        sdk.onRestart(activity);
        sdk.onResume(activity);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onActivityResult(activity, 1, Activity.RESULT_OK, new Intent());
        sdk.onNewIntent(activity, new Intent());
        sdk.onDestroy(activity);
        // Every life cycle call must be forwarded once, in the order made.
        assertEquals(Arrays.asList("onStart", "onRestart", "onResume", "onPause", "onStop",
                "onActivityResult", "onNewIntent", "onDestroy"), BTGoSDK.calls);
    }
}
