/*
 * Adapts the BTGoSDK channel library to the game's common interfaces: CommonInterface for init,
 * login, pay, exit and role reports, IApplication for application start-up, and IActivityCycle for
 * lifecycle forwarding. onCreateApplication builds SdkParams from manifest meta-data and calls
 * BTGoSDK.init. init stores the activity and the PolyListener that both listener fields use, so
 * login and pay must not start before init. Login and pay results arrive later in mOnLoginListener
 * and mOnPayListener, which turn them into CallbackCode events on that PolyListener. Role login,
 * creation and upgrade all share one report path.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.bbbtgo.sdk.api.BTGoSDK;
import com.bbbtgo.sdk.api.OnLoginListener;
import com.bbbtgo.sdk.api.OnPayListener;
import com.bbbtgo.sdk.api.PayInfo;
import com.bbbtgo.sdk.api.RoleInfo;
import com.bbbtgo.sdk.api.SdkParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.IApplication;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;

public class SdkImplBtgo implements CommonInterface, IApplication, IActivityCycle {

    private static String TAG = SdkImplBtgo.class.getSimpleName();

    /**
     * Set in init. Every login and pay callback reports through it, so a callback arriving before
     * init would find it null.
     */
    private PolyListener mPolyListener;
    /**
     * Set in init and used by the login listener to show the float view and to reopen login after
     * a logout. It is not replaced on later calls.
     */
    private Activity mActivity;
    private String pid;
    private String gid;
    private String sdkUserId;

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        this.mPolyListener = polyListener;
        this.mActivity = activity;
        this.pid = initModel.initMaps.get("pid");
        this.gid = initModel.initMaps.get("gid");
        Logger.d("xxy init pid:" + pid + ", gid:" + gid);
        BTGoSDK.onCreate(activity);
        // Success is reported right after BTGoSDK.onCreate, without waiting for any result from
        // the SDK.
        mPolyListener.onSuccess(CallbackCode.CallBack_Start,"初始化成功");
    }

    /**
     * The model is not read. The result comes back through mOnLoginListener, not as a return
     * value.
     */
    private void doSdkLogin(final Activity activity, LoginModel model) {
        BTGoSDK.login(activity, mOnLoginListener);
    }

    @Override
    public void login(final Activity activity, LoginModel model) {
        doSdkLogin(activity, model);
    }

    @Override
    public void reLogin(Activity activity, LoginModel model) {

    }

    @Override
    public void charge(final Activity activity, PayModel payModel, JSONObject jsonData) {
        Logger.d("payModel = " + payModel.toString());
        PayInfo payInfo = new PayInfo();
        // 设置支付金额
        payInfo.setMoney(payModel.amount);
        // Each order is one unit, and the whole amount goes through setMoney.
        payInfo.setBuyNum(1);
        payInfo.setOrderId(payModel.orderId);
        payInfo.setRoleId(payModel.roleId);
        payInfo.setRoleName(payModel.roleName);
        payInfo.setRoleLevel(payModel.roleLevel);
        payInfo.setServerId(payModel.serverId);
        payInfo.setServerName(payModel.serverName);
        payInfo.setExt(payModel.extra); //其他信息

        // The outcome arrives later in mOnPayListener.
        BTGoSDK.pay(activity, payInfo, mOnPayListener);
    }

    @Override
    public void showExitView(Activity activity) {
        // An empty RoleInfo is passed, and no role data is filled in before exit.
        RoleInfo info = new RoleInfo();
        BTGoSDK.exitSdk(activity, info);
    }

    @Override
    public boolean hasExitView() {
        // True because showExitView hands the exit flow to BTGoSDK.exitSdk.
        return true;
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void setDebug(boolean option) {
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
    }

    /**
     * Shared by roleLogin, roleCreate and roleUpgrade. It copies id, name, level and server into a
     * RoleInfo and calls reportRoleInfo with no callback, so the game gets no result and the
     * activity argument goes unused.
     */
    private void sendRoleInfo(final Activity activity, RoleModel roleModel) {
        Logger.d("xxy sendRoleInfo = " + roleModel.toString());
        RoleInfo info = new RoleInfo();
        info.setRoleId(roleModel.roleId);
        info.setRoleName(roleModel.roleName);
        info.setRoleLevel(roleModel.roleLevel);

        info.setServerId(roleModel.serverId);
        info.setServerName(roleModel.serverName);

        BTGoSDK.reportRoleInfo(info);
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel);
    }

    @Override
    public void roleCreate(final Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel);
    }

    @Override
    public void roleUpgrade(final Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel);
    }

    /**
     * Passed to BTGoSDK.login both by doSdkLogin and by onLogout, so a logout loops back into this
     * same handler.
     */
    private OnLoginListener mOnLoginListener = new OnLoginListener() {
        /**
         * 登录回调
         * @param userId 用户Id
         * @param token  用户Token
         */
        @Override
        public void onLoginSuccess(String userId, String token) {
            // 开启浮窗
            BTGoSDK.showFloatView(mActivity);

            // The game receives the id and token as a map under the keys userid and token.
            // sdkUserId is not updated here.
            Map<String, String> loginResult = new HashMap<>();
            loginResult.put("userid", userId);
            loginResult.put("token", token);
            mPolyListener.onSuccess(CallbackCode.CallBack_Login, loginResult);
        }

        /**
         * 登出回调，重新调出SDK登录页面
         */
        @Override
        public void onLogout() {
            // Login is reopened before the game is told of the logout. The next login result then
            // comes back through onLoginSuccess.
            BTGoSDK.login(mActivity, mOnLoginListener);

            mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame, "");
        }

        /**
         * 游戏账号切换回调
         */
        @Override
        public void onSwitchAccount(String userId, String token) {
            // A switch is reported with the same code as a logout. The new userId and token are
            // not passed on, unlike in onLoginSuccess.
            mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame, "");
        }
    };

    /**
     * All three outcomes go through onSuccess, and only the CallbackCode tells success, failure
     * and cancel apart. The order id and the error text are logged, not passed to the game.
     */
    private OnPayListener mOnPayListener = new OnPayListener() {

        /**
         * 支付成功回调
         * @param orderId 订单号
         */
        @Override
        public void onPaySuccess(String orderId) {
            Log.d("BTGoSDK", "支付成功(订单号=" + orderId + ")");

            mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, "");
        }

        /**
         * 支付失败回调
         * @param errorMsg 错误信息
         */
        @Override
        public void onPayFailed(String errorMsg) {
            Log.d("BTGoSDK", "支付失败, errorMsg=" + errorMsg);
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, "");
        }

        /**
         * 支付取消回调
         */
        @Override
        public void onPayCancel() {
            Log.d("BTGoSDK", "支付取消");
            mPolyListener.onSuccess(CallbackCode.CallBack_PayExit, "");
        }
    };

    @Override
    public String getUserId() {
        return sdkUserId;
    }

    @Override
    public void setUserId(String userid) {
        sdkUserId = userid;
    }

    @Override
    public String getChannelVersion() {
        return "1";
    }

    @Override
    public String getChannelName() {
        return "btgo";
    }

    @Override
    public void onDestroy(Activity activity) {
        BTGoSDK.onDestroy(activity);
    }

    @Override
    public void onCreateApplication(Application application) {
        // BTGoSDK.onApplicationCreate runs before the params are built and before BTGoSDK.init.
        BTGoSDK.onApplicationCreate(application);
        SdkParams sdkParams = new SdkParams();
        sdkParams.setAppId(0L);
        sdkParams.setAppKey("YOUR_APP_KEY");
        // The game's manifest meta-data "btgo_app_id" and "btgo_app_key" give the channel's own
        // app id and key in place of the placeholders above.
        try {
            // If the package is not found, the exception is ignored and the default id and key set
            // above stay in place.
            Bundle meta = application.getPackageManager().getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.containsKey("btgo_app_id")) {
                // String.valueOf first turns a numeric meta-data value into text, so a manifest
                // value 12345 becomes "12345" and then 12345L. Non-numeric text throws
                // NumberFormatException, which the catch below does not handle.
                sdkParams.setAppId(Long.parseLong(String.valueOf(meta.get("btgo_app_id"))));
            }
            if (meta != null && meta.containsKey("btgo_app_key")) {
                sdkParams.setAppKey(String.valueOf(meta.get("btgo_app_key")));
            }
        } catch (PackageManager.NameNotFoundException ignored) { }
        BTGoSDK.init(application, sdkParams);
    }

    @Override
    public void attachBaseContext(Application application, Context base) {
        // Only the application is passed on, not the base context.
        BTGoSDK.attachBaseContext(application);
    }

    /**
     * This method and the ones below hand their arguments unchanged to the matching BTGoSDK call.
     */
    @Override
    public void onStart(Activity activity) {
        BTGoSDK.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        BTGoSDK.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        BTGoSDK.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        BTGoSDK.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        BTGoSDK.onStop(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent
        data) {
        BTGoSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent data) {
        BTGoSDK.onNewIntent(activity, data);
    }
}
