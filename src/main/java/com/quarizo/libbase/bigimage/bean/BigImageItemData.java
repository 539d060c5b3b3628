package com.quarizo.libbase.bigimage.bean;

import java.io.Serializable;

/**
 * One page of the big image viewer: the image, and the variant with a QR code that QR mode saves
 * and shares instead.
 */
public class BigImageItemData implements Serializable {

    public String imageUrl;
    public String qrImageUrl;

    public BigImageItemData(String imageUrl) {
        this(imageUrl, "");
    }

    public BigImageItemData(String imageUrl, String qrImageUrl) {
        // Null URLs become empty strings here, so the getters start out non-null; the public
        // fields can still be set to null later.
        this.imageUrl = imageUrl == null ? "" : imageUrl;
        this.qrImageUrl = qrImageUrl == null ? "" : qrImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getQrImageUrl() {
        return qrImageUrl;
    }
}
