/*
 * Plain int constants from 1 to 10 used as PolyListener's code; each has its own value, and the
 * tests compare the codes they receive against these fields by value.
 */
package org.talvedor.sdk.base.util;

/**
 * The codes that PolyListener.onSuccess carries to the game.
 */
public class CallbackCode {
    public static final int CallBack_Start = 1;
    public static final int CallBack_StartFail = 2;
    public static final int CallBack_Login = 3;
    public static final int CallBack_LoginFail = 4;
    public static final int CallBack_LoginExitGame = 5;
    public static final int CallBack_PaySuccess = 6;
    public static final int CallBack_PayFail = 7;
    public static final int CallBack_PayExit = 8;
    public static final int CallBack_CreatRole = 9;
    public static final int CallBack_CreatRoleFail = 10;
}
