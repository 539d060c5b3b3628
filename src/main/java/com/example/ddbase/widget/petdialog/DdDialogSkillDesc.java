/*
 * A ContentDialog showing a skill's icon, title and description, which closes itself when confirm
 * is tapped. createContentView inflates the layout and binds the three views. The setters write
 * straight into those views, so calling one before the content view is built throws
 * NullPointerException.
 */
package com.example.ddbase.widget.petdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.example.ddbase.R;
import com.example.ddbase.widget.common.DDImageView;
import com.example.ddbase.widget.common.DDTextView;

public class DdDialogSkillDesc extends ContentDialog {

    private DDImageView iconView;
    private DDTextView titleView;
    private DDTextView descView;

    public DdDialogSkillDesc(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching; the base dialog places the returned view itself.
        View view = inflater.inflate(R.layout.dialog_skill_desc, null, false);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new com.vondear.rxtools.interfaces.a_2() {
            @Override
            public void a(View v) {
                // Confirm only closes the dialog; no callback is made.
                closeDialog();
            }
        });
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        iconView = view.findViewById(R.id.iv_image);
        titleView = view.findViewById(R.id.tv_title);
        descView = view.findViewById(R.id.tv_desc);
    }

    public void setIconResource(int resId) {
        // resId must be a drawable resource id, not a bitmap or color.
        iconView.setImageResource(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public interface OnSkillUpClickListener {
        void onConfirm();
    }
}
