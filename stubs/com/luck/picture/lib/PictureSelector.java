// Stand-in for PictureSelector (com.luck.picture.lib, not served): picking pictures through the
// system's own picker and camera, the result read back as LocalMedia (a plain file path, as the
// library gives: a picked content address is copied into the app's cache), and an external preview.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** The result extra that carries the picked files. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    /** The app, where a picked content address is read and copied to (set by create). */
    private static Context appContext;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        if (activity != null) {
            appContext = activity.getApplicationContext();
        }
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** Picks from the gallery: files of the kind mimeType (PictureMimeType.ofImage() ...). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /** Takes a picture or a video with the camera. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /** Sets the preview's style (kept for the call; the system viewer has its own). */
    public PictureSelector themeStyle(int styleId) {
        return this;
    }

    /** Shows the picture at position of medias in the system's image viewer. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        if (activity == null || medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        String path = medias.get(position).getPath();
        if (path == null) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With no app to show images, nothing happens; PictureSelector opens its own preview
        // screen over all medias instead of one picture in an outside viewer.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The result intent that carries medias, as the picker hands it back. */
    public static Intent putIntentResult(List<LocalMedia> medias) {
        return new Intent().putExtra(EXTRA_RESULT_SELECTION, new ArrayList<>(medias));
    }

    /**
     * The files of a picker result: the list this library put in, else the pictures the system
     * picker handed back, each as a plain file path (a picture it can't read is left out).
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Serializable list = data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        if (list instanceof List) {
            result.addAll((List<LocalMedia>) list);
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPicked(result, clip.getItemAt(i).getUri());
            }
        } else {
            addPicked(result, data.getData());
        }
        return result;
    }

    private static void addPicked(List<LocalMedia> result, Uri uri) {
        String path = uri == null ? null : filePath(uri);
        if (path != null) {
            // Every picked file is reported as a JPEG image with duration 0, even a PNG or a
            // video; PictureSelector reports each file's own type.
            result.add(new LocalMedia(path, 0, PictureMimeType.ofImage(), "image/jpeg"));
        }
    }

    /** The file of a picked address: a file address's own path, else a copy in the app's cache. */
    private static String filePath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        String extension = "image/png".equals(type) ? "png" : "image/gif".equals(type) ? "gif" : "jpg";
        File dir = new File(appContext.getCacheDir(), "picked");
        File copy = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + "." + extension);
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            dir.mkdirs();
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy.getPath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
