/*
 * Stand-in for the DataEye analytics agent: nothing is reported, each call logs what it got.
 */
package com.dataeye;

import android.content.Context;
import android.util.Log;

public class DCAgent {
    private static final String TAG = "DCAgent";

    public static void setReportMode(int mode) {
        Log.i(TAG, "setReportMode " + mode);
    }

    public static void initConfig(Context context, String appId, String channel) {
        Log.i(TAG, "initConfig appId " + appId + " channel " + channel);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void onKillProcessOrExit() {
        Log.i(TAG, "onKillProcessOrExit");
    }
}
