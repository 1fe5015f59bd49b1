/*
 * Adapts the SdkManager channel library, reached through SdkManager.defaultSDK(), to the game's
 * common, application and activity-lifecycle interfaces. init stores the activity and
 * PolyListener, configures the SDK from the Appid and Appkey entries of initMaps, and installs a
 * logout listener that starts login again. doLogin, charge and sendRoleInfo each pass an anonymous
 * SDKCallBackListener and turn its numeric result codes into CallbackCode events on the stored
 * PolyListener, so init must come first. charge builds PayData entirely from a JSON object, while
 * role login, creation and upgrade share one report. Application start-up goes to
 * SboRanApplicationUtils, and lifecycle calls are forwarded to SdkManager.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.Toast;

import com.sboran.game.sdk.SDKCallBackListener;
import com.sboran.game.sdk.SDKCallbackListenerNullException;
import com.sboran.game.sdk.SboRanSdkSetting;
import com.sboran.game.sdk.SdkManager;
import com.sboran.game.sdk.data.bean.GameRoleInfo;
import com.sboran.game.sdk.platform.PayData;
import com.sboran.game.sdk.util.SboRanApplicationUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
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

public class SdkImplHaiYou implements CommonInterface, IActivityCycle, IApplication {
    private PolyListener mPolyListener;
    private Activity mActivity;
    /**
     * Becomes true only when the init callback returns 101.
     */
    private boolean isInit;
    /**
     * Read once, in init, when the SboRanSdkSetting is built, so setDebug takes effect only if
     * called before init. It defaults to true.
     */
    private boolean isDebug = true;
    private String sdkUserId;

    @Override
    public void init(final Activity activity, InitModel initModel, PolyListener listener) {
        // onCreate runs before the listener is stored and before the initMaps check, so it happens
        // even when init then reports failure.
        SdkManager.defaultSDK().onCreate(activity);
        mPolyListener = listener;
        mActivity = activity;
        Logger.d("sdk init activity = " + activity.toString());
        // Without initMaps the SDK is never configured and the game gets CallBack_StartFail at
        // once. The logout listener below is still installed.
        if (initModel.initMaps != null) {
            String APPID = initModel.initMaps.get("Appid");
            String Appkey = initModel.initMaps.get("Appkey");
            try {
                SboRanSdkSetting setting = new SboRanSdkSetting();
                setting.setAppid(APPID);
                setting.setAppkey(Appkey);
                setting.setDEBUG(isDebug);
                // Orientation is fixed to landscape, and no caller input changes it.
                setting.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // The result arrives through this callback. Only 101 counts as success, while 103
                // and any other code report CallBack_StartFail.
                SdkManager.defaultSDK().initSDK(activity, setting, new SDKCallBackListener() {
                    @Override
                    public void callBack(int ResultCode, String str) {
                        // SDK返回初始化结果
                        switch (ResultCode) {
                            case 101:
                                isInit = true;
                                mPolyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
                                break;
                            case 103:
                                mPolyListener.onSuccess(CallbackCode.CallBack_StartFail, "初始化失败");
                                break;
                            default:
                                mPolyListener.onSuccess(CallbackCode.CallBack_StartFail, "初始化失败");
                                break;
                        }
                    }
                });
            } catch (SDKCallbackListenerNullException e) {
                e.printStackTrace();
            }
        } else {
            mPolyListener.onSuccess(CallbackCode.CallBack_StartFail, "初始化失败");
        }
        // Installed whatever the init outcome. Both 215 and 216 show a toast and call doLogin
        // again, so the game hears only of the new login, through doLogin's callback, not of the
        // logout itself. Other codes are ignored.
        SdkManager.defaultSDK().setOnLogoutListener(new SDKCallBackListener() {
            @Override
            public void callBack(int ResultCode, String msg) {
                // 215: 注销, 216: 切换账号
                if (ResultCode == 215) {
                    Toast.makeText(activity, "注销成功", Toast.LENGTH_SHORT).show();
                    doLogin(activity);
                } else if (ResultCode == 216) {
                    Toast.makeText(activity, "切换账号成功", Toast.LENGTH_SHORT).show();
                    doLogin(activity);
                }
            }

        });
    }

    /**
     * Shared by login, reLogin and the logout listener. Code 210 means success, with msg expected
     * to be JSON holding a token. Code 212 and every other code report CallBack_LoginFail.
     */
    private void doLogin(final Activity activity) {
        try {
            SdkManager.defaultSDK().login(activity, new SDKCallBackListener() {
                @Override
                public void callBack(int ResultCode, String msg) {
                    switch (ResultCode) {
                        case 210:
                            try {
                                // If msg is not valid JSON or has no token, the JSONException is
                                // printed and the game gets neither success nor failure.
                                JSONObject object = new JSONObject(msg);
                                String token = object.getString("token");
                                Map<String, String> maps = new HashMap<String, String>();
                                maps.put("token", token);
                                Logger.d("SDK登录回调：登录成功");
                                // Only the token is passed on, and the map carries no user id.
                                mPolyListener.onSuccess(CallbackCode.CallBack_Login, maps);
                                // The floating button is shown only after the game has been told
                                // of the login.
                                SdkManager.defaultSDK().showFloatingButton(activity);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 212:
                            mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, "");
                            break;
                        default:
                            mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, "");
                            break;
                    }
                }
            });
        } catch (SDKCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login(final Activity activity, LoginModel model) {
        doLogin(activity);
    }

    @Override
    public void reLogin(Activity activity, LoginModel model) {
        // Behaves the same as login: a fresh SDK login that does not read the model.
        login(activity, model);
    }

    @Override
    public void charge(final Activity activity, PayModel payModel, JSONObject jsonData) {
        try {
            // Every key read below is required, and a missing key throws JSONException. That
            // aborts the charge and reports a pay failure to the game. payModel is never read, and
            // all data comes from jsonData.
            String money = jsonData.getString("money"); // 实际付款金额
            // A money, productCount or exchangeRate value that is not numeric throws
            // NumberFormatException, which ends the charge the same way.
            float moneyValue = Float.parseFloat(money);

            String serverId = jsonData.getString("serverId"); // 游戏服务器id
            String serverName = jsonData.getString("serverName"); // 游戏服务器名称

            String roleId = jsonData.getString("roleId"); // 角色id
            String roleName = jsonData.getString("roleName"); // 角色名称
            String roleLevel = jsonData.getString("roleLevel"); // 角色等级

            // The balance key is still required, but its value may be empty or non-numeric. Either
            // case leaves balanceValue at 0, so "" or "abc" give 0 and "12.5" gives 12.5.
            String balance = jsonData.getString("balance"); // 游戏内余额
            float balanceValue = 0;
            if (balance.length() > 0) {
                try {
                    balanceValue = Float.parseFloat(balance);
                } catch (Exception ignored) {}
            }
            String roleVip = jsonData.getString("roleVip"); // VIP
            String partyName = jsonData.getString("partyName"); // 帮派
            String productName = jsonData.getString("productName"); // 购买商品名
            String productDec = jsonData.getString("productDesc"); // 商品描述
            String extInfo = jsonData.getString("extInfo"); // 开发者自定义参数
            String productCount = jsonData.getString("productCount"); // 购买商品数量
            // Integer.parseInt rejects decimals, so "1" gives 1 but "1.0" fails the whole charge.
            int productCountValue = Integer.parseInt(productCount);
            String productId = jsonData.getString("productId"); // 购买商品id
            String currencyName = jsonData.getString("currencyName");
            String exchangeRate = jsonData.getString("exchangeRate"); // 兑换比率
            // Same rule as the count: "10" gives 10, while "10.5" ends the charge with a pay
            // failure.
            int exchangeRateValue = Integer.parseInt(exchangeRate);

            // Fields map one to one from the JSON values above. Money and balance are floats, and
            // count and rate are ints.
            PayData mPayData = new PayData();
            mPayData.setMoney(moneyValue); // 金额
            mPayData.setProductName(productName); // 商品名称
            mPayData.setProductDec(productDec); // 商品描述
            mPayData.setProductId(productId); // 商品id
            mPayData.setProductCount(productCountValue); //购买数量
            mPayData.setCurrencyName(currencyName); // 虚拟币名称
            mPayData.setExchangeRate(exchangeRateValue); //兑换比率
            mPayData.setExtInfo(extInfo); //开发商自定义
            mPayData.setServerId(serverId); // 服务器id
            mPayData.setServerName(serverName); // 服务器名称
            mPayData.setRoleId(roleId); //角色id
            mPayData.setRoleName(roleName); // 角色名称
            mPayData.setRoleLevel(roleLevel); //角色等级
            mPayData.setBalance(balanceValue); //角色余额
            mPayData.setRoleVip(roleVip); //角色VIP
            mPayData.setPartyName(partyName); //角色帮派

            try {
                // 221, 222 and 223 map to fail, cancel and success. Any other code falls to
                // default, and the game hears nothing.
                SdkManager.defaultSDK().pay(activity, mPayData, new SDKCallBackListener() {
                    @Override
                    public void callBack(int ResultCode, String msg) {
                        switch (ResultCode) {
                            case 221: // 支付失败
                                mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, "支付失败");
                                break;
                            case 222: // 支付取消
                                mPolyListener.onSuccess(CallbackCode.CallBack_PayExit, "支付取消");
                                break;
                            case 223: //支付成功
                                mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, "支付成功");
                                break;
                            default:
                                break;
                        }
                    }
                });
            } catch (SDKCallbackListenerNullException e) {
                e.printStackTrace();
            }
        } catch (JSONException | NumberFormatException e1) {
            // A missing key or a bad number ends the charge here, before the SDK is called.
            e1.printStackTrace();
            // The failure is sent through onSuccess with CallBack_PayFail, the same code the SDK's
            // own 221 result produces.
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, "支付失败");
        }
    }

    @Override
    public void showExitView(Activity activity) {}

    @Override
    public boolean hasExitView() {
        // False, matching showExitView, which does nothing for this channel.
        return false;
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void setDebug(boolean option) {
        isDebug = option;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    /**
     * Used for role login, creation and upgrade alike, always with upload type 1, so the SDK gets
     * the same kind of report for all three events. The callback reports 231 and 232 as
     * CallBack_CreatRole and CallBack_CreatRoleFail even when the call came from roleLogin or
     * roleUpgrade. Other codes are not passed on.
     */
    private void sendRoleInfo(final Activity activity, RoleModel roleModel) {
        // 角色数据上报
        GameRoleInfo mGameRoleInfo = new GameRoleInfo();
        mGameRoleInfo.setServerId(roleModel.serverId); //服务器id
        mGameRoleInfo.setServerName(roleModel.serverName); //服务器名称
        mGameRoleInfo.setRoleName(roleModel.roleName); // 角色名称
        mGameRoleInfo.setRoleId(roleModel.roleId); // 角色id
        mGameRoleInfo.setRoleLevel(roleModel.roleLevel); //角色等级
        // 创建时间无法解析时使用当前时间
        long roleCreateTime = System.currentTimeMillis();
        try {
            // A numeric string is expected, so "1000" gives 1000L. A null value makes parseLong
            // throw, and that is caught like bad text.
            roleCreateTime = Long.parseLong(roleModel.roleCreateTime);
        } catch (Exception ignored) { }
        mGameRoleInfo.setRoleCTime(roleCreateTime);
        // 余额无法解析时使用 0
        float roleBalance = 0f;
        try {
            // A null value makes parseFloat throw, and it is caught the same way, so roleBalance
            // stays 0.
            roleBalance = Float.parseFloat(roleModel.roleLastMoney);
        } catch (Exception ignored) { }
        mGameRoleInfo.setBalance(roleBalance); //角色余额
        mGameRoleInfo.setRoleVip(roleModel.vipLevel); //角色VIP
        mGameRoleInfo.setPartyName(roleModel.partyName); //帮派
        mGameRoleInfo.setReincarnation(roleModel.conversion); //角色转身
        mGameRoleInfo.setFightingCapacity(roleModel.fighting); //角色战力
        //上报数据类型
        mGameRoleInfo.setUploadType(1);
        try {
            SdkManager.defaultSDK().reportGameRole(activity, mGameRoleInfo, new SDKCallBackListener() {
                @Override
                public void callBack(int ResultCode, String msg) {
                    switch (ResultCode) {
                        case 231:
                            mPolyListener.onSuccess(CallbackCode.CallBack_CreatRole, "角色上传成功");
                            break;
                        case 232:
                            mPolyListener.onSuccess(CallbackCode.CallBack_CreatRoleFail, "角色上传失败");
                            break;
                    }
                }
            });
        } catch (SDKCallbackListenerNullException e) {
            e.printStackTrace();
        }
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
        return "1.0";
    }

    @Override
    public String getChannelName() {
        return "haiyou";
    }

    /**
     * Not forwarded to SdkManager, unlike the other lifecycle calls below.
     */
    @Override
    public void onDestroy(Activity activity) {}

    @Override
    public void onCreateApplication(Application application) {
        Toast.makeText(application, "onCreateApplication", Toast.LENGTH_SHORT).show();
        // The application is handed to SboRanApplicationUtils at start-up. attachBaseContext below
        // does nothing for this channel.
        SboRanApplicationUtils.onCreate(application);
    }


    @Override
    public void attachBaseContext(Application application, Context base) {
    }

    /**
     * This method and the ones below forward their arguments unchanged to the matching
     * SdkManager.defaultSDK() call.
     */
    @Override
    public void onStart(Activity activity) {
        SdkManager.defaultSDK().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        SdkManager.defaultSDK().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        SdkManager.defaultSDK().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SdkManager.defaultSDK().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        SdkManager.defaultSDK().onStop(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SdkManager.defaultSDK().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent data) {
        SdkManager.defaultSDK().onNewIntent(activity, data);
    }
}
