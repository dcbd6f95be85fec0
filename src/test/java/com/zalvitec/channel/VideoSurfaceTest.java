/*
 * Drives VideoSurface through Sprites as the app does. Sprites.SDK_showAV starts it for a result,
 * and the result it sets is handed back to Sprites by hand, so each test checks both sides.
 * Completion must reach Lua, leaving early must start the video again, and a result without
 * isFinishAV must do neither.
 */
package com.zalvitec.channel;

import static com.zalvitec.kenan.StartTest.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.zalvitec.kenan.Sprites;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoSurfaceTest {

    private Sprites sprites;
    private Intent request;
    private ActivityController<VideoSurface> video;

    @Before
    public void setUp() {
        sprites = Robolectric.buildActivity(Sprites.class).setup().get();
        // The 7 is the Lua handle; the completed-video test expects it back in the bridge log.
        Sprites.SDK_showAV("/sdcard/kenan", "intro", "mp4", 7);
        ShadowActivity.IntentForResult started = shadowOf(sprites).getNextStartedActivityForResult();
        assertEquals(12, started.requestCode);
        request = started.intent;
        video = Robolectric.buildActivity(VideoSurface.class, request).setup();
    }

    private ShadowActivity.IntentForResult result(int isFinishAV) {
        Intent result = shadowOf(video.get()).getResultIntent();
        assertTrue(video.get().isFinishing());
        // getIntExtra gives 0 when the extra is absent, so a result without isFinishAV never
        // passes for 1 or 2.
        assertEquals(isFinishAV, result.getIntExtra("isFinishAV", 0));
        // Plays the part of Android: Sprites gets the result as if VideoSurface had returned it,
        // and any activity it starts in reply is what this method returns, null when none.
        shadowOf(sprites).receiveResult(request, Activity.RESULT_OK, result);
        return shadowOf(sprites).getNextStartedActivityForResult();
    }

    @Test
    public void completedVideoCallsLua() {
        // VideoSurface sets the VideoView itself as its content, so it is the first child of the
        // content frame.
        VideoView view = (VideoView) ((ViewGroup) video.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("/sdcard/kenan/intro.mp4", shadowOf(view).getVideoPath());
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertNull(result(1));
        assertEquals(List.of("callLuaFunctionWithString 7 success", "releaseLuaFunction 7"),
                messages("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void videoLeftBeforeTheEndPlaysAgain() {
        video.pause();
        Intent again = result(2).intent;
        assertEquals(VideoSurface.class.getName(), again.getComponent().getClassName());
        for (String key : List.of("filePath", "fileName", "fileFormat")) {
            assertEquals(request.getStringExtra(key), again.getStringExtra(key));
        }
        assertEquals(List.of(), messages("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void resultWithoutIsFinishAVDoesNothing() {
        // A cancelled result whose extras lack isFinishAV, after which Sprites must neither
        // restart the video nor call Lua.
        shadowOf(sprites).receiveResult(request, Activity.RESULT_CANCELED, new Intent().putExtra("filePath", "x"));
        assertNull(shadowOf(sprites).getNextStartedActivityForResult());
        assertEquals(List.of(), messages("Cocos2dxLuaJavaBridge"));
    }
}
