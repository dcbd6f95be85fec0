/*
 * Registers the Baidu game SDK with the application object as soon as the process starts.
 */
package com.zalvitec.application;

import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;

public class DemoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BDGameSDK.initApplication(this);
    }

}
