/*
 * Copies an image file into a fixed folder under external storage and asks the media scanner to
 * index the copy so galleries can list it. saveImage gives each copy a timestamped name, shows a
 * success toast and reports a boolean. saveImageToFile reuses the source name, shows no toast and
 * returns the copy or null. handleImageFile only guards against a null file before calling
 * saveImage. Any exception during either copy is logged and turned into false or null.
 */
package com.quarizo.libbase.bigimage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.quarizo.libbase.R;
import com.quarizo.libbase.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class BigImageLoader {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 保存图片至相册
	 */
	public static boolean saveImage(Context context, File source) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, source}, null, changeQuickRedirect, true, 9651,
				new Class[]{Context.class, File.class}, Boolean.TYPE);
		if (proxy.isSupported) {
			return (Boolean) proxy.result;
		}
		try {
			File sdCardDir = Environment.getExternalStorageDirectory();
			File appDir = new File(sdCardDir, "sndd/images");
			// mkdirs returns false when the folder already exists, so the outcome is checked with
			// exists instead of with its return value.
			appDir.mkdirs();
			if (!appDir.exists()) {
				return false;
			}

			// Appending the current time keeps repeated saves from overwriting each other: a
			// source named abc, saved when currentTimeMillis returns 123, becomes abc123.png.
			String destName = source.getName() + System.currentTimeMillis() + ".png";
			File destFile = new File(appDir, destName);
			FileInputStream fileInputStream = new FileInputStream(source);
			BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
			FileOutputStream fos = new FileOutputStream(destFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);

			final int BUFFER = 1024 * 1024;
			byte[] data = new byte[BUFFER];
			int count;
			// Copies in chunks of up to 1 MiB until read returns -1 at the end of the file.
			while ((count = bufferedInputStream.read(data, 0, BUFFER)) > 0) {
				bos.write(data, 0, count);
			}
			bufferedInputStream.close();
			bos.close();
			fileInputStream.close();
			fos.close();
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile));
			context.sendBroadcast(intent);
			ToastUtil.showToast(context.getString(R.string.base_save_gallery_success), R.mipmap.icon_toast_success);
			return true;
		} catch (Exception e) {
			Logger.e(context.getString(R.string.base_save_gallery_failure) + e.getMessage());
			return false;
		}
	}

	/**
	 * A downloaded image file handed over by the image loader (FileRequestListener): saved to the
	 * gallery; a missing file saves nothing.
	 */
	public static boolean handleImageFile(Context context, File source) {
		// A null source returns false here, without the failure log that saveImage would write
		// when getName throws.
		if (source == null) {
			return false;
		}
		return saveImage(context, source);
	}

	/**
	 * 保存图片并返回保存后的文件
	 */
	public static File saveImageToFile(Context context, File source) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, source}, null, changeQuickRedirect, true, 9652,
				new Class[]{Context.class, File.class}, File.class);
		if (proxy.isSupported) {
			return (File) proxy.result;
		}
		try {
			File sdCardDir = Environment.getExternalStorageDirectory();
			File appDir = new File(sdCardDir, "sndd/images");
			appDir.mkdirs();
			if (!appDir.exists()) {
				return null;
			}

			// With no timestamp in the name, saving the same source again writes over the earlier
			// copy.
			String destName = source.getName() + ".png";
			File destFile = new File(appDir, destName);
			FileInputStream fileInputStream = new FileInputStream(source);
			BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
			FileOutputStream fos = new FileOutputStream(destFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);

			final int BUFFER = 1024 * 1024;
			byte[] data = new byte[BUFFER];
			int count;
			while ((count = bufferedInputStream.read(data, 0, BUFFER)) > 0) {
				bos.write(data, 0, count);
			}
			bufferedInputStream.close();
			bos.close();
			fileInputStream.close();
			fos.close();
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile));
			context.sendBroadcast(intent);
			return destFile;
		} catch (Exception e) {
			Logger.e(context.getString(R.string.base_save_gallery_failure) + e.getMessage());
			return null;
		}
	}
}
