/*
 * Checks SdkImplHaiYou against the recording SdkManager singleton. Each test drives the
 * implementation, then reads what the singleton kept, the toasts Robolectric captured, or the
 * codes and messages sent to the listener. setUp resets the record and initialises with both keys,
 * so every test begins initialised with one Start already in callbacks. The init helper lets a
 * test restart with other keys.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sboran.game.sdk.SdkManager;
import com.sboran.game.sdk.data.bean.GameRoleInfo;
import com.sboran.game.sdk.platform.PayData;
import com.sboran.game.sdk.util.SboRanApplicationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;

@RunWith(RobolectricTestRunner.class)
public class SdkImplHaiYouTest {
    private final SdkImplHaiYou sdk = new SdkImplHaiYou();
    /**
     * The same instance is returned across tests, so setUp clears what it recorded; initialized,
     * token and the listeners are instead replaced by later calls.
     */
    private final SdkManager sboRan = SdkManager.defaultSDK();
    private final List<Object[]> callbacks = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        sboRan.calls.clear();
        sboRan.paid = false;
        sboRan.payData = null;
        sboRan.gameRoleInfo = null;
        activity = Robolectric.buildActivity(Activity.class).create().get();
        init("Appid", "1", "Appkey", "k");
    }

    /**
     * Takes alternating keys and values, so it needs an even count; a null array leaves initMaps
     * null, which initReportsStartOrStartFail uses to test a missing map.
     */
    private void init(String... keysAndValues) {
        InitModel initModel = new InitModel();
        if (keysAndValues != null) {
            initModel.initMaps = new HashMap<>();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                initModel.initMaps.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        // Each init installs a new listener, but callbacks keeps its earlier entries.
        sdk.init(activity, initModel, (code, msg) -> callbacks.add(new Object[] {code, msg}));
    }

    private void assertLast(int code, Object msg) {
        Object[] last = callbacks.get(callbacks.size() - 1);
        assertEquals(code, last[0]);
        assertEquals(msg, last[1]);
    }

    @Test
    public void appStartShowsToastAndReachesTheSdk() {
        Application app = RuntimeEnvironment.getApplication();
        // Expected to show a toast with the method's name and to hand the Application to
        // SboRanApplicationUtils.
        sdk.onCreateApplication(app);
        assertEquals("onCreateApplication", ShadowToast.getTextOfLatestToast());
        assertSame(app, SboRanApplicationUtils.application);
    }

    @Test
    public void initReportsStartOrStartFail() {
        assertLast(CallbackCode.CallBack_Start, "初始化成功");
        // Without Appkey the stub's initSDK sets initialized to false and answers with its failure
        // code, which must become StartFail.
        init("Appid", "1");
        assertLast(CallbackCode.CallBack_StartFail, "初始化失败");
        sboRan.calls.clear();
        init((String[]) null);
        assertLast(CallbackCode.CallBack_StartFail, "初始化失败");
        // Even with a null map, the implementation is still expected to call onCreate on the SDK.
        assertEquals(Arrays.asList("onCreate"), sboRan.calls);
    }

    @Test
    public void loginHandsOnTheToken() {
        sdk.login(activity, new LoginModel());
        // The stub answers with a JSON body; the implementation must turn it into a map holding
        // the token.
        Map<?, ?> result = (Map<?, ?>) callbacks.get(callbacks.size() - 1)[1];
        assertLast(CallbackCode.CallBack_Login, result);
        assertEquals(sboRan.token, result.get("token"));
        assertEquals(Arrays.asList("onCreate", "login", "showFloatingButton"), sboRan.calls);

        sdk.reLogin(activity, new LoginModel());
        // reLogin must give the same Login callback, with a map equal to one holding just the new
        // token.
        assertLast(CallbackCode.CallBack_Login, new HashMap<>(Map.of("token", sboRan.token)));

        // Restarting with one key leaves the stub uninitialised, so login gets the stub's failure
        // code and must report LoginFail with empty text.
        init("Appid", "1");
        sdk.login(activity, new LoginModel());
        assertLast(CallbackCode.CallBack_LoginFail, "");
    }

    @Test
    public void sdkLogoutAndSwitchLogInAgain() {
        // No login happens in this test, so the logout listener must already be registered by
        // setUp's calls. Each of the two result codes fed here must show its own toast, then sign
        // in again and give a fresh Login with the new token.
        sboRan.logoutListener.callBack(215, "");
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertLast(CallbackCode.CallBack_Login, new HashMap<>(Map.of("token", sboRan.token)));
        callbacks.clear();
        sboRan.logoutListener.callBack(216, "");
        assertEquals("切换账号成功", ShadowToast.getTextOfLatestToast());
        assertLast(CallbackCode.CallBack_Login, new HashMap<>(Map.of("token", sboRan.token)));
    }

    private JSONObject order() throws Exception {
        // All values are strings: money 6.5 and balance 12.5 must become floats, and productCount
        // 2 and exchangeRate 10 must become ints.
        return new JSONObject().put("money", "6.5").put("serverId", "s1").put("serverName", "North")
                .put("roleId", "r1").put("roleName", "Ann").put("roleLevel", "3").put("balance", "12.5")
                .put("roleVip", "v2").put("partyName", "Guild").put("productName", "Gems")
                .put("productDesc", "60 gems").put("extInfo", "x").put("productCount", "2")
                .put("productId", "p1").put("currencyName", "gem").put("exchangeRate", "10");
    }

    @Test
    public void chargeSendsTheOrderAndReportsEachOutcome() throws Exception {
        sdk.charge(activity, null, order());
        PayData data = sboRan.payData;
        assertEquals(6.5f, data.money, 0f);
        assertEquals(2, data.productCount);
        assertEquals(10, data.exchangeRate);
        assertEquals(12.5f, data.balance, 0f);
        assertEquals(Arrays.asList("s1", "North", "r1", "Ann", "3", "v2", "Guild", "Gems", "60 gems", "x", "p1", "gem"),
                Arrays.asList(data.serverId, data.serverName, data.roleId, data.roleName, data.roleLevel,
                        data.roleVip, data.partyName, data.productName, data.productDec, data.extInfo,
                        data.productId, data.currencyName));
        // paid is false, so the stub answers its unpaid code and charge must report PayFail.
        assertLast(CallbackCode.CallBack_PayFail, "支付失败");

        sboRan.paid = true;
        sdk.charge(activity, null, order());
        assertLast(CallbackCode.CallBack_PaySuccess, "支付成功");
        // Feeds a further code through the pay listener the stub kept; it must map to PayExit.
        sboRan.payListener.callBack(222, "");
        assertLast(CallbackCode.CallBack_PayExit, "支付取消");
    }

    @Test
    public void chargeInputBranches() throws Exception {
        callbacks.clear();
        JSONObject missing = order();
        // A missing key must stop the order before pay, so payData stays null and PayFail is sent.
        missing.remove("currencyName");
        sdk.charge(activity, null, missing);
        assertLast(CallbackCode.CallBack_PayFail, "支付失败");
        assertNull(sboRan.payData);

        // An empty balance string must become 0 rather than fail the order.
        sdk.charge(activity, null, order().put("balance", ""));
        assertEquals(0f, sboRan.payData.balance, 0f);

        callbacks.clear();
        // Cleared so the assertion below shows whether pay was reached for the unparsable money
        // value.
        sboRan.payData = null;
        sdk.charge(activity, null, order().put("money", "six"));
        assertLast(CallbackCode.CallBack_PayFail, "支付失败");
        assertNull(sboRan.payData);
    }

    private RoleModel role() {
        RoleModel role = new RoleModel();
        role.roleId = "r1";
        role.roleName = "Ann";
        role.roleLevel = "3";
        role.serverId = "s1";
        role.serverName = "North";
        role.roleCreateTime = "1700000000";
        role.roleLastMoney = "12.5";
        role.vipLevel = "v2";
        role.partyName = "Guild";
        role.conversion = "1";
        role.fighting = "900";
        return role;
    }

    @Test
    public void roleEventsReportTheRole() {
        sdk.roleLogin(activity, role());
        sdk.roleUpgrade(activity, role());
        sdk.roleCreate(activity, role());
        // One Start from setUp plus one callback each for the three role calls; the last, from
        // roleCreate, must be CreatRole.
        assertEquals(4, callbacks.size());
        assertLast(CallbackCode.CallBack_CreatRole, "角色上传成功");
        GameRoleInfo info = sboRan.gameRoleInfo;
        assertEquals(1700000000L, info.roleCTime);
        assertEquals(12.5f, info.balance, 0f);
        // roleCreate, the last call made, must set uploadType to 1.
        assertEquals(1, info.uploadType);
        assertEquals(Arrays.asList("r1", "Ann", "3", "s1", "North", "v2", "Guild", "1", "900"),
                Arrays.asList(info.roleId, info.roleName, info.roleLevel, info.serverId, info.serverName,
                        info.roleVip, info.partyName, info.reincarnation, info.fightingCapacity));

        RoleModel noId = role();
        noId.roleId = null;
        // The stub answers its failure code for a null roleId, which must become CreatRoleFail.
        sdk.roleCreate(activity, noId);
        assertLast(CallbackCode.CallBack_CreatRoleFail, "角色上传失败");
    }

    @Test
    public void roleInputBranches() {
        RoleModel role = role();
        // An unparsable create time must fall back to the current clock, so the test only checks
        // that it lies between the two readings taken around the call.
        role.roleCreateTime = "yesterday";
        long before = System.currentTimeMillis();
        sdk.roleCreate(activity, role);
        long roleCTime = sboRan.gameRoleInfo.roleCTime;
        assertTrue(roleCTime >= before && roleCTime <= System.currentTimeMillis());

        role.roleLastMoney = null;
        sdk.roleCreate(activity, role);
        assertEquals(0f, sboRan.gameRoleInfo.balance, 0f);
    }

    @Test
    public void exitIsLeftToTheGame() {
        assertFalse(sdk.hasExitView());
    }

    @Test
    public void activityCallsReachTheSdkButDestroy() {
        sboRan.calls.clear();
        sdk.onStart(activity);
        sdk.onRestart(activity);
        sdk.onResume(activity);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onActivityResult(activity, 1, Activity.RESULT_OK, new Intent());
        sdk.onNewIntent(activity, new Intent());
        // onDestroy must not reach the SDK, so the expected list stops at onNewIntent.
        sdk.onDestroy(activity);
        assertEquals(Arrays.asList("onStart", "onRestart", "onResume", "onPause", "onStop",
                "onActivityResult", "onNewIntent"), sboRan.calls);
    }
}
