/*
 * Scales a width and height pair in place so it fits between minSize and maxSize with the aspect
 * ratio kept, using integer arithmetic that truncates.
 */
package com.quarizo.livepanel.ui.utils

/**
 * @brief 图片尺寸调整工具类
 */
object ImageSizeUtils {
    /**
     * @brief
     * 根据最大边的宽高， 返回适合的大小
     * @param size 图片宽高
     *
     * @param maxSize 最大的边的大小
     *
     * @param minSize 最小的边的大小
     */
    fun fitSize(size: IntArray, maxSize: Int, minSize: Int) {
        val width = size[0]
        val height = size[1]

        // When shrinking, the side that is further over becomes maxSize. For example, 800x400 with
        // maxSize 400 gives 400x200.
        if (width > maxSize || height > maxSize) {
            if ((width / maxSize.toFloat()) > (height / maxSize.toFloat())) {
                size[0] = maxSize
                size[1] = height * maxSize / width
            } else {
                size[1] = maxSize
                size[0] = width * maxSize / height
            }
        } else if (width < minSize || height < minSize) {
            // When growing, the shorter side becomes minSize. For example, 50x100 with minSize 100
            // gives 100x200.
            var newWidth = minSize
            var newHeight = minSize
            if ((width / minSize.toFloat()) > (height / minSize.toFloat())) {
                newWidth = ((minSize / height.toFloat()) * width.toFloat()).toInt()
            } else {
                newHeight = ((minSize / width.toFloat()) * height.toFloat()).toInt()
            }

            // The grown pair is capped again. For example, 20x400 with min 100 and max 500 becomes
            // 100x2000 and then 25x500, so the short side ends below minSize.
            if (newWidth > maxSize || newHeight > maxSize) {
                if ((newWidth / maxSize.toFloat()) > (newHeight / maxSize.toFloat())) {
                    size[0] = maxSize
                    size[1] = newHeight * maxSize / newWidth
                } else {
                    size[1] = maxSize
                    size[0] = newWidth * maxSize / newHeight
                }
            } else {
                size[0] = newWidth
                size[1] = newHeight
            }
        } else {
            size[0] = width
            size[1] = height
        }
    }
}
