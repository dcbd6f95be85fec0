/*
 * Starts the app as Android does: Robolectric creates the Application that the manifest names,
 * then the activity that the MAIN/LAUNCHER intent resolves to is created and resumed. Run with
 * -Drobolectric.logging=stdout, it prints what the app logged.
 */
package com.zalvitec.kenan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zalvitec.application.DemoApplication;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(application instanceof DemoApplication);
        assertTrue(activity instanceof Sprites && Sprites.sprites == activity);
        assertEquals(List.of("setReportMode 2", "initConfig appId YOUR_DATAEYE_APP_ID channel curCh61_cid1001",
                "onResume"), messages("DCAgent"));
        assertTrue(messages("BDGameSDK").containsAll(List.of("init answered 0", "getAnnouncementInfo")));
    }

    public static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
