/*
 * Decides from the patch info whether the running app version needs a new patch file, fetches it
 * to a temporary file, checks its md5, moves it into place and stores its id and md5 in the
 * preferences named by PatchManager.SP_NAME. Listener calls come in order: onLoadPatchInfoStart,
 * then either onNoPatchFound, or onLoaderPatchInfoSuccess followed by onNoNewPatch or by
 * onLoadPatchFileStart and success or failure. loadPatchFromNetwork runs the steps on a new
 * thread, run on the caller's.
 */
package com.luojilab.ddfix.patch.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.luojilab.ddfix.patch.PatchManager;
import com.luojilab.ddfix.patch.listener.DefaultPatchLoaderListener;
import com.luojilab.ddfix.patch.log.PatchLog;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Fetches the patch named by the patch info (JSON: version, patch_id, patch_md5, patch_url) for the
 * running app version into the patch dir, checks its md5 and hands the file name to the loader
 * listener. A file with the stored md5 is not fetched again. Runs on a background thread.
 */
public class PatchDownLoader {

    private final JSONObject patchInfo;
    private final String appCurVersion;
    private final Context context;
    private final String appPatchId;
    private final DefaultPatchLoaderListener listener;
    private final File apkPath;

    public PatchDownLoader(JSONObject patchInfo, String appCurVersion, Context context, String appPatchId,
                           DefaultPatchLoaderListener listener, File apkPath) {
        this.patchInfo = patchInfo;
        this.appCurVersion = appCurVersion;
        this.context = context;
        this.appPatchId = appPatchId;
        this.listener = listener;
        this.apkPath = apkPath;
    }

    public void loadPatchFromNetwork() {
        // A new thread on each call, so listener callbacks arrive on that thread, not the
        // caller's.
        Thread t = new Thread(this::run, "ddfix-download");
        t.start();
    }

    /** The work of loadPatchFromNetwork, on the calling thread. */
    public void run() {
        listener.onLoadPatchInfoStart();
        if (patchInfo == null) {
            listener.onNoPatchFound(appCurVersion);
            return;
        }
        // Info without a version is taken as matching the running one; missing url or md5 become
        // empty strings.
        String version = patchInfo.optString("version", appCurVersion);
        String url = patchInfo.optString("patch_url", "");
        String md5 = patchInfo.optString("patch_md5", "");
        // && binds tighter than ||: no patch when the version differs from a non-null running
        // version, or when the url is empty; e.g. running "2.1" with info "2.0" gives
        // onNoPatchFound.
        if (appCurVersion != null && !appCurVersion.equals(version) || Utils.isEmpty(url)) {
            listener.onNoPatchFound(appCurVersion);
            return;
        }
        listener.onLoaderPatchInfoSuccess(md5, url);
        SharedPreferences sp = context.getSharedPreferences(PatchManager.SP_NAME, Context.MODE_PRIVATE);
        // The md5 is part of the name, so each patch content gets its own file, e.g. id "p1" with
        // md5 "ab12" gives "p1_ab12.apk".
        String fileName = appPatchId + "_" + md5 + ".apk";
        File target = new File(apkPath, fileName);
        // Skipped only when the stored md5 matches and the file is still on disk; a deleted file
        // is fetched again.
        if (md5.equals(sp.getString(PatchManager.SP_PATCH_MD5, null)) && target.exists()) {
            listener.onNoNewPatch(appCurVersion);
            return;
        }
        listener.onLoadPatchFileStart();
        try {
            // Writing under a .tmp name keeps a half-written download from taking the target name.
            File tmp = new File(apkPath, fileName + ".tmp");
            download(url, tmp);
            // An empty md5 skips the check; case is ignored because md5Of returns lowercase hex.
            if (!Utils.isEmpty(md5) && !md5.equalsIgnoreCase(md5Of(tmp))) {
                tmp.delete();
                throw new IllegalStateException("patch md5 mismatch");
            }
            if (!tmp.renameTo(target)) {
                throw new IllegalStateException("cannot move patch file");
            }
            // commit writes before returning, so id and md5 are stored before success is reported.
            sp.edit().putString(PatchManager.PATCH_ID, appPatchId).putString(PatchManager.SP_PATCH_MD5, md5).commit();
            listener.onLoaderPatchSuccess(target.getName());
        } catch (Throwable e) {
            PatchLog.e("patch download failed", e);
            listener.onLoaderPatchFailed(e);
        }
    }

    private static void download(String url, File out) throws Exception {
        // file: URLs are copied from local disk with no HTTP request.
        if (url.startsWith("file:")) {
            Utils.copy(new File(new URL(url).toURI()), out);
            return;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            // Any status other than 200 fails the download.
            if (conn.getResponseCode() != 200) {
                throw new IllegalStateException("http " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Hashes the file in 8 KB blocks and returns 32 lowercase hex characters, two per digest byte.
     */
    static String md5Of(File f) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(f)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                md.update(buf, 0, n);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : md.digest()) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
