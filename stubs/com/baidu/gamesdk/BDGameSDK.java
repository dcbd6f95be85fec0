/*
 * Stand-in for the Baidu game SDK (sign-in and billing). No server is reached: login and exit ask
 * the player in a dialog on the game activity given to init, pay never pays, and the rest logs.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
    private static final String TAG = "BDGameSDK";

    /** pay answers 0 only when this is set, and only a test sets it. */
    public static boolean paid = false;

    /** Kept so that a test can play the SDK's side of an account switch or an invalid session. */
    public static IResponse<Void> changeAccountListener;
    public static IResponse<Void> sessionInvalidListener;

    private static Activity gameActivity;
    private static String loginUid;
    private static String loginAccessToken;

    public static void initApplication(Application application) {
        Log.i(TAG, "initApplication " + application.getClass().getName());
    }

    /** Answers later on the main thread, as the SDK does once its server has answered. */
    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> listener) {
        gameActivity = activity;
        Log.i(TAG, "init appID " + setting.appID + " " + setting.domain + " " + setting.orientation);
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i(TAG, "init answered 0");
            listener.onResponse(0, "init", null);
        });
    }

    public static void login(IResponse<Void> listener) {
        new AlertDialog.Builder(gameActivity).setMessage("Log in?")
                .setPositiveButton("OK", (dialog, which) -> {
                    loginUid = UUID.randomUUID().toString();
                    loginAccessToken = UUID.randomUUID().toString();
                    listener.onResponse(0, "login", null);
                })
                .setNegativeButton("Cancel", (dialog, which) -> listener.onResponse(-20, "cancel", null))
                .show();
    }

    public static void logout() {
        Log.i(TAG, "logout");
        loginUid = null;
        loginAccessToken = null;
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> listener) {
        Log.i(TAG, "pay " + order);
        if (paid) {
            listener.onResponse(0, "paid", order);
        } else {
            listener.onResponse(-31, "not paid", order);
        }
    }

    public static void gameExit(Activity activity, OnGameExitListener listener) {
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton("OK", (dialog, which) -> listener.onGameExit())
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void getAnnouncementInfo(Activity activity) {
        Log.i(TAG, "getAnnouncementInfo");
    }

    public static void showFloatView(Activity activity) {
        Log.i(TAG, "showFloatView");
    }

    public static void closeFloatView(Activity activity) {
        Log.i(TAG, "closeFloatView");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }
}
