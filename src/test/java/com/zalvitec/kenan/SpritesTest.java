/*
 * Runs the static entry points of Sprites against the stubbed Baidu SDK, DataEye agent and Lua
 * bridge, and checks what each leaves in the log. Setup starts the activity, lets the SDK's posted
 * init answer run, then clears the log so each test sees only its own calls. Tests idle the main
 * looper after an entry point before reading its results, and answer the stub's dialogs by
 * clicking their buttons.
 */
package com.zalvitec.kenan;

import static com.zalvitec.kenan.StartTest.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.baidu.gamesdk.BDGameSDK;
import com.zalvitec.channel.ChannelJni;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpritesTest {

    private ActivityController<Sprites> controller;
    private Sprites sprites;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Sprites.class).setup();
        sprites = controller.get();
        idle();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        // paid is static and outlives this test instance, so it is reset for the next test.
        BDGameSDK.paid = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answerDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling after the click runs anything the button handlers posted before the log is read.
        idle();
    }

    private static List<String> lua() {
        return messages("Cocos2dxLuaJavaBridge");
    }

    @Test
    public void loginConfirmGivesUserAndCancelGivesMinusOne() {
        Sprites.SDK_login(3, 4);
        idle();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        Sprites.SDK_login(5, 6);
        idle();
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        // Handle 3 gets the stub's uid and token as JSON with an empty userName; a cancel (stub
        // code -20) gives "-1". Each handle is released after its one call.
        assertEquals(List.of("callLuaFunctionWithString 3 {\"userId\":\"" + BDGameSDK.getLoginUid()
                        + "\",\"userName\":\"\",\"session\":\"" + BDGameSDK.getLoginAccessToken() + "\"}",
                "releaseLuaFunction 3", "callLuaFunctionWithString 5 -1", "releaseLuaFunction 5"), lua());
    }

    @Test
    public void logoutForgetsTheLogin() {
        Sprites.SDK_login(3, 4);
        idle();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertNotNull(BDGameSDK.getLoginUid());
        Sprites.SDK_logout();
        idle();
        assertNull(BDGameSDK.getLoginUid());
    }

    @Test
    public void exitAndBackKeyOpenTheExitDialog() {
        Sprites.SDK_exit();
        idle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit the game?", shadowOf(exit).getMessage());
        exit.dismiss();
        sprites.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
        // Each request builds a new exit dialog, so the back key's dialog is not the dismissed
        // one.
        assertTrue(back != exit && back.isShowing());
        assertEquals("Exit the game?", shadowOf(back).getMessage());
    }

    @Test
    public void resetHandleIsCalledOnceOnSuccess() {
        Sprites.SDK_login(3, 4);
        // Codes -21 and -1 are ignored; the first 0 from either listener calls handle 4 and
        // releases it, so the second 0 calls nothing. A new login registers 6, which again answers
        // once.
        BDGameSDK.changeAccountListener.onResponse(-21, "", null);
        BDGameSDK.sessionInvalidListener.onResponse(-1, "", null);
        BDGameSDK.changeAccountListener.onResponse(0, "", null);
        BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
        Sprites.SDK_login(5, 6);
        BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
        BDGameSDK.changeAccountListener.onResponse(0, "", null);
        assertEquals(List.of("callLuaFunctionWithString 4 success", "releaseLuaFunction 4",
                "callLuaFunctionWithString 6 success", "releaseLuaFunction 6"), lua());
    }

    @Test
    public void payAnswersByResultAndFailsContentItCannotRead() {
        String order = "{\"orderID\":\"o1\",\"productName\":\"gems\",\"productId\":\"p9\",\"productCost\":\"600\",\"roleId\":\"r1\"}";
        Sprites.SDK_Pay(8, order);
        idle();
        // While paid is false the stub answers -31 with "not paid"; the toast shows that
        // description and Lua gets "2".
        assertEquals("支付失败：not paid", ShadowToast.getTextOfLatestToast());
        BDGameSDK.paid = true;
        Sprites.SDK_Pay(9, order);
        idle();
        // Content that cannot be read answers 2, the same as a failed payment; "6.00" below fails
        // the same way.
        Sprites.SDK_Pay(10, "gems");
        idle();
        Sprites.SDK_Pay(11, order.replace("600", "6.00"));
        idle();
        assertEquals(List.of("callLuaFunctionWithString 8 2", "releaseLuaFunction 8",
                "callLuaFunctionWithString 9 1", "releaseLuaFunction 9",
                "callLuaFunctionWithString 10 2", "releaseLuaFunction 10",
                "callLuaFunctionWithString 11 2", "releaseLuaFunction 11"), lua());
        // The first pay log is request 8's, as setUp cleared the log: productCost 600 is passed as
        // 600 fen unchanged, ratio is 1 and ext starts with roleId and productId joined by
        // underscores.
        assertTrue(messages("BDGameSDK").get(0).startsWith(
                "pay serial o1, product gems, price 600 fen, ratio 1, ext r1_p9_2000011, uid "));
    }

    @Test
    public void copyStringFromThreadWithNoLooper() throws Exception {
        // A plain thread has no Looper; no idle follows, so the clip is already set when the
        // thread ends.
        Thread glThread = new Thread(() -> Sprites.SDK_copyString("room 42"));
        glThread.start();
        glThread.join();
        ClipboardManager clipboard = Sprites.getContext().getSystemService(ClipboardManager.class);
        assertEquals("room 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deviceIdJoinsImeiAndMac() {
        String mac = Sprites.getContext().getSystemService(WifiManager.class).getConnectionInfo().getMacAddress();
        // With no IMEI the part before the underscore is empty; once the telephony shadow has one,
        // the result is IMEI_MAC.
        assertEquals("_" + mac, Sprites.SDK_getDeviceId());
        shadowOf(Sprites.getContext().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        assertEquals("860000000000001_" + mac, Sprites.SDK_getDeviceId());
    }

    @Test
    public void usedMemoryPercent() throws Exception {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = 1536L << 20;
        memoryInfo.totalMem = 4096L << 20;
        shadowOf(sprites.getSystemService(ActivityManager.class)).setMemoryInfo(memoryInfo);
        Method percent = ChannelJni.class.getDeclaredMethod("SDK_getAvailMemoryUsedPercent");
        percent.setAccessible(true);
        // 1536 MiB free of 4096 leaves 2560 used, 62.5%, which comes back as the int 62, so the
        // fraction is dropped.
        assertEquals(62, percent.invoke(null));
    }

    @Test
    public void voiceFolderFollowsStorageState() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Sprites.voice_path, Sprites.getVoiceFolder());
        assertTrue(Sprites.createFolder() && new File(Sprites.voice_path).isDirectory());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        File internal = new File(sprites.getFilesDir(), "voice");
        // Without mounted external storage the folder is voice under the app's files directory,
        // given with a trailing slash.
        assertEquals(internal.getPath() + "/", Sprites.getVoiceFolder());
        assertTrue(Sprites.createFolder() && internal.isDirectory());
    }

    @Test
    public void roleDataAndVoiceIdsThatAreNotParsedThrow() {
        assertThrows(JSONException.class, () -> Sprites.SDK_setRoleData("enter", "roleId=1"));
        assertThrows(NumberFormatException.class, () -> Sprites.YY_Api(7, "1", "x", "", "", ""));
        // Both throw before anything with what 7 reaches m_handler.
        assertFalse(Sprites.m_handler.hasMessages(7));
    }

    @Test
    public void lifecycleReachesDataEyeAndSdk() {
        controller.pause().resume();
        sprites.finish();
        assertEquals(List.of("onPause", "onResume"), messages("DCAgent"));
        // setUp cleared the start-up onResume, so only this pause and resume are logged; finish()
        // alone, with no onDestroy driven, adds closeFloatView for the SDK.
        assertEquals(List.of("onPause", "onResume", "closeFloatView"), messages("BDGameSDK"));
    }
}
