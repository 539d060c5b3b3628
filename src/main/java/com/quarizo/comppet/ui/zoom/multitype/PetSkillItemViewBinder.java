/*
 * Binds each PetSkillInfoBean to a row of a multitype RecyclerView list. onCreateViewHolder
 * inflates the data-binding layout once, and onBindViewHolder fills in the name, level and upgrade
 * cost. It then styles the upgrade button by max level and cost, chooses the effect text and icon
 * from skillPid, wires both click areas to the listener, and queues the entry animation. Both the
 * row icon and the description callback index into skillIcons.
 */
package com.quarizo.comppet.ui.zoom.multitype;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.comppet.PetResource;
import com.quarizo.comppet.databinding.ItemPetSkillBinding;
import com.quarizo.comppet.helper.PetGuideHelper;
import com.quarizo.comppet.ui.zoom.bean.PetSkillInfoBean;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;

import java.text.MessageFormat;
import java.util.Arrays;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 宠物技能列表
 */
public class PetSkillItemViewBinder extends ItemViewBinder<PetSkillInfoBean,
        PetSkillItemViewBinder.PetSkillViewHolder> {

    private OnSkillUpListener skillUpListener;
    /**
     * Indexes 0 to 4 stand for skillPid "1001" to "1005", both in the switch and in the list built
     * before the description click handler, so reordering this array changes both.
     */
    private int skillIcons[] = {PetResource.Drawable.ic_skill_delete,
            PetResource.Drawable.ic_skill_return, PetResource.Drawable.ic_skill_box,
            PetResource.Drawable.ic_skill_up,PetResource.Drawable.ic_skill_delay};

    /**
     * onSkillUp fires from the upgrade area only for skills not at max level, and onSkillDesc
     * fires from the description area with the row's icon resource.
     */
    public interface OnSkillUpListener {
        void onSkillUp(final PetSkillInfoBean skill);

        void onSkillDesc(final int resID, final PetSkillInfoBean skill);
    }

    /**
     * The listener may be null, and each click handler checks for that before calling it.
     */
    public PetSkillItemViewBinder(OnSkillUpListener listener) {
        skillUpListener = listener;
    }

    @NonNull
    @Override
    protected PetSkillViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // The parent is not attached here because RecyclerView adds the row itself.
        final ItemPetSkillBinding binding = DataBindingUtil.inflate(inflater,
                PetResource.Layout.item_pet_skill_item, parent, false);
        return new PetSkillViewHolder(binding.getRoot(), binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull final PetSkillViewHolder holder,
                                    @NonNull final PetSkillInfoBean skillInfo) {
        Context context = holder.itemView.getContext();
        holder.binding.tvSkillName.setText(skillInfo.getSkillName());
        holder.binding.tvSkillLevel.setText(MessageFormat.format("LV.{0}", skillInfo.getSkillLevel().toString()));
        // A numeric value is formatted with the default locale's grouping, so 1500 may show as
        // "1,500积分".
        holder.binding.tvUpgradeIntegral.setText(MessageFormat.format("{0}积分", skillInfo.getNextLevelGrade()));

        // For an unknown skillPid both strings stay empty, so the effect text is blank.
        String desc = "";
        String percent = "";
        // A fullLevel of 1 means the skill is maxed, so the cost and upgrade label are hidden and
        // a flat grey background is used.
        if (skillInfo.getFullLevel() == 1) {
            holder.binding.tvUpgradeIntegral.setVisibility(View.GONE);
            holder.binding.tvUpgrade.setVisibility(View.GONE);
            holder.binding.tvFullLevel.setVisibility(View.VISIBLE);
            holder.binding.layoutSkillUp.setBackgroundColor(Color.parseColor("#F7F7F7"));
        } else {
            // When the next-level cost is above getCurrentLevel, for example 200 against 150, the
            // button is greyed. This changes only the look, and the click handler still fires
            // while fullLevel is 0.
            if (skillInfo.getNextLevelGrade() > skillInfo.getCurrentLevel()) {
                holder.binding.tvUpgradeIntegral.setTextColor(Color.parseColor("#AAAAAA"));
                holder.binding.tvUpgrade.setTextColor(Color.parseColor("#AAAAAA"));
                holder.binding.layoutSkillUp.
                        setBackgroundResource
                                (PetResource.Drawable.pet_space_button_advance_skill_unable);
            } else {
                holder.binding.tvUpgradeIntegral.setTextColor(Color.WHITE);
                holder.binding.tvUpgrade.setTextColor(Color.WHITE);
                holder.binding.layoutSkillUp.
                        setBackgroundResource
                                (PetResource.Drawable.pet_space_button_advance_skill_normal);
            }

            // Rows are recycled, so a row last bound to a maxed skill would keep its hidden views
            // unless visibility is reset here.
            holder.binding.tvUpgradeIntegral.setVisibility(View.VISIBLE);
            holder.binding.tvUpgrade.setVisibility(View.VISIBLE);
            holder.binding.tvFullLevel.setVisibility(View.GONE);
        }

        switch (skillInfo.getSkillPid()) {
            //宝箱掉落率提升
            case "1003":
                desc = "宝箱掉落率：";
                percent = MessageFormat.format("{0}%", skillInfo.getIncreaseSuccessRate());
                holder.binding.ivSkillIcon.setImageResource(skillIcons[2]);
                break;
            case "1005":
                desc = "减少：";
                percent = MessageFormat.format("{0}秒", skillInfo.getReduceTime());
                holder.binding.ivSkillIcon.setImageResource(skillIcons[4]);
                break;
            //技能增强
            case "1004":
                desc = "当前增强：";
                percent = MessageFormat.format("{0}%", skillInfo.getIncreaseSuccessRate());
                holder.binding.ivSkillIcon.setImageResource(skillIcons[3]);
                break;
            case "1001":
                desc = "技能成功率：";
                percent = MessageFormat.format("{0}%", skillInfo.getSuccessRate());
                holder.binding.ivSkillIcon.setImageResource(skillIcons[0]);
                break;
            case "1002":
                desc = "技能成功率：";
                percent = MessageFormat.format("{0}%", skillInfo.getSuccessRate());
                holder.binding.ivSkillIcon.setImageResource(skillIcons[1]);
                break;
            default:
                break;
        }

        // SpanUtils styles the segment appended just before the setter, so only the value (such as
        // "15%") turns orange, and create() puts the text into the view.
        SpanUtils.with(holder.binding.tvSkillEffect).append(desc).append(percent)
                .setForegroundColor(ContextCompat.getColor(context, PetResource.Colors.dd_base_dedao_orange))
                .create();

        // Listeners are replaced on every bind so they capture this row's current skillInfo and
        // not one from a recycled row.
        holder.binding.layoutSkillUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skillUpListener != null && skillInfo.getFullLevel() == 0) {
                    skillUpListener.onSkillUp(skillInfo);
                }
            }
        });

        // The position of skillPid in this list is the skillIcons index, for example "1004" gives
        // 3, and an unknown id gives -1.
        final int iconIndex = Arrays.asList("1001", "1002", "1003", "1004", "1005")
                .indexOf(skillInfo.getSkillPid());
        // The debouncing listener drops rapid repeat taps, so a double tap does not open the
        // description twice.
        holder.binding.viewSkillDesc.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (skillUpListener != null) {
                    // The icon passed is picked by skillPid, matching the row icon; an unknown
                    // skillPid passes 0.
                    skillUpListener.onSkillDesc(iconIndex >= 0 ? skillIcons[iconIndex] : 0, skillInfo);
                }
            }
        });

        showGuide(holder, skillInfo);
    }

    private void showGuide(final PetSkillViewHolder holder, final PetSkillInfoBean skill) {
        // A delay of 0 still defers the work to the main thread's queue after binding returns, so
        // the adapter position and getY are read later.
        holder.itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                final View container = holder.itemView;
                int index = holder.getAdapterPosition();
                // 前三项且可用时播放入场动画，否则直接显示
                if (index > 2 || !skill.isEnabled()) {
                    container.setVisibility(View.VISIBLE);
                    return;
                }
                PetGuideHelper helper = new PetGuideHelper(container, 0);
                // The animation starts 320 dp below the row's current y and
                // ends at that y.
                int top = (int) (container.getY() + SizeUtils.dp2px(320.0F));
                // If the row's y is 100 px and the density is 3, 320 dp is 960 px, so it animates
                // from 1060 to 100.
                helper.playEnterAnimation(top, (int) container.getY(), container, index);
            }
        }, 0);
    }

    /**
     * The binding is kept on the holder so each bind reaches the views without looking them up
     * again.
     */
    static class PetSkillViewHolder extends RecyclerView.ViewHolder {

        ItemPetSkillBinding binding;

        PetSkillViewHolder(View itemView, ItemPetSkillBinding b) {
            super(itemView);
            this.binding = b;
        }

    }

}
