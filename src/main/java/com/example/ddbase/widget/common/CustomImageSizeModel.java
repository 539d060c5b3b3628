/*
 * Lets an image model supply a URL suited to a requested width and height.
 */
package com.example.ddbase.widget.common;

/**
 * 根据传入的控件大小，自动获取合适尺寸图片
 */
public interface CustomImageSizeModel {
    public String requestCustomSizeUrl(int width, int height);
}
