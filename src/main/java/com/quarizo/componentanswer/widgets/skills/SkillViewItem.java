/*
 * Draws one skill button: an icon whose artwork and enabled state follow the skill's usability,
 * plus a countdown label and a progress bar for the cooldown. loadDatas stores the model and sorts
 * it into three cases: usable, cooling down (enable 1 and coolTime nonzero), or otherwise
 * unusable. setSkillImage then picks the icon for the skillPid and shows or hides the countdown
 * views. Nothing here advances the countdown; the caller must update the model and call loadDatas
 * again to repaint.
 */
package com.quarizo.componentanswer.widgets.skills;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quarizo.componentanswer.R;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.textview.IGCTextView;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SkillViewItem extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int STATE_UN_USEFUL = 0;
    public static final int STATE_USEFUL = 1;
    public static final int STATE_HOLD_ON = 2;

    /**
     * Written by setState and by the usable branch of loadDatas; the other branches keep the
     * previous value.
     */
    private int STATE_CURRENT = STATE_USEFUL;

    View mView;
    private DDImageView imvSkillObject;
    private IGCTextView tvTimeCount;
    private ProgressBar pg_bar;
    @Expose
    @SerializedName("mdata")
    public SkillModel mdata;

    public SkillViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without a parent, then added with MATCH_PARENT params so the inflated layout
        // fills this frame.
        this.mView = AutoPointInflater.from(context).inflate(R.layout.dd_answer_skill_view_item, null);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(mView, params);
        imvSkillObject = (DDImageView) mView.findViewById(R.id.imv_skill_object);
        tvTimeCount = (IGCTextView) mView.findViewById(R.id.tv_time_count);

        pg_bar = (ProgressBar) mView.findViewById(R.id.pg_bar);

    }

    public SkillViewItem(Context context) {
        // All constructors chain to the three-argument one, so the layout is inflated and the
        // views are looked up exactly once.
        this(context, null);
    }

    public SkillViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void loadDatas(SkillModel mdata) {
        if (PatchProxy.proxy(new Object[]{mdata}, this, changeQuickRedirect, false, 2254, new Class[]{SkillModel.class}, void.class).isSupported) {
            return;
        }
        this.mdata = mdata;
        if (this.mdata.checkEnable()) {
            // The countdown text is not cleared here; setSkillImage hides it in this case instead.
            imvSkillObject.setEnabled(true);
            STATE_CURRENT = STATE_USEFUL;
            setSkillImage(mdata, true);
        } else {
            // The cooling-down case: coolTime 5 shows "5S". The last branch covers enable other
            // than 1, or loc_enable false with no cooldown, and clears the text.
            if (this.mdata.getEnable() == 1 && this.mdata.getCoolTime() != 0) {

                imvSkillObject.setEnabled(false);
                tvTimeCount.setEnabled(false);

                tvTimeCount.setText(mdata.getCoolTime() + "S");
                setSkillImage(mdata, false);
            } else {
                imvSkillObject.setEnabled(false);

                tvTimeCount.setEnabled(false);
                tvTimeCount.setText("");
                setSkillImage(mdata, false);

            }
        }


    }

    public void setState(int state) {
        this.STATE_CURRENT = state;
    }

    void setSkillImage(SkillModel skill, boolean enabled) {
        if (PatchProxy.proxy(new Object[]{skill, new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2255, new Class[]{SkillModel.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // The literals equal TYPE_DELETE_ERROR, TYPE_ADD_CD_TIME and TYPE_REANSWER; any other
        // skillPid keeps the previous background.
        if (skill.getSkillPid() == 1001) {
            if(enabled){
                imvSkillObject.setBackgroundResource(R.mipmap.ic_skill_delete);
            }else{
                imvSkillObject.setBackgroundResource(R.mipmap.ic_skill_delete_disable);
            }

        } else if (skill.getSkillPid() == 1005) {
            if(enabled){
                imvSkillObject.setBackgroundResource(R.mipmap.ic_skill_delay);
            }else{
                imvSkillObject.setBackgroundResource(R.mipmap.ic_skill_delay_disable);
            }

        } else if (skill.getSkillPid() == 1002) {
            if(enabled){
                imvSkillObject.setBackgroundResource(R.mipmap.ic_skill_return);
            }else{
                imvSkillObject.setBackgroundResource(R.mipmap.ic_skill_return_disable);
            }

        }
        // The countdown views are visible only when the skill is disabled and cooldown remains.
        if(enabled){
            tvTimeCount.setVisibility(INVISIBLE);
            pg_bar.setVisibility(INVISIBLE);
        }else{
            if(skill.getCoolTime()!=0){
                tvTimeCount.setVisibility(VISIBLE);
                pg_bar.setVisibility(VISIBLE);
            }else{
                tvTimeCount.setVisibility(INVISIBLE);
                pg_bar.setVisibility(INVISIBLE);
            }

        }
        // Both progress layers get the same elapsed percent, for example 70 when 3 of 10 remain.
        pg_bar.setProgress(skill.getRestTimePercent());
        pg_bar.setSecondaryProgress(skill.getRestTimePercent());
    }

    public void notifyDatas() {
    }



}
