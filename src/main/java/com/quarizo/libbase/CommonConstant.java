/*
 * Groups app-wide constants: storage directory paths on external storage, and a helper that reads
 * the device's Android ID.
 */
package com.quarizo.libbase;

import android.os.Environment;
import android.provider.Settings;

import com.quarizo.core.CoreApplication;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * 通用的常量
 */

public class CommonConstant {
	static DDIncementalChange $ddIncementalChange;

	public interface APP_MAIN {
	}

	/**
	 * 各种缓存目录
	 */
	public static class StoragePaths {
		/**
		 * The paths below are computed once, when this class is first loaded, from the external
		 * storage directory at that moment. picDir and apkDir sit under playerDir, not
		 * juvenileDir; for example, picDir is playerDir followed by "pic/".
		 */
		static DDIncementalChange $ddIncementalChange;
		//播放器缓存目录
		public static final String playerDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.luojilab_player/";
		//基本目录
		public static final String juvenileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/juvenile/";
		//图片目录
		public static final String picDir = playerDir + "pic/";
		//安装包目录
		public static final String apkDir = playerDir + "apk/";
	}

	/**
	 * 设备ID相关
	 */
	public static class DeviceId {
		static DDIncementalChange $ddIncementalChange;

		/**
		 * 获取 android ID
		 *
		 * @return android id
		 */
		public static String getAndroidId() {
			if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(null, 2041041362, new Object[0])) {
				return (String) $ddIncementalChange.accessDispatch(null, 2041041362);
			} else {
				// Reads Settings.Secure.ANDROID_ID through the content resolver of
				// CoreApplication.getCoreApp(), so that application object must be available.
				// Without a redirect, the lookup runs again on every call.
				return Settings.Secure.getString(CoreApplication.getCoreApp().getContentResolver(), Settings.Secure.ANDROID_ID);
			}
		}
	}
}
