/*
 * Lists the game-side calls a channel implementation answers, from start and login through role
 * reports and payment to exit. The tests show the results of init, login, charge and role reports
 * reaching the game through the PolyListener given to init.
 */
package org.talvedor.sdk.base.inter;

import android.app.Activity;

import org.json.JSONObject;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;

/**
 * The calls a game makes on a channel SDK, whichever channel it is.
 */
public interface CommonInterface {

    void init(Activity activity, InitModel initModel, PolyListener polyListener);

    void login(Activity activity, LoginModel model);

    void reLogin(Activity activity, LoginModel model);

    /**
     * Takes the order in two forms: the BTGo test fills only the PayModel, and the HaiYou tests
     * pass only the JSON object.
     */
    void charge(Activity activity, PayModel payModel, JSONObject jsonData);

    void showExitView(Activity activity);

    boolean hasExitView();

    void openRealNamePage(Activity activity);

    void setDebug(boolean option);

    boolean showPersonView(Activity activity);

    void controlFlow(Activity activity, boolean isShow);

    void roleLogin(Activity activity, RoleModel roleModel);

    void roleCreate(Activity activity, RoleModel roleModel);

    void roleUpgrade(Activity activity, RoleModel roleModel);

    String getUserId();

    void setUserId(String userid);

    String getChannelVersion();

    String getChannelName();
}
