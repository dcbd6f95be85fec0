/*
 * Returns fixed channel settings as static methods: channel identifiers, a login background JSON
 * array, the main activity class path and two payment flags. It also reports the device's memory
 * use as a percentage read from ActivityManager.
 */
package com.zalvitec.channel;

import android.app.ActivityManager;
import android.content.Context;

import com.zalvitec.kenan.Sprites;

public class ChannelJni {
	//=========================================//
	//提供给c++层通过反射调用的函数
	//=========================================//
	//获得渠道
	public static  String SDK_getChannel() {
		return "2000011";
	}

	//SDK_getDataEyeChannel
	public static  String SDK_getDataEyeChannel() {
		return "curCh61_cid1001";
	}

	//登录背景配置
	//[{"name":"ui/login/login_bg.jpg"}]
	public static  String SDK_getLoginBgConfig() {
		return "[{\"name\":\"ui/login/login_bg.jpg\",\"protocolRed\":255,\"protocolBlue\":255,\"protocolGreen\":255}]";
	}

	//获得主activity的包名
	public static  String SDK_getPackbackName() {
		return "com/zalvitec/kenan/Sprites";
	}

	//是否使用json方式支付
	public static  boolean SDK_isUsePayByJson() {
		return true;
	}

	//是否需要支付查单
	public static  boolean SDK_isPayQueryOrder() {
		return true;
	}

	/**
	 * Used memory is 100 minus the available share, truncated toward zero. For example, 1.5 GB
	 * free of 4 GB gives 100 - 37.5 = 62.5, which is returned as 62. Requires Sprites.onCreate to
	 * have set Sprites.sprites, or the first line throws NullPointerException.
	 */
	private static int SDK_getAvailMemoryUsedPercent() {
		ActivityManager am = (ActivityManager)Sprites.sprites.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		int percent = (int)(100.0 - (double)mi.availMem/mi.totalMem*100);
		return percent;
	}
}
