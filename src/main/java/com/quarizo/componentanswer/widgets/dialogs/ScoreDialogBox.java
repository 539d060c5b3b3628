/*
 * Wraps an AlertDialog that displays a score string and closes from its own close icon. The
 * constructor builds the dialog at once, so setScore, show, dismiss and isShowing can follow in
 * any order; setScore writes straight into the text view captured during construction. Each method
 * first offers the call to the PatchProxy hook and returns the hook's result when the hook handles
 * it.
 */
package com.quarizo.componentanswer.widgets.dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.quarizo.componentanswer.R;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ScoreDialogBox {
    public static ChangeQuickRedirect patchRedirect;
    private IGCTextView scoreText;
    private AlertDialog dialog;

    public ScoreDialogBox(@NonNull Context context) {
        // If the patch hook takes over createDialog, dialog and scoreText stay null; show and
        // dismiss then do nothing and isShowing returns false.
        createDialog(context);
    }

    private void createDialog(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 2231, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        View root = AutoPointInflater.from(context).inflate(R.layout.dd_answer_dialog_box, null, false);
        dialog = new AlertDialog.Builder(context).setView(root).create();
        // An empty ColorDrawable is transparent, which replaces the window's default framed
        // background so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        scoreText = root.findViewById(R.id.tv_score);
        ((DDImageView) root.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2236, new Class[]{View.class}, void.class).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Dismisses only while showing; the dialog object is kept, so show can display it
                // again later.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The string is shown as given, so the caller must add any formatting or units.
     */
    public void setScore(String score) {
        if (PatchProxy.proxy(new Object[]{score}, this, patchRedirect, false, 2232, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        scoreText.setText(score);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2233, new Class[0], void.class).isSupported) {
            return;
        }
        // Null only when createDialog was handled by the patch hook.
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2234, new Class[0], void.class).isSupported) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2235, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false both when no dialog was built and when it is hidden.
        return dialog != null && dialog.isShowing();
    }


}
