/*
 * Stand-in for the Cocos2d-x bridge to Lua. The Lua side is not here, so each call logs the
 * handle it was given and the value it would pass.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "Cocos2dxLuaJavaBridge";

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "callLuaFunctionWithString " + luaFunctionId + " " + value);
    }

    public static void retainLuaFunction(int luaFunctionId) {
        Log.i(TAG, "retainLuaFunction " + luaFunctionId);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "releaseLuaFunction " + luaFunctionId);
    }
}
