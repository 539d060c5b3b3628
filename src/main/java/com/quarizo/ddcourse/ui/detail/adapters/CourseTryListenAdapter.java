/*
 * Shows the lessons of a course as list rows, with each row holding a title, duration and study
 * count, listening progress, quiz score, playback icon and a download marker. getView reuses a
 * ViewHolder kept in the view's tag, and bind fills the row from a CourseDetailListBean. Progress
 * comes from the AudioEntity that PlayEngine stores under the lesson's audio id. The playing icon
 * depends on two checks: whether the player's playing audio id matches the lesson, and whether the
 * current audio's album id equals playingAlbumId, which setPlayingAlbumId sets. Taps on the stars
 * area or the answer icon go to an ICourseItemHandler, taken from targetClass when it implements
 * that interface.
 */
package com.quarizo.ddcourse.ui.detail.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarizo.bizmodel.bean.course.CourseDetailListBean;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.ddcourse.AppResources;
import com.quarizo.ddcourse.ui.detail.ICourseItemHandler;
import com.quarizo.libbase.adapter.BaseListAdapter;
import com.quarizo.libbase.playengine.PlayEngine;
import com.quarizo.libbase.utils.AudioUtils;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.download.IconDownLoadStatus;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.AutoPointTracker;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;

import java.text.MessageFormat;
import java.util.List;

public class CourseTryListenAdapter extends BaseListAdapter<CourseDetailListBean> {

    /**
     * Stays -1 until setPlayingAlbumId receives a parseable id; bind compares it with the current
     * audio's album id to choose the bold playing state.
     */
    private long playingAlbumId = -1;
    /**
     * Stays null when targetClass is null or does not implement ICourseItemHandler; answer taps
     * then do nothing.
     */
    public ICourseItemHandler itemHandler;

    public CourseTryListenAdapter(List<CourseDetailListBean> mData, Context mContext, Object targetClass, Object eventBusTamp) {
        super(mData, mContext, targetClass, eventBusTamp);
        if (targetClass != null) {
            if (targetClass instanceof ICourseItemHandler) {
                itemHandler = (ICourseItemHandler) targetClass;
            }
        }

    }

    /**
     * A null or non-numeric id makes parseLong throw, and the exception is swallowed, so the
     * previous value stays. For example, "123" sets 123, while "abc" leaves the field unchanged.
     */
    public void setPlayingAlbumId(String albumId) {
        try {
            this.playingAlbumId = Long.parseLong(albumId);
        } catch (Exception ignore) {
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The row view is inflated only when nothing is recycled; otherwise the cached holder
            // is reused.
            convertView = AutoPointInflater.wrap(LayoutInflater.from(mContext)).inflate(AppResources.Layout.item_try_listen, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every row is fully rebound, because recycled views carry the previous lesson's colours,
        // visibility and icons.
        bindComment((CourseDetailListBean) getItem(position), holder);
        return convertView;
    }

    private void bindComment(final CourseDetailListBean item, final ViewHolder holder) {

        //内容处理
        holder.bind(item);

    }


    /**
     * An inner class, so bind can read playingAlbumId, itemHandler and mContext.
     */
    protected class ViewHolder {
        private DDImageView imvIconPlay, imvTagAdd;
        private IGCTextView tvAudioTitle, tvDurationAndLeaned;
        private IGCTextView tvListenPercent;
        LinearLayout lnStars;
        private IGCTextView tvAnswerLabel;
        private IGCTextView tvAnswerResult;
        ImageView iconAnswerStatus;
        IconDownLoadStatus imvDownLoadStatuIcon;
        private IGCTextView tvTagLastListen;
        View divider;
        /**
         * The click handlers read this field, so after a rebind they pass the newly bound lesson
         * to the handler.
         */
        CourseDetailListBean data;

        public ViewHolder(View itemView) {
            imvIconPlay = (DDImageView) itemView.findViewById(AppResources.Id.imvIconPlay);
            imvTagAdd = (DDImageView) itemView.findViewById(AppResources.Id.imvTagAdd);
            tvAudioTitle = (IGCTextView) itemView.findViewById(AppResources.Id.tvAudioTitle);
            tvListenPercent = (IGCTextView) itemView.findViewById(AppResources.Id.tvListenPercent);
            tvDurationAndLeaned = (IGCTextView) itemView.findViewById(AppResources.Id.tvDurationAndLeaned);

            lnStars = (LinearLayout) itemView.findViewById(AppResources.Id.lnStars);
            tvAnswerLabel = (IGCTextView) itemView.findViewById(AppResources.Id.tvAnswerLabel);
            tvAnswerResult = (IGCTextView) itemView.findViewById(AppResources.Id.tvAnswerResult);
            iconAnswerStatus = (ImageView) itemView.findViewById(AppResources.Id.iconAnswerStatus);
            imvDownLoadStatuIcon = (IconDownLoadStatus) itemView.findViewById(AppResources.Id.imvDownLoadStatuIcon);
            tvTagLastListen = (IGCTextView) itemView.findViewById(AppResources.Id.tvTagLastListen);
            divider = itemView.findViewById(AppResources.Id.divider);

        }

        void bind(CourseDetailListBean data) {
            this.data = data;
            tvAudioTitle.setText("" + this.data.getAudioTitle());

            // intValue is called on the duration, so a bean with a null audio duration cannot be
            // bound.
            String durationText = MessageFormat.format("{0}", AudioUtils.formatDuration(this.data.getAudioDuration().intValue()));

            // A topic flag of 0 shows the stars/answer area; any other value hides it, which also
            // decides the divider further down.
            lnStars.setVisibility(this.data.getTopicFlag() == 0 ? View.VISIBLE : View.GONE);
            imvTagAdd.setVisibility(this.data.getTagType() == 2 ? View.VISIBLE : View.GONE);

            // Status 0 titles use the main text colour, and any other status uses the sub colour.
            // Both paths fill the duration line through learnRecordPercent first.
            if (this.data.getAudioStatus() == 0) {
                tvAudioTitle.setTextColor(ContextCompat.getColor(tvAudioTitle.getContext(),
                        AppResources.Color2.dd_base_text_main));

                //学习进度

                learnRecordPercent(durationText);
                // Here the percent stays hidden unless the lesson is partly heard. At 42 percent
                // it shows " | 已学42%", while at 0 or 100, or with no stored entity, it stays
                // invisible but keeps its space.
                tvListenPercent.setVisibility(View.INVISIBLE);
                AudioEntity audioEntity = PlayEngine.getInstance().getAudioEntity(this.data.getAudioPid());
                if (audioEntity != null
                        && AudioUtils.getListenedPercent(audioEntity) != 100
                        && AudioUtils.getListenedPercent(audioEntity) != 0) {
                    tvListenPercent.setVisibility(View.VISIBLE);
                    tvListenPercent.setText(" | 已学" + (AudioUtils.getListenedPercent(audioEntity) != 0 ? AudioUtils.getListenedPercent(audioEntity) : 1) + "%");
                }
            } else {
                //学习进度
                learnRecordPercent(durationText);
                tvAudioTitle.setTextColor(ContextCompat.getColor(tvAudioTitle.getContext(),
                        AppResources.Color2.dd_base_text_sub));
                // In this branch the percent view is always visible. A partial value such as 60
                // shows " | 已学60%". A value of 0 or 100, or no stored entity, shows the finished
                // label.
                tvListenPercent.setVisibility(View.VISIBLE);
                AudioEntity audioEntity = PlayEngine.getInstance().getAudioEntity(this.data.getAudioPid());
                if (audioEntity != null) {
                    if (AudioUtils.getListenedPercent(audioEntity) != 100
                            && AudioUtils.getListenedPercent(audioEntity) != 0) {
                        tvListenPercent.setText(" | 已学" + (AudioUtils.getListenedPercent(audioEntity) != 0 ? AudioUtils.getListenedPercent(audioEntity) : 1) + "%");
                    } else {
                        tvListenPercent.setText(" | 已学完");
                    }
                } else {
                    tvListenPercent.setText(" | 已学完");
                }
            }

            // Both this area and the answer icon send the same lesson to onTryAnswer.
            lnStars.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoPointTracker.getInstance().track(v);
                    if (itemHandler != null) {
                        itemHandler.onTryAnswer(data);
                    }
                }
            });
            iconAnswerStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoPointTracker.getInstance().track(v);
                    if (itemHandler != null) {
                        itemHandler.onTryAnswer(data);
                    }
                }
            });
            //正确率
            switch (this.data.getAudioScore()) {
                case 0: {
                    iconAnswerStatus.setImageResource(AppResources.Drawable.icon_answer_enable);
                    tvAnswerLabel.setVisibility(View.VISIBLE);
                    tvAnswerLabel.setText(iconAnswerStatus.getContext().getString(AppResources.Strings.course_go_answer));
                    tvAnswerLabel.setTextColor(ContextCompat.getColor(tvAnswerLabel.getContext(),
                            AppResources.Color2.dd_base_text_middle));
                    tvAnswerResult.setVisibility(View.GONE);
                    tvAnswerLabel.setTextSize(14);
                    tvAnswerResult.setTextSize(14);
                }
                break;
                case 1:
                case 2: {
                    iconAnswerStatus.setImageResource(AppResources.Drawable.icon_answer_enable);
                    tvAnswerLabel.setText(iconAnswerStatus.getContext().getString(
                            AppResources.Strings.answer_result_right_part));
                    tvAnswerLabel.setTextColor(ContextCompat.getColor(tvAnswerLabel.getContext(),
                            AppResources.Color2.dd_base_text_middle));
                    tvAnswerLabel.setVisibility(View.VISIBLE);
                    tvAnswerResult.setVisibility(View.VISIBLE);
                    // With a score of 2, the result reads "2/3".
                    tvAnswerResult.setText((this.data.getAudioScore()) + "/3");
                    tvAnswerLabel.setTextSize(12);
                    tvAnswerResult.setTextSize(12);
                }
                break;
                case 3: {
                    iconAnswerStatus.setImageResource(AppResources.Drawable.icon_answer_allright);
                    tvAnswerLabel.setText(iconAnswerStatus.getContext().getString(
                            AppResources.Strings.answer_result_all_right));
                    tvAnswerLabel.setTextColor(ContextCompat.getColor(tvAnswerLabel.getContext(),
                            AppResources.Color2.dd_base_text_sub));
                    tvAnswerLabel.setVisibility(View.VISIBLE);
                    tvAnswerResult.setVisibility(View.GONE);
                    tvAnswerLabel.setTextSize(14);
                    tvAnswerResult.setTextSize(14);
                }
                break;
            }


            /**
             * 判断页面是否是当前播放的课程
             */
            boolean audioIsCurrentPlay = (PlayEngine.getInstance() != null
                    && PlayEngine.getInstance().getPlayer() != null
                    && PlayEngine.getInstance().getPlayer().getCurrentAudio() != null
                    && PlayEngine.getInstance().getPlayer().getCurrentAudio().getAlbumId() == playingAlbumId);


            // With no player or no playing audio, the play icon and title weight are not touched
            // in this bind.
            if (PlayEngine.getInstance().getPlayer() != null && PlayEngine.getInstance().getPlayer().getPlayingAudio() != null) {
                final String playingArId = PlayEngine.getInstance().getPlayer().getPlayingAudio().getStrAudioId();
                // equals is called on the lesson's audio id, so that id must be non-null. On a
                // match the title takes the app colour, and it turns bold with the playing icon
                // only when the album check also holds; otherwise it gets the prepare icon.
                if (this.data.getAudioPid().equals(playingArId)) {
                    if (audioIsCurrentPlay) {
                        imvIconPlay.setBackground(ContextCompat.getDrawable(mContext, AppResources.Drawable.ic_audio_playing));
                        tvAudioTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        imvIconPlay.setBackground(ContextCompat.getDrawable(mContext, AppResources.Drawable.ic_audio_prepare));
                        tvAudioTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    tvAudioTitle.setTextColor(ContextCompat.getColor(tvAudioTitle.getContext(),
                            AppResources.Color2.dd_base_app));
                } else {
                    imvIconPlay.setBackground(ContextCompat.getDrawable(mContext, AppResources.Drawable.ic_audio_prepare));
                    tvAudioTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }


            //下载标识
            if (data.flagEnableDownLoad) {
                // The divider shows only when the stars area is also visible, so this relies on
                // lnStars having been set earlier in the same bind.
                imvDownLoadStatuIcon.setVisibility(View.VISIBLE);
                if (View.VISIBLE == lnStars.getVisibility()) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
                imvDownLoadStatuIcon.setState(100);
            } else {
                // Without download support, both the marker and its divider are removed from the
                // layout.
                divider.setVisibility(View.GONE);
                imvDownLoadStatuIcon.setVisibility(View.GONE);
            }

        }


        /**
         * Resets the duration line to durationText and then appends " | " plus the study-count
         * copy when it is non-empty. The text must be set before appending, because each append
         * reads getText; with durationText D and copy C, the line reads "D | C".
         */
        public void learnRecordPercent(String durationText) {
            AudioEntity audioEntity = PlayEngine.getInstance().getAudioEntity(data.getAudioPid());
            tvDurationAndLeaned.setText(durationText);
            if (audioEntity != null) {
                // Progress counts only when the entity is marked listened and has a non-zero
                // duration. At 100 percent the title is greyed; below that the percent text is
                // set, and visibility is left to the caller.
                if (audioEntity.getIsListened() != 0) {
                    if (audioEntity.getAudioDuration() != 0) {
                        if (AudioUtils.getListenedPercent(audioEntity) == 100) {
                            tvAudioTitle.setTextColor(ContextCompat.getColor(tvAudioTitle.getContext(),
                                    AppResources.Color2.dd_base_text_sub));
                        } else {
                            tvListenPercent.setText(" | 已学" + (AudioUtils.getListenedPercent(audioEntity) != 0 ? AudioUtils.getListenedPercent(audioEntity) : 1) + "%");
                        }
                    }

                    if (!TextUtils.isEmpty(data.getAudioStudyCountCopy())) {
                        tvDurationAndLeaned.setText(tvDurationAndLeaned.getText() + " | " + data.getAudioStudyCountCopy());
                    }
                } else {
                    // When the lesson was never heard or has no stored entity, the percent view
                    // goes invisible, but the study-count suffix is still appended.
                    tvListenPercent.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(data.getAudioStudyCountCopy())) {
                        tvDurationAndLeaned.setText(tvDurationAndLeaned.getText() + " | " + data.getAudioStudyCountCopy());
                    }
                }
            } else {
                tvListenPercent.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(data.getAudioStudyCountCopy())) {
                    tvDurationAndLeaned.setText(tvDurationAndLeaned.getText() + " | " + data.getAudioStudyCountCopy());
                }
            }
        }
    }
}
