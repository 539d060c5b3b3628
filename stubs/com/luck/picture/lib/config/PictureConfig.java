// Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib, not served): the request code
// of a pick, selection modes and media kinds as the picked LocalMedia's pictureToVideo reports them.
package com.luck.picture.lib.config;

public final class PictureConfig {

    private PictureConfig() {
    }

    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
}
