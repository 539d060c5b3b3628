/*
 * A PetBaseDialog that reports a change in level and attribute as two lines, each an old value, an
 * arrow and a new value, with a confirm button that calls an optional listener. createContentView
 * finds the two text views and sets the header image. The show methods write into those views,
 * which are null until createContentView has run.
 */
package com.example.ddbase.widget.petdialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.example.ddbase.R;
import com.example.ddbase.widget.common.DDTextView;
import com.vondear.rxtools.o;

public class DdDialogNewSkillInfo extends PetBaseDialog {

    private DDTextView levelDescView;
    private DDTextView attributeDescView;
    /**
     * Optional. This class never closes the dialog itself, so with no listener set, confirm does
     * nothing.
     */
    private OnConfirmClickListener confirmListener;

    public DdDialogNewSkillInfo(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.dialog_pet_new_skill_info, null);
        Button btnConfirmButton = view.findViewById(R.id.btn_confirm);
        levelDescView = view.findViewById(R.id.tv_level_desc);
        attributeDescView = view.findViewById(R.id.tv_attribute_desc);
        btnConfirmButton.setOnClickListener(new com.vondear.rxtools.interfaces.a_2() {
            @Override
            public void a(View view) {
                if (confirmListener != null) {
                    confirmListener.onConfirmClick();
                }
            }
        });
        setHeaderImage(R.mipmap.petspace_upgradesuccess);
        return view;
    }

    public void showLevelChange(String oldLevel, String newLevel) {
        // For oldLevel "3" and newLevel "4" the text is "3 → " then "4". The orange color is
        // passed in the chain after the new value.
        o.a("")
                .a((CharSequence) (oldLevel + " → "))
                .a((CharSequence) newLevel)
                .a(ContextCompat.getColor(context, R.color.dd_base_dedao_orange))
                .a(levelDescView);
    }

    public void showAttributeChange(String oldValue, String newValue) {
        // Same format as showLevelChange, written into the attribute line.
        o.a("")
                .a((CharSequence) (oldValue + " → "))
                .a((CharSequence) newValue)
                .a(ContextCompat.getColor(context, R.color.dd_base_dedao_orange))
                .a(attributeDescView);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        // Replaces any earlier listener. The click reads this field when it fires, so the listener
        // may be set before or after the view is built.
        this.confirmListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
