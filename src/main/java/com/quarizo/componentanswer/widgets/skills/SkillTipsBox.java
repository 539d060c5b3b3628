/*
 * Shows a confirmation dialog before a skill is used and reports the user's choice to an
 * IOnListernerHandler. showTips records the skill, fills the type-to-text map and calls
 * buildDialog, which inflates a new AlertDialog, picks the description and header image by
 * skillPid, and shows it. The next button dismisses and calls onConfirm with the stored skill; the
 * close icon dismisses and calls onCancle. showTips replaces the constructor's skill before
 * building.
 */
package com.quarizo.componentanswer.widgets.skills;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.quarizo.componentanswer.R;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

public class SkillTipsBox {
    public static ChangeQuickRedirect patchRedirect;

    private AlertDialog dialog;

    SkillModel skill;
    TextView nextButton;
    DDImageView closeButton;
    DDImageView headerImage;
    IGCTextView psText;
    Context context;

    /**
     * Maps each TYPE_ constant to its prompt. showTips rewrites the three entries on each call, so
     * any values a caller put under those keys are overwritten.
     */
    public HashMap<Integer, String> descriptions = new HashMap<Integer, String>();

    IGCTextView descriptionText;

    public SkillTipsBox(SkillModel skill, Context context, IOnListernerHandler handler) {
        this.skill = skill;
        this.context = context;
        // May be null; both buttons then only dismiss the dialog.
        this.listener = handler;
    }

    public interface IOnListernerHandler {
        void onConfirm(SkillModel skill);

        void onCancle();
    }

    private IOnListernerHandler listener;

    public void showTips(SkillModel skill) {
        if (PatchProxy.proxy(new Object[]{skill}, this, patchRedirect, false, 2249, new Class[]{SkillModel.class}, void.class).isSupported) {
            return;
        }
        this.skill = skill;


        // The keys are fixed, so repeated calls overwrite the same three entries and the map never
        // grows.
        descriptions.put(SkillModel.TYPE_DELETE_ERROR, "即将使用技能，去掉一个错误答\n案，使用后该技能需要冷却");
        descriptions.put(SkillModel.TYPE_ADD_CD_TIME, "即将使用技能，减少冷却时间，\n使用后该技能需要冷却");
        descriptions.put(SkillModel.TYPE_REANSWER, "即将使用技能，答错问题重答，\n使用后该技能需要冷却");
        buildDialog();
    }

    void buildDialog() {

        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2251, new Class[0], void.class).isSupported) {
            return;
        }
        View root =  AutoPointInflater.from(context).inflate(R.layout.dd_answer_skill_tips_box, null, false);
        // Each call builds a new dialog; the field keeps only the latest one.
        dialog = new AlertDialog.Builder(context).setView(root).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        descriptionText = root.findViewById(R.id.tv_skill_description);
        headerImage = (DDImageView) root.findViewById(R.id.imv_skill_header);
        psText = root.findViewById(R.id.tv_ps);
        nextButton = root.findViewById(R.id.btn_next);
        closeButton = root.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2252, new Class[]{View.class}, void.class).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Dismisses before notifying, so a listener that opens another dialog does so
                // after this one closes.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                if (listener != null) {
                    listener.onCancle();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Concatenating with "" turns a missing entry into the text "null" instead of passing
        // null; this happens for any skillPid other than the three constants.
        descriptionText.setText("" + descriptions.get(skill.getSkillPid()));
        nextButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2253, new Class[]{View.class}, void.class).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    // Passes the skill stored at click time, which is the one last given to
                    // showTips.
                    listener.onConfirm(skill);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // An unmatched skillPid keeps the layout's default header image and leaves the ps text
        // visible.
        if (skill.getSkillPid() == SkillModel.TYPE_REANSWER) {
            headerImage.setImageResource(R.mipmap.dd_answer_skill_top_header_retry);
        } else if (skill.getSkillPid() == SkillModel.TYPE_DELETE_ERROR) {
            headerImage.setImageResource(R.mipmap.dd_answer_skill_top_header_delete);
        } else if (skill.getSkillPid() == SkillModel.TYPE_ADD_CD_TIME) {
            headerImage.setImageResource(R.mipmap.dd_answer_skill_top_header_delay);
            //减少冷却时间技能，附注文字不显示
            psText.setVisibility(View.GONE);
        }
        // Shown last, so every view is already set up when the dialog appears.
        dialog.show();

    }
}
