/*
 * Contract for a model that builds an image URL for a given width and height.
 */
package com.quarizo.libbase.widget.common;

/**
 * 自定义的尺寸分辨率
 */
public interface CustomImageSizeModel {

    String requestCustomSizeUrl(int width, int height);
}
