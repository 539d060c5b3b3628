/*
 * A ContentDialog that asks to confirm a skill upgrade, showing its cost and the level change.
 * Confirm first calls the optional listener and then closes the dialog. The text views are bound
 * in createContentView, so the show methods must run after it.
 */
package com.example.ddbase.widget.petdialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.example.ddbase.R;
import com.example.ddbase.widget.common.DDTextView;
import com.vondear.rxtools.o;

public class DdDialogSkillUp extends ContentDialog {

    private DDTextView consumeView;
    private DDTextView tipView;
    private OnSkillUpClickListener confirmListener;

    public DdDialogSkillUp(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_skill_up, null, false);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new com.vondear.rxtools.interfaces.a_2() {
            @Override
            public void a(View v) {
                if (confirmListener != null) {
                    // The listener runs before closeDialog, while the dialog is still showing;
                    // with no listener, confirm just closes.
                    confirmListener.onConfirm();
                }
                closeDialog();
            }
        });
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        consumeView = view.findViewById(R.id.tv_consume);
        tipView = view.findViewById(R.id.tv_tip);
    }

    public void showConsume(String consume) {
        // A fixed Chinese cost label followed by consume. The orange color is passed in the chain
        // after consume.
        o.a("")
                .a((CharSequence) "升级消耗 ")
                .a((CharSequence) consume)
                .a(ContextCompat.getColor(context, R.color.dd_base_dedao_orange))
                .a(consumeView);
    }

    public void showUpgradeTip(String level, String name, String info) {
        // For level "Lv2", name "Bite" and info "Lv3" the text is "Lv2  Bite → Lv3", with two
        // spaces after the level.
        o.a("")
                .a((CharSequence) level)
                .a((CharSequence) "  ")
                .a((CharSequence) name)
                .a((CharSequence) " → ")
                .a((CharSequence) info)
                .a(ContextCompat.getColor(context, R.color.dd_base_dedao_orange))
                .a(tipView);
    }

    public void setOnSkillUpClickListener(OnSkillUpClickListener listener) {
        // Replaces any earlier listener, which is read when confirm is tapped.
        this.confirmListener = listener;
    }

    public interface OnSkillUpClickListener {
        void onConfirm();
    }
}
