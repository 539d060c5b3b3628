// Stand-in for TakePhoto (com.jph.takephoto.model.TImage, not served): one picked or captured
// picture: its file path and, when compressed, the compressed file.
package com.jph.takephoto.model;

public class TImage {

    private String originalPath;
    private String compressPath;

    public static TImage of(String path) {
        TImage image = new TImage();
        image.originalPath = path;
        return image;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
