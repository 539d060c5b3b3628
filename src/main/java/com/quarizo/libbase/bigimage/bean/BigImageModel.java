package com.quarizo.libbase.bigimage.bean;

/**
 * A plain image (no QR variant) for the big image viewer, made from pages' own image beans.
 */
public class BigImageModel extends BigImageItemData {

    public BigImageModel(String imageUrl) {
        // An empty qrImageUrl means this image has no QR variant.
        super(imageUrl, "");
    }
}
