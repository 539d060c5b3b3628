package com.quarizo.libbase.utils.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names the downloaded (encrypted) copy of an audio for a user: a file in the "sndd/audio" folder
 * (on external storage when mounted, otherwise in the app's files) named by the MD5 of the user
 * id and the audio url. The player adds the ".sndd" suffix.
 */
public class AudioCacheFileNamer {
    private final Context context;

    public AudioCacheFileNamer(Context context) {
        this.context = context;
    }

    public File getCacheDir() {
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = Environment.getExternalStorageDirectory();
        }
        // Without mounted storage the app's files folder is used; with a null context the root
        // stays null and the folder is a relative path.
        if (root == null && context != null) {
            root = context.getFilesDir();
        }
        return new File(root, "sndd/audio");
    }

    public String getFileName(String userId, String audioPath) {
        // String.valueOf turns a null id or url into "null", so nulls still name a file and all
        // share that name.
        return md5(String.valueOf(userId) + "_" + String.valueOf(audioPath));
    }

    public String getFilePath(String userId, String audioPath) {
        return new File(getCacheDir(), getFileName(userId, audioPath)).getAbsolutePath();
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // The fallback name is the decimal hashCode, not hex, so the same input gets a
            // different name than under MD5.
            return String.valueOf(text.hashCode());
        }
    }
}
