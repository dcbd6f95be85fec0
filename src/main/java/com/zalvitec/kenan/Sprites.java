/*
 * Hosts the Cocos2d-x game activity and bridges its Lua layer to the Baidu game SDK for login,
 * account switching, payment and exit, and to DataEye for analytics. Lua calls the static SDK_*
 * entry points. These store integer Lua function handles in static fields and post a Message to
 * m_handler. The handler, built in onCreate, dispatches to login, logout, pay or exitGame on the
 * main thread. SDK callbacks later call the stored Lua handle with a result string and usually
 * release it. The static state (sprites, context, m_handler) exists only after onCreate, so every
 * static entry point depends on the activity having been created first.
 */
package com.zalvitec.kenan;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.zalvitec.channel.ChannelJni;
import com.zalvitec.channel.VideoSurface;
import com.dataeye.DCAgent;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNative;
import org.json.JSONException;
import org.json.JSONObject;

public class Sprites extends Cocos2dxActivity {

    static {
        // Runs once when the class is initialised, so libgame is loaded before any Sprites
        // instance is created.
        System.loadLibrary("game");
    }

    /**
     * Assigned in onCreate; until then it is null and every SDK_* method that posts a message
     * would throw NullPointerException.
     */
    public static Handler m_handler = null;

    /**
     * Lua function handles from Cocos2dxLuaJavaBridge, where 0 means no callback is held. Each is
     * set by an SDK_* entry point and called later from an SDK callback.
     */
    public static int luaFunc_LoginCbk = 0;
    public static int temp_luaFunc_ResetLoginCbk = 0;
    public static int luaFunc_ResetLoginCbk = 0;
    public static int luaFunc_PayCbk = 0;
    public static int luaFunc_YYCbk = 0;

    /**
     * These are the what codes for m_handler. Only 10, 20, 30 and 50 have cases in handleMessage,
     * so code 40 and any other code posted by YY_Api is dropped.
     */
    public static final int CMD_LOGIN = 10;
    public static final int CMD_LOGOUT = 20;
    public static final int CMD_Purchase = 30;
    public static final int CMD_VersionUpdate = 40;
    public static final int CMD_EXIT = 50;

    //=========================================//
    //用户数据

    public static final int channel_game_world = 1;

    /**
     * Filled from the JSON passed to SDK_setRoleData; they stay empty strings until that call.
     */
    private static String _roleID = "";
    private static String _roleName = "";
    private static String _roleLevel = "";

    private static String _serverID = "";
    private static String _serverName = "";

    private static String _alliance_name = "";

    public final String TAG = "KenanTag";
    public static final String channel_word_wildcard = "0x001";

    private String userId = null;

    /**
     * The application context saved in onCreate; getContext returns null before that.
     */
    private static Context context;
    /**
     * The running activity, set in onCreate and read by static helpers and SDK callbacks that need
     * an Activity or Context.
     */
    public static Sprites sprites = null;

    public static int luaFunc_showAvCbk = 0;

    public static Context getContext() {
        return context;
    }


    // 录音相关
    public static int maxRecordDuration = 60;
    /**
     * Computed once at class initialisation from the external storage root, so it does not follow
     * later mount changes. getVoiceFolder checks the mount state before choosing it.
     */
    public static final String path = new StringBuilder(Environment
            .getExternalStorageDirectory().toString()).append("/im_sdk_voice")
            .toString();
    public static final String voice_path = new StringBuilder(path)
            .append("/voice/").toString();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PSNative.init(this);
        initSDK();

        // The static references are published here, so SDK_* helpers called before this line find
        // them null.
        context = getApplicationContext();
        sprites = this;

        // A Handler built without a Looper argument binds to the calling thread's looper, which is
        // the main thread in onCreate. All queued SDK commands therefore run on the UI thread,
        // whatever thread Lua calls from.
        m_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case CMD_LOGIN: {        //登陆
                        login();
                    }
                    break;
                    case CMD_LOGOUT: {        //登出
                        logout();
                    }
                    break;

                    case CMD_Purchase: { //充值
                        // SDK_Pay filled this Bundle under the key "content".
                        Bundle bd = msg.getData();

                        try {
                            // Content that is not JSON, or a price that is not whole fen, is
                            // answered as a failed payment.
                            pay(bd.getString("content"));
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_PayCbk, "2");
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
                        }
                    }
                    break;
                    case CMD_EXIT: { //退出
                        exitGame();
                    }
                    break;
                }
            }
        };

    }

    /**
     * Sets up the Baidu SDK in portrait orientation against the release domain, then initialises
     * DataEye, then registers two account listeners. Both listeners consume the same
     * luaFunc_ResetLoginCbk handle.
     */
    public void initSDK() {
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        // 百度开放平台(http://developer.baidu.com)应用的APPID
        mBDGameSDKSetting.setAppID(8794984);
        // 百度开放平台(http://developer.baidu.com)应用的APPKEY
        mBDGameSDKSetting.setAppKey("YOUR_BAIDU_APP_KEY");
        // 百度游戏SDK支持两种环境
        // Domain.RELEASE 为线上环境
        // Domain.RD 为RD环境
        // 建议调试阶段配置为 Domain.RD，接入、release阶段配置为Domain.RELEASE
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        // 设置启动横屏或是竖屏，目前只支持一种方向
        mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
        // The result arrives through onResponse. Only resultCode 0 counts as success and triggers
        // the announcement fetch; any other code is ignored, with no retry.
        BDGameSDK.init(this, mBDGameSDKSetting, new IResponse<Void>() {
            /**
             * 初始化结果回调函数 resultCode为0代表初始化成功
             */
            @Override
            public void onResponse(int resultCode, String resultDesc,
                                   Void extraData) {
                switch (resultCode) {
                    case 0:
                        // 初始化成功
                        showToast(sprites, "初始化成功");
                        // 初始化成功后第一时间可以获取公告信息
                        BDGameSDK.getAnnouncementInfo(sprites);
                        break;
                    default:
                        break;
                }
            }
        });

        // 游戏中初始化dc sdk
        DCAgent.setReportMode(2);
        // DataEye is tagged with SDK_getDataEyeChannel(), and its report mode is set before
        // initConfig.
        DCAgent.initConfig(this, "YOUR_DATAEYE_APP_ID", ChannelJni.SDK_getDataEyeChannel());

        // 每次进Activity调用的onResume()方法内要添加dc sdk的onResume()方法
        // 每次退Activity调用的onPause()方法内要添加dc sdk的onPause()方法

        //设置切换账号回调
        BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                String resultStr;
                switch (resultCode) {
                    case 0:
                        resultStr = "登录成功";
                        showToast(sprites, resultStr);
                        // The session-invalid listener below consumes the same handle. Whichever
                        // success comes first uses it, and this zero check makes the other
                        // listener skip rather than call a released handle.
                        if (luaFunc_ResetLoginCbk != 0) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_ResetLoginCbk, "success");
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_ResetLoginCbk);
                            luaFunc_ResetLoginCbk = 0;
                        }
                        break;
                    case -20:
                        resultStr = "登录取消";
                        showToast(sprites, resultStr);
                        break;
                    case -21:
                        resultStr = "登录失败";
                        showToast(sprites, resultStr);
                        break;
                    default:
                        resultStr = "登录失败";
                        showToast(sprites, resultStr);
                        break;
                }
            }
        });

        //设置会话失效回调，重新登录成功后通知lua层
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
                    @Override
                    public void onResponse(int resultCode, String resultDesc, Void extraData) {
                        switch (resultCode) {
                            case 0:
                                // Same consume-once pattern as the account-switch listener; codes
                                // other than 0 leave the handle untouched.
                                if (luaFunc_ResetLoginCbk != 0) {
                                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_ResetLoginCbk, "success");
                                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_ResetLoginCbk);
                                    luaFunc_ResetLoginCbk = 0;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded on every resume so both SDKs see the activity in the foreground; onPause
        // mirrors this order.
        DCAgent.onResume(this);
        BDGameSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DCAgent.onPause(this);
        BDGameSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the floating view is closed on every path that ends the
        // activity through finish.
        BDGameSDK.closeFloatView(this);
    }
    //===========================================//

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key opens the SDK exit flow, and super.onKeyUp still runs for every key,
        // back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 退出游戏
            exitGame();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 用户登陆功能
     */
    public void login() {
        // On code 0 the floating view is shown and a JSON object is passed to luaFunc_LoginCbk,
        // for example {"userId":"<uid>","userName":"","session":"<token>"}. Code -20 and all other
        // codes send "-1". Every branch releases the handle, so SDK_login must supply a fresh one
        // before the next login.
        BDGameSDK.login(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extrasData) {
                switch (resultCode) {
                    case 0:
                        BDGameSDK.showFloatView(sprites);

                        String uid = BDGameSDK.getLoginUid();
                        String token = BDGameSDK.getLoginAccessToken();
                        try {
                            JSONObject json = new JSONObject();
                            json.put("userId", uid);
                            json.put("userName", "");
                            json.put("session", token);

                            // Clears the instance field; the uid itself reaches only the JSON sent
                            // to Lua.
                            userId = "";
                            showToast(Sprites.this, "登陆成功     " + json.toString());


                            // If JSONObject.put throws before this line, the Lua callback is
                            // neither called nor released.
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_LoginCbk, json.toString());
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_LoginCbk);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //进入游戏，开始游戏...
                        break;
                    case -20:
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_LoginCbk, "-1");
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_LoginCbk);
                        break;
                    default:
                        //登录失败
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_LoginCbk, "-1");
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_LoginCbk);
                        break;
                }
            }

        });
    }

    /**
     * 账号登出
     */
    public void logout() {
        BDGameSDK.logout();
    }

    public void pay(String content) throws JSONException {
        // Throws JSONException before any SDK call if content is not a JSON object. Every other
        // field is read with optString, so a missing key yields an empty string.
        JSONObject json = new JSONObject(content);

        String userId = json.optString("userId");
        String roleId = json.optString("roleId");
        String roleName = json.optString("roleName");
        String roleLevel = json.optString("roleLevel");
        String serverId = json.optString("serverId");
        String serverName = json.optString("serverName");
        String roleVipLevel = json.optString("roleVipLevel");
        String desc = json.optString("desc");

        String productName = json.optString("productName");
        String productId = json.optString("productId");
        String productCost = json.optString("productCost");
        String productCount = json.optString("productCount");

        String pay_url = json.optString("pay_url");
        String orderID = json.optString("orderID");

        PayOrderInfo payOrderInfo = new PayOrderInfo();
        // The orderID supplied by Lua becomes the cooperator order serial for this purchase.
        payOrderInfo.setCooperatorOrderSerial(orderID);
        payOrderInfo.setProductName(productName);
        // productCost must be a whole number of fen written as decimal digits, for example "600".
        // A value like "6.00", or a missing key, makes Long.parseLong throw NumberFormatException,
        // which handleMessage answers as a failed payment.
        payOrderInfo.setTotalPriceCent(Long.parseLong(productCost)); //单位为分
        payOrderInfo.setRatio(1);
        // For example, roleId "r1" and productId "p9" give "r1_p9_" followed by the value of
        // SDK_getChannel().
        String callbackInfoString = roleId + "_" + productId + "_" + ChannelJni.SDK_getChannel();
        payOrderInfo.setExtInfo(callbackInfoString);
        // Uses the uid from the current Baidu login, so pay expects login to have succeeded first.
        payOrderInfo.setCpUid(BDGameSDK.getLoginUid());
        BDGameSDK.pay(payOrderInfo, pay_url, new IResponse<PayOrderInfo>() {
            /**
             *  @param resultCode 支付结果 resultCode 回调code
             *  @param resultDesc 支付描述 resultDesc
             *  @param extraData  返回订单信息
             */
            @Override
            public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                String resultStr;
                // Lua receives "1" only for code 0. Cancel (-30), failure (-31), unknown result
                // (-32) and any other code all send "2". Every branch releases luaFunc_PayCbk, so
                // each purchase needs a new handle from SDK_Pay.
                switch (resultCode) {
                    case 0:
                        resultStr = "支付成功:" + resultDesc;
                        //支付成功
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_PayCbk, "1");
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
                        break;
                    case -30:
                        resultStr = "取消支付";
                        //取消支付
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_PayCbk, "2");
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
                        break;
                    case -31:
                        resultStr = "支付失败：" + resultDesc;
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_PayCbk, "2");
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
                        break;
                    case -32:
                        resultStr = "订单已经提交，支付结果未知";
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_PayCbk, "2");
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
                        break;
                    default:
                        resultStr = "订单已经提交，支付结果未知";
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_PayCbk, "2");
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
                        break;
                }
                showToast(Sprites.sprites, resultStr);
            }
        });
    }

    //切换账号
    public void change() {
    }

    //复制字符串到剪贴板
    @SuppressLint("NewApi")
    public static void SDK_copyString(String str) {
        // Prepares a looper only when the calling thread has none.
        if(Looper.myLooper() == null){
            Looper.prepare();
        }
        //获得系统剪贴板
        ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        //创建剪贴数据集,包含一个普通文本数据条目(需要复制的数据)
        ClipData clipData = ClipData.newPlainText(null, str);
        //把数据集设置（复制）到剪贴板
        clip.setPrimaryClip(clipData);
        Looper.myLooper().quit();
    }

    public static int Stringtest1() {
        Log.e("test1", " --- msg= ,num= 123");
        return 123;
    }

    /**
     * tipInfo is ignored: the callback always receives "success" and is then released, so the
     * handle cannot be called again.
     */
    public static void callbackLua(String tipInfo, int luaFunc) {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "success");
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer

        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    public static boolean needInitPlatform() {
        return false;
    }


    //===========================================//
    public static void SDK_login(int luaLoginFuncCbk, int luaResetLoginCbk) {
		/* 创建一个消息 */
        Message msg = new Message();
        /* 创建消息中的内容,是一个key-value的结构 */
        Bundle data = new Bundle();

        // Both handles are stored before the message is posted, so login's callback on the main
        // thread reads the new values.
        luaFunc_LoginCbk = luaLoginFuncCbk;
        luaFunc_ResetLoginCbk = luaResetLoginCbk;
        /* 将数据set到消息中 */
        msg.setData(data);
        /* 为msg定义what字段 */
        msg.what = CMD_LOGIN;
        /* 发送消息 */
        m_handler.sendMessage(msg);
    }

    /**
     * Runs directly on the calling thread, not through m_handler, and overwrites the role and
     * server fields. Invalid JSON throws JSONException before any field changes, which leaves the
     * earlier values in place.
     */
    public static void SDK_setRoleData(String tagType, String content) throws JSONException {
        //{"roleId":"123451231","roleName":"player1","roleLevel":"15","serverId":"120123","serverName":"test","registerTime":"12-12"}
        JSONObject json = new JSONObject(content);

        _roleID = json.optString("roleId");
        _roleName = json.optString("roleName");
        _roleLevel = json.optString("roleLevel");
        _serverID = json.optString("serverId");
        _serverName = json.optString("serverName");
        String registerTime = json.optString("registerTime");
        // This key uses an underscore, unlike the camelCase keys read above.
        _alliance_name = json.optString("alliance_name");

        tagType.equals("enter");
    }

    /**
     * Posts CMD_LOGOUT, so logout runs on the main thread.
     */
    public static void SDK_logout() {
		/* 创建一个消息 */
        Message msg = new Message();
        /* 创建消息中的内容,是一个key-value的结构 */
        Bundle data = new Bundle();
        /* 将数据set到消息中 */
        msg.setData(data);
        /* 为msg定义what字段 */
        msg.what = CMD_LOGOUT;
        /* 发送消息 */
        m_handler.sendMessage(msg);
    }

    /**
     * content is queued unparsed. Parsing and its errors happen later inside pay on the main
     * thread, not in the Lua caller.
     */
    public static void SDK_Pay(int luaFuncCbk, String content) {
		/* 创建一个消息 */
        Message msg = new Message();
        /* 创建消息中的内容,是一个key-value的结构 */
        Bundle data = new Bundle();
        /* 往消息中放入参 */
        data.putString("content", content);
        // Stored before posting, so pay's SDK callback reads this handle.
        luaFunc_PayCbk = luaFuncCbk;
        /* 将数据set到消息中 */
        msg.setData(data);
        /* 为msg定义what字段 */
        msg.what = CMD_Purchase;
        /* 发送消息 */
        m_handler.sendMessage(msg);
    }


    //检查目录在不在或者创建目录
    public static boolean hasSdcard() {
        // True only for MEDIA_MOUNTED; a read-only or missing card selects the internal files
        // directory in getVoiceFolder.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Both branches end in a separator, so callers can append a file name directly. Without a
     * mounted card the result is the app's files directory followed by "/voice/".
     */
    public static String getVoiceFolder() {
        return hasSdcard() ? voice_path : new StringBuilder(getContext()
                .getFilesDir().getAbsolutePath()).append(File.separator)
                .append("voice").append(File.separator).toString();
    }

    public static boolean createFolder() {
        File file = new File(getVoiceFolder());
        // Short-circuits, so mkdirs runs only when the folder is missing; false means it was
        // absent and could not be created.
        return file.exists() || file.mkdirs();
    }

    public static String YY_getMessage() {
        return "";
    }

    /**
     * 将语音接口的调用打包成消息发送给主线程Handler
     *
     * @param apiID 消息的what字段
     * @param i1    转换为long后放入消息
     * @param i2    转换为long后放入消息
     */

    public static void YY_Api(int apiID, String i1, String i2, String s1,
                              String s2, String s3) {
		/* 创建一个消息 */
        Message msg = new Message();
        /* 创建消息中的内容,是一个key-value的结构 */
        Bundle data = new Bundle();
        // Long.parseLong throws NumberFormatException on null or non-numeric text, in the caller's
        // thread and before any message is posted.
        long l1 = Long.parseLong(i1);
        long l2 = Long.parseLong(i2);
        data.putLong("i1", l1);
        data.putLong("i2", l2);
        data.putString("s1", s1);
        data.putString("s2", s2);
        data.putString("s3", s3);
        /* 将数据set到消息中 */
        msg.setData(data);
        /* 为msg定义what字段 */
        msg.what = apiID;
        /* 发送消息 */
        m_handler.sendMessage(msg);

    }

    public static void YY_CallBack(int luaFuncBack) {
        luaFunc_YYCbk = luaFuncBack;
        // Retaining keeps the handle valid beyond this call, unlike the login and pay handles,
        // which are released after one use.
        Cocos2dxLuaJavaBridge.retainLuaFunction(luaFunc_YYCbk);
    }

    public static String SDK_getDeviceId() {
        TelephonyManager tm = (TelephonyManager) getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // A null IMEI becomes an empty string, so the result then starts with the underscore.
        String IMEI = tm.getDeviceId();
        if (IMEI == null) {
            IMEI = "";
        }
        WifiManager wifi = (WifiManager) getContext().getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // The result joins the IMEI and the text from WifiInfo.getMacAddress with an underscore.
        return new StringBuilder(IMEI).append("_").append(info.getMacAddress())
                .toString();
    }

    public static String SDK_getSplashConfig() {
        // A JSON array with one entry naming the logo image and three numeric fields t1, t2 and
        // t3.
        return "[{\"name\":\"launcher/img_logo.png\",\"t1\":0.5,\"t2\":5.5,\"t3\":0.5}]";
    }

    public void exitGame() {
        BDGameSDK.gameExit(this, new OnGameExitListener() {
            /**
             * SDK认为玩家已经退出游戏，游戏开发者需要在此执行退出游戏相应代码
             *
             */
            @Override
            public void onGameExit() {
                // DataEye is notified before System.exit(1), because nothing after exit runs
                // in this process.
                DCAgent.onKillProcessOrExit();
                System.exit(1);
            }
        });
    }

    /**
     * Posts CMD_EXIT, so exitGame runs on the main thread.
     */
    public static void SDK_exit() {
		/* 创建一个消息 */
        Message msg = new Message();
        /* 创建消息中的内容,是一个key-value的结构 */
        Bundle data = new Bundle();
        /* 将数据set到消息中 */
        msg.setData(data);
        /* 为msg定义what字段 */
        msg.what = CMD_EXIT;
        /* 发送消息 */
        m_handler.sendMessage(msg);
    }

    private void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }


    public static void SDK_showAV(String filePath, String fileName, String fileFormat, int callback){
        // Stored so that a replay from onActivityResult keeps the same Lua handle.
        luaFunc_showAvCbk = callback;
        Intent in = new Intent(sprites,VideoSurface.class);
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("fileName", fileName);
        bundle.putString("fileFormat", fileFormat);
        in.putExtras(bundle);

        // Uses request code 12. onActivityResult does not check the code, so any returning
        // activity that carries an isFinishAV extra goes through the same logic.
        sprites.startActivityForResult(in, 12);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null)
        {
            Bundle bundle = data.getExtras();
            if (bundle != null)
            {
                // getInt returns 0 for a missing key, which matches neither 1 nor 2, so nothing
                // happens.
                int isFinishAV = bundle.getInt("isFinishAV");
                if(isFinishAV == 1){
                    callbackLua("success", luaFunc_showAvCbk);
                }else if (isFinishAV == 2){
                    // 视频未播放完成，重新播放
                    String filePath = bundle.getString("filePath");
                    String fileName = bundle.getString("fileName");
                    String fileFormat = bundle.getString("fileFormat");
                    // Replays using the extras from the returned bundle, so VideoSurface must send
                    // back filePath, fileName and fileFormat, or the replay receives nulls.
                    SDK_showAV(filePath, fileName, fileFormat, luaFunc_showAvCbk);
                }

            }
        }
    }

    /**
     * A non-static inner class, so each instance needs an enclosing Sprites. Its package-private
     * string fields carry no defaults beyond null.
     */
    public class TtInfo
    {
        String uid;
        String nickname;
        String level;
        String vip;
        String iconUrl;
        String ext;
    }

}
