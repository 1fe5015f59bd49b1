/*
 * Runs each channel implementation through one session on the Robolectric application: run gives
 * the per-channel start keys and order, and play does the work. play's type bound makes one object
 * take the application hooks, the game calls and the life cycle. Every call after the application
 * hooks shares one Activity and one printing listener.
 */
package org.talvedor.sdk.example;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.talvedor.sdk.base.impl.SdkImplBtgo;
import org.talvedor.sdk.base.impl.SdkImplHaiYou;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.IApplication;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;

/**
 * The game's part, for each channel in turn: application hooks, an Activity, init, login, a role,
 * a charge, exit and the activity calls. Each callback is printed as "channel code msg". Run with
 * mvn -B -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // BTGo gets a null JSON order, since its test shows charge building the order from the
        // PayModel alone.
        play(new SdkImplBtgo(), "pid", "1001", "gid", "2002", null);
        JSONObject order = new JSONObject().put("money", "6").put("serverId", "s1").put("serverName", "North")
                .put("roleId", "r1").put("roleName", "Ann").put("roleLevel", "3").put("balance", "120")
                .put("roleVip", "1").put("partyName", "Guild").put("productName", "60 gems")
                .put("productDesc", "A pouch of gems").put("extInfo", "order-1").put("productCount", "1")
                .put("productId", "gems60").put("currencyName", "gem").put("exchangeRate", "10");
        // HaiYou's tests call charge with a null PayModel and read each order field from this
        // JSON, so numbers travel here as strings.
        play(new SdkImplHaiYou(), "Appid", "1001", "Appkey", "demo-key", order);
    }

    private <T extends CommonInterface & IApplication & IActivityCycle> void play(
            T sdk, String idKey, String id, String keyKey, String key, JSONObject order) {
        Application app = RuntimeEnvironment.getApplication();
        // attachBaseContext goes before onCreateApplication, the order Android uses for an
        // Application, and the BTGo test expects its SDK to see the two calls in that order.
        sdk.attachBaseContext(app, app.getBaseContext());
        sdk.onCreateApplication(app);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        String channel = sdk.getChannelName();
        // The lambda captures channel, so each printed line names the implementation that raised
        // it.
        PolyListener listener = (code, msg) -> System.out.println(channel + " " + code + " " + msg);
        InitModel initModel = new InitModel();
        initModel.initMaps = new HashMap<>();
        initModel.initMaps.put(idKey, id);
        initModel.initMaps.put(keyKey, key);
        sdk.init(activity, initModel, listener);
        sdk.login(activity, new LoginModel());

        RoleModel role = new RoleModel();
        role.roleId = "r1";
        role.roleName = "Ann";
        role.roleLevel = "3";
        role.serverId = "s1";
        role.serverName = "North";
        // Epoch milliseconds as a string; HaiYou's test shows the value parsed to a long, with the
        // current time used when parsing fails.
        role.roleCreateTime = String.valueOf(System.currentTimeMillis());
        role.roleLastMoney = "120";
        sdk.roleCreate(activity, role);

        PayModel pay = new PayModel();
        pay.amount = 6;
        pay.orderId = "order-1";
        pay.roleId = role.roleId;
        pay.roleName = role.roleName;
        pay.roleLevel = role.roleLevel;
        pay.serverId = role.serverId;
        pay.serverName = role.serverName;
        sdk.charge(activity, pay, order);

        // The tests expect true for BTGo and false for HaiYou, so only BTGo's dialog opens.
        boolean hasExitView = sdk.hasExitView();
        System.out.println(channel + " hasExitView " + hasExitView);
        if (hasExitView) {
            sdk.showExitView(activity);
        }
        sdk.onStart(activity);
        sdk.onResume(activity);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onDestroy(activity);
    }
}
