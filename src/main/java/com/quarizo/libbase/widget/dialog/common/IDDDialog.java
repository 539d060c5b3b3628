/*
 * Contract for sheets that are built, shown and returned in one call.
 */
package com.quarizo.libbase.widget.dialog.common;

import android.support.design.widget.BottomSheetDialog;

public interface IDDDialog {

    /**
     * 创建并显示对话框
     */
    BottomSheetDialog showBottomSheetDialog();
}
