/*
 * Renders a course's audio catalogue in a RecyclerView with three row kinds, picked by each bean's
 * COURSE_TYPE: section headers, audio rows and update-info rows. Audio rows combine the bean's
 * fields with live state read during every bind. That state comes from PlayerManager (the current
 * audio and the play list's album) and from DownloadManager (this user's download status). From
 * these each row picks its play icon, title weight and colour, listen percentage, quiz result and
 * download button. Row taps go to ICourseItemHandler, or start or resume a download and then
 * rebind the whole list. setPlayingAudio changes the adapter-wide currentAudioId and
 * currentAlbumId that every audio row compares against.
 */
package com.quarizo.ddcourse.ui.detail.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarizo.bizmodel.bean.course.CourseDetailListBean;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.core.models.DownloadReposeModel;
import com.quarizo.ddcourse.AppResources;
import com.quarizo.ddcourse.ui.detail.ICourseItemHandler;
import com.quarizo.libbase.adapter.BaseRecyclerAdapter;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.usercenter.account.UserManager;
import com.quarizo.libbase.utils.AudioUtils;
import com.quarizo.libbase.utils.ToastUtils;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libdownload.core.manager.DownloadManager;
import com.quarizo.libdownload.model.DownloadAudioinfoModel;
import com.quarizo.libdownload.model.DownloadRequestModel;
import com.quarizo.libwidget.download.IconDownLoadStatus;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.AutoPointTracker;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;

import java.text.MessageFormat;

import kotlin.jvm.functions.Function0;
import kotlin.x;

/**
 * 课程目录
 *
 */

public class CourseAllAudiosAdapter extends BaseRecyclerAdapter<CourseDetailListBean> {

    /**
     * Audio id that gets the highlight colour and the last-listen tag. Audio rows call equals on
     * it, so it must be non-null before any audio row binds.
     */
    private String currentAudioId;
    /**
     * Compared with the player's play list album id to decide whether rows belong to the album
     * being played. It stays 0 when the constructor's albumId cannot be parsed.
     */
    private long currentAlbumId = 0;
    private ICourseItemHandler itemHandler;
    private Context context;
    /**
     * albumId is parsed to a long, for example "123" becomes 123L. A null or non-numeric value
     * throws inside the try, which is swallowed, so currentAlbumId keeps 0.
     */
    public CourseAllAudiosAdapter(Context context, ICourseItemHandler itemHandler, String audioId, String albumId) {
        super();
        this.context = context;
        this.itemHandler = itemHandler;
        this.currentAudioId = audioId; //手点进去的当前音频ID
        try {
            currentAlbumId = Long.parseLong(albumId);
        } catch (Exception e) {
        }
    }

    /**
     * Moves the highlight to the audio the player knows under strAudioId, using the player's own
     * id string rather than the argument.
     */
    public void setPlayingAudio(String strAudioId) {
        AudioEntity audio = PlayerManager.getInstance().queryAudio(strAudioId);
        if (audio != null) {
            currentAudioId = audio.getStrAudioId();
        }
        // The album id follows the known audio's group (its album); an unknown audio or a
        // non-numeric group leaves the previous album id in place.
        try {
            currentAlbumId = Long.parseLong(audio.getGroupId());
        } catch (Exception e) {

        }
        // Rebinds every row, because each audio row reads currentAudioId and currentAlbumId while
        // binding.
        notifyDataSetChanged();
    }

   @Override
    public int getItemViewType(int position) {
        // The bean's COURSE_TYPE is used directly as the view type: 0 is a header, 1 an audio row
        // and 2 update info, matching onCreateViewHolder.
        return dataList.get(position).COURSE_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
       // Inflation goes through AutoPointInflater.wrap, from the same tracking library whose
       // trackClick every click listener below calls.
       LayoutInflater layoutInflater = AutoPointInflater.wrap((LayoutInflater) LayoutInflater.from(context));
        if (viewType == 0) {
            View view = layoutInflater.inflate(AppResources.Layout.course_group_header, parent, false);
            vh = new CourseGroupTitleViewHolder(view);
        } else if (viewType == 1) {
            View view = layoutInflater.inflate(AppResources.Layout.course_group_content, parent, false);
            vh = new CourseGroupContentViewHolder(view);
        } else if (viewType == 2) {
            vh = new UpdateInfoViewHolder(layoutInflater.inflate(AppResources.Layout.item_course_update_info, parent, false));
        } else {
            // Any other view type yields no holder, and onBindViewHolder returns early when given
            // a null holder.
            vh = null;
        }
        return vh;
    }

    /**
     * Holder for a section header row, showing only the section title.
     */
    public class CourseGroupTitleViewHolder extends RecyclerView.ViewHolder {
        IGCTextView tvGroupTitle;

        CourseGroupTitleViewHolder(View itemView) {
            super(itemView);
            tvGroupTitle = (IGCTextView) itemView.findViewById(AppResources.Id.tvGroupTitle);
        }

        @SuppressLint("SetTextI18n")
        void bind(final CourseDetailListBean audioData) {
            // Concatenating with an empty string turns a null title into the text "null" instead
            // of passing null to setText.
            tvGroupTitle.setText(audioData.getSectionTitle() + "");
        }

    }

    /**
     * Holder for the row that shows the course's update notice.
     */
    public class UpdateInfoViewHolder extends RecyclerView.ViewHolder {
        IGCTextView updateInfoView;

        UpdateInfoViewHolder(View itemView) {
            super(itemView);
            updateInfoView = (IGCTextView) itemView.findViewById(AppResources.Id.tvUpdateInfo);
        }

        @SuppressLint("SetTextI18n")
        public void bind(final CourseDetailListBean audioData) {
            // As with the header, a null audioUpdateInfo is shown as "null".
            updateInfoView.setText(audioData.audioUpdateInfo + "");
        }
    }



    /**
     * Holder for one audio row. Its bind method sets every child view on each call, except in the
     * cases noted below, where a recycled view keeps its previous state.
     */
    public class CourseGroupContentViewHolder extends RecyclerView.ViewHolder {
        private IGCTextView tvAudioTitle;
        private DDImageView imvIconPlay;
        private DDImageView imvTagTryListen;
        private DDImageView imvTagAdd;
        private IGCTextView tvDurationAndLeaned;
        private IGCTextView tvListenPercent;
        private LinearLayout lnStars;

        private IGCTextView tvAnswerLabel;
        private IGCTextView tvAnswerResult;
        ImageView iconAnswerStatus;

        private IGCTextView tvTagLastListen;
        IconDownLoadStatus imvDownLoadStatuIcon;
        View divider;

        /**
         * Last bean bound to this holder. The row and star listeners read this field rather than
         * the bind parameter.
         */
        CourseDetailListBean audioData;

        CourseGroupContentViewHolder(View itemView) {
            super(itemView);
            tvAudioTitle = (IGCTextView) itemView.findViewById(AppResources.Id.tvAudioTitle);
            imvIconPlay = (DDImageView) itemView.findViewById(AppResources.Id.imvIconPlay);
            tvAudioTitle = (IGCTextView) itemView.findViewById(AppResources.Id.tvAudioTitle);
            imvTagTryListen = (DDImageView) itemView.findViewById(AppResources.Id.imvTagTryListen);
            imvTagAdd = (DDImageView) itemView.findViewById(AppResources.Id.imvTagAdd);
            tvDurationAndLeaned = (IGCTextView) itemView.findViewById(AppResources.Id.tvDurationAndLeaned);
            tvListenPercent = (IGCTextView) itemView.findViewById(AppResources.Id.tvListenPercent);
            lnStars = (LinearLayout) itemView.findViewById(AppResources.Id.lnStars);
            tvAnswerLabel = (IGCTextView) itemView.findViewById(AppResources.Id.tvAnswerLabel);
            tvAnswerResult = (IGCTextView) itemView.findViewById(AppResources.Id.tvAnswerResult);
            iconAnswerStatus = (ImageView) itemView.findViewById(AppResources.Id.iconAnswerStatus);
            tvTagLastListen = (IGCTextView) itemView.findViewById(AppResources.Id.tvTagLastListen);
            imvDownLoadStatuIcon = (IconDownLoadStatus) itemView.findViewById(AppResources.Id.imvDownLoadStatuIcon);
            divider = itemView.findViewById(AppResources.Id.divider);
        }

        @SuppressLint("SetTextI18n")
        void bind(final CourseDetailListBean audioData) {
            // Stored before the listeners are attached so that a tap always acts on the bean now
            // shown.
            this.audioData = audioData;
            // Tapping anywhere on the row asks the handler to play or try the audio. Both the bean
            // and the handler must be non-null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoPointTracker.getInstance().trackClick(v);
                    if (CourseGroupContentViewHolder.this.audioData != null && itemHandler != null) {
                        itemHandler.onTryListen(CourseGroupContentViewHolder.this.audioData);
                    }
                }
            });
            tvAudioTitle.setText(audioData.getAudioTitle() + "");

            // Built here but written at the end of bind, where the study count may be appended.
            String duration = MessageFormat.format("{0}", AudioUtils.formatDuration(audioData.getAudioDuration()));
            // The try-listen tag shows only when audioFree is 1, and the add tag only when tagType
            // is 2.
            imvTagTryListen.setVisibility(audioData.getAudioFree() == 1 ? View.VISIBLE : View.GONE);
            imvTagAdd.setVisibility(audioData.getTagType() == 2 ? View.VISIBLE : View.GONE);

            // Stars show only when topicFlag is 0. Their visibility also decides the divider in
            // the download section.
            lnStars.setVisibility(audioData.getTopicFlag() == 0 ? View.VISIBLE : View.GONE);
            lnStars.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoPointTracker.getInstance().trackClick(view);
                    if (itemHandler != null) {
                        itemHandler.onTryAnswer(CourseGroupContentViewHolder.this.audioData);
                    }

                }
            });

            // Tapping the answer status icon calls onTryAnswer, the same action as lnStars above.
            iconAnswerStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoPointTracker.getInstance().trackClick(view);
                    if (itemHandler != null) {
                        itemHandler.onTryAnswer(CourseGroupContentViewHolder.this.audioData);
                    }

                }
            });

            // Quiz result by score. 0 shows the go-answer prompt, 3 shows all-right, and 1 or 2
            // show the partial label plus a fraction at 11sp, for example score 2 shows "2/3". Any
            // other score matches no case, so these views keep whatever a recycled row last set.
            switch (audioData.getAudioScore()) {
                case 0:
                    iconAnswerStatus.setImageResource(AppResources.Drawable.icon_answer_enable);
                    tvAnswerLabel.setVisibility(View.VISIBLE);
                    tvAnswerLabel.setText(iconAnswerStatus.getContext().getString(AppResources.Strings.course_go_answer));
                    tvAnswerLabel.setTextColor(ContextCompat.getColor(tvAnswerLabel.getContext(), AppResources.Color.dd_base_text_middle));
                    tvAnswerResult.setVisibility(View.GONE);

                    tvAnswerLabel.setTextSize(13);
                    tvAnswerResult.setTextSize(13);

                    break;
                case 3:
                    iconAnswerStatus.setImageResource(AppResources.Drawable.icon_answer_allright);
                    tvAnswerLabel.setText(iconAnswerStatus.getContext().getString(AppResources.Strings.answer_result_all_right));
                    tvAnswerLabel.setTextColor(ContextCompat.getColor(tvAnswerLabel.getContext(), AppResources.Color.dd_base_text_sub));
                    tvAnswerLabel.setVisibility(View.VISIBLE);
                    tvAnswerResult.setVisibility(View.GONE);

                    tvAnswerLabel.setTextSize(13);
                    tvAnswerResult.setTextSize(13);
                    break;
                case 2:
                case 1:
                    iconAnswerStatus.setImageResource(AppResources.Drawable.icon_answer_enable);
                    tvAnswerLabel.setText(iconAnswerStatus.getContext().getString(AppResources.Strings.answer_result_right_part));
                    tvAnswerLabel.setTextColor(ContextCompat.getColor(tvAnswerLabel.getContext(), AppResources.Color.dd_base_text_middle));
                    tvAnswerLabel.setVisibility(View.VISIBLE);
                    tvAnswerResult.setVisibility(View.VISIBLE);
                    tvAnswerResult.setText(audioData.getAudioScore() + "/3");

                    tvAnswerLabel.setTextSize(11);
                    tvAnswerResult.setTextSize(11);
                    break;


            }


            // Defaults to true. It becomes false only when a player and play list both exist and
            // the play list's album id differs from currentAlbumId, for example play list album 5
            // against currentAlbumId 7.
            boolean isCurrentAlbum = true;
            if (PlayerManager.getInstance() != null && PlayerManager.getInstance().getPlayer() != null
                    && PlayerManager.getInstance().getPlayer().getPlayList() != null
                    && PlayerManager.getInstance().getPlayer().getPlayList().getAlbumId() != currentAlbumId) {
                isCurrentAlbum = false;
            }
            AudioEntity tmpAudio = null;
            if (PlayerManager.getInstance().getPlayer() != null) {
                tmpAudio = PlayerManager.getInstance().getPlayer().getCurrentAudio();
            }
            // With no current audio in the player, the play icon and title typeface are left as
            // the recycled view had them.
            if (tmpAudio != null) {

                String tmpStrAudioId = tmpAudio.getStrAudioId();
                // Only the row matching the player's current audio, within the current album, gets
                // the playing icon and bold text. Every other row gets the prepare icon and normal
                // weight.
                if (audioData.getAudioPid().equals(tmpStrAudioId)) {
                    if (isCurrentAlbum) {
                        imvIconPlay.setBackground(ContextCompat.getDrawable(context,
                                AppResources.Drawable.ic_audio_playing));
                        tvAudioTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvAudioTitle.setTextColor(ContextCompat.getColor(tvAudioTitle.getContext(), AppResources.Color.dd_base_app));
                    } else {
                        imvIconPlay.setBackground(ContextCompat.getDrawable(context,
                                AppResources.Drawable.ic_audio_prepare));
                        tvAudioTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                } else {
                    imvIconPlay.setBackground(ContextCompat.getDrawable(context,
                            AppResources.Drawable.ic_audio_prepare));
                    tvAudioTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            // The player's record for this audio carries its listened flag and progress. It is
            // null when the player has no record.
            AudioEntity entity = PlayerManager.getInstance().getAudioEntity(audioData.getAudioPid());
            // Title colour, which overrides the colour set above. Status 0 always uses the main
            // colour. Other statuses use the middle colour once the entity is marked listened. In
            // both branches, the row matching currentAudioId in the current album finally gets the
            // app colour.
            if (Integer.valueOf(0).equals(audioData.getAudioStatus())) {
                tvAudioTitle.setTextColor(ContextCompat.getColor(tvAudioTitle.getContext(), AppResources.Color.dd_base_text_main));
                if (isCurrentAlbum && currentAudioId.equals(audioData.getAudioPid())) {
                    tvAudioTitle.setTextColor(ContextCompat.getColor(tvAudioTitle.getContext(), AppResources.Color.dd_base_app));
                }
            } else {
                if (null == entity) {
                    tvAudioTitle.setTextColor(ContextCompat.getColor(tvAudioTitle.getContext(), AppResources.Color.dd_base_text_main));
                } else {
                    if (entity.getIsListened() == 0) {
                        tvAudioTitle.setTextColor(ContextCompat.getColor(tvAudioTitle.getContext(), AppResources.Color.dd_base_text_main));
                    } else {
                        tvAudioTitle.setTextColor(ContextCompat.getColor(tvAudioTitle.getContext(), AppResources.Color.dd_base_text_middle));
                    }
                }
                if (isCurrentAlbum && currentAudioId.equals(audioData.getAudioPid())) {
                    tvAudioTitle.setTextColor(ContextCompat.getColor(tvAudioTitle.getContext(), AppResources.Color.dd_base_app));
                }
            }

            // Progress label. For status 0 it is shown only when the entity is listened and its
            // percent is between 1 and 99, for example " | 已学42%". Otherwise it is INVISIBLE,
            // which keeps its space.
            if (Integer.valueOf(0).equals(audioData.getAudioStatus())) {
                if (null == entity) {
                    tvListenPercent.setVisibility(View.INVISIBLE);
                } else {
                    tvListenPercent.setVisibility(View.VISIBLE);
                    if (entity.getIsListened() == 1
                            && AudioUtils.getListenedPercent(entity) >= 1
                            && AudioUtils.getListenedPercent(entity) <= 99) {
                        tvListenPercent.setText(" | 已学" + (AudioUtils.getListenedPercent(entity) == 0 ? 1 : AudioUtils.getListenedPercent(entity)) + "%");
                    } else {
                        tvListenPercent.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // For other statuses the label is always visible. It shows the percent in the same
                // 1 to 99 range, and otherwise shows the finished text, including when the player
                // has no record.
                tvListenPercent.setVisibility(View.VISIBLE);
                if (null == entity) {
                    tvListenPercent.setText(" | 已学完");
                } else {
                    if (entity.getIsListened() == 1 && AudioUtils.getListenedPercent(entity) >= 1 && AudioUtils.getListenedPercent(entity) <= 99) {
                        tvListenPercent.setText(" | 已学" + (AudioUtils.getListenedPercent(entity) == 0 ? 1 : AudioUtils.getListenedPercent(entity)) + "%");
                    } else {
                        tvListenPercent.setText(" | 已学完");
                    }
                }
            }
            // The last-listen tag marks the remembered audio only while the player is on a
            // different album, and it replaces the highlight used in the current album.
            if (!isCurrentAlbum && currentAudioId.equals(audioData.getAudioPid())) {
                tvTagLastListen.setVisibility(View.VISIBLE);
            } else {
                tvTagLastListen.setVisibility(View.GONE);
            }

            // Duration text D and study count C produce "D | C". An empty or null count leaves
            // just D.
            tvDurationAndLeaned.setText(duration);
            if (!TextUtils.isEmpty(audioData.getAudioStudyCountCopy())) {
                tvDurationAndLeaned.setText(tvDurationAndLeaned.getText() + " | " + audioData.getAudioStudyCountCopy());
            }

            // The download controls appear only when the bean allows downloading. The divider then
            // shows only if the stars are visible too.
            if (audioData.flagEnableDownLoad) {
                imvDownLoadStatuIcon.setVisibility(View.VISIBLE);
                if (lnStars.getVisibility() == View.VISIBLE) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }

                // Status is looked up per logged-in user and audio id. With no record the icon
                // gets state -1.
                DownloadReposeModel downloadReposeModel = DownloadManager.getInstance().downloadAudioInfo(
                        UserManager.getUserId(), audioData.getAudioPid());
                if (null != downloadReposeModel) {
                    imvDownLoadStatuIcon.setState(downloadReposeModel.getStatus());
                } else {
                    imvDownLoadStatuIcon.setState(-1);
                }
                // The status is queried again at tap time rather than reusing the value from bind.
                imvDownLoadStatuIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoPointTracker.getInstance().trackClick(v);
                        DownloadReposeModel downloadReposeModel1 = DownloadManager.getInstance().downloadAudioInfo(
                                UserManager.getUserId(), audioData.getAudioPid());
                        // No record yet: a download request is built from the bean, with its album
                        // id taken from groupId as a string and audio type 200. Extra metadata
                        // goes into a DownloadAudioinfoModel stored in the request via
                        // setAudioInfoObjToJson, and then the download is started.
                        if (null == downloadReposeModel1) {
                            DownloadRequestModel r = new DownloadRequestModel();
                            r.setAlbumId(audioData.getGroupId() + "");
                            r.setAlbumInfo("");
                            r.setAudioId(audioData.getAudioPid());
                            r.setAudioIndex(audioData.getShowIndex());
                            r.setAudioLength(audioData.getAudioDuration());
                            r.setAudioTitle(audioData.getAudioTitle());
                            r.setAudioSize(audioData.getFileSize());
                            r.setAudioType(200);
                            r.setAudioUrl(audioData.getAudioUrl());
                            r.setUserId(UserManager.getUserId());
                            DownloadAudioinfoModel audioinfoModel = new DownloadAudioinfoModel();
                            audioinfoModel.setTopicFlag(audioData.getTopicFlag());
                            audioinfoModel.setAudioArticleUrl(audioData.getAudioArticleUrl());
                            audioinfoModel.setAudioMiniCoverUrl(audioData.getMiniCoverUrl());
                            audioinfoModel.setBookCoverUrl(audioData.getBookCoverUrl());
                            audioinfoModel.setCommentSwitch(audioData.getCommentSwitch());
                            audioinfoModel.setDocSwitch(audioData.getDocSwitch());
                            audioinfoModel.setOnlineTime(audioData.getOnlineTime());
                            audioinfoModel.setAudioSort(audioData.getAudioSort());
                            r.setAudioInfoObjToJson(audioinfoModel);
                            DownloadManager.getInstance().startDownload(context, r);
                        } else {
                            int status = downloadReposeModel1.getStatus();
                            // Status 300 or 500 resumes the download. The callback reads the
                            // status again and updates this holder's icon when a record exists.
                            if (status == 300 || status == 500) {
                                DownloadManager.getInstance().resume(context, UserManager.getUserId(),
                                        audioData.getAudioPid(), new Function0<x>() {
                                            @Override
                                            public x invoke() {
                                                DownloadReposeModel downloadReposeModel2 = DownloadManager.getInstance().downloadAudioInfo(
                                                        UserManager.getUserId(), audioData.getAudioPid());
                                                if (null != downloadReposeModel2) {
                                                    imvDownLoadStatuIcon.setState(downloadReposeModel2.getStatus());
                                                }
                                                // The callback's result is null.
                                                return null;
                                            }
                                        });
                            } else if (status == 200
                                    || status == 100) {

                                ToastUtils.show(AppResources.Strings.dd_add_queue);

                            } else if (status == 400) {

                                ToastUtils.show(AppResources.Strings.dd_already_downloaded);

                            }
                        }
                        // Every branch ends by rebinding all rows, so each download icon is reset
                        // from DownloadManager's current status.
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Without download permission, the icon and divider are both removed from layout.
                divider.setVisibility(View.GONE);
                imvDownLoadStatuIcon.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Dispatches by holder class rather than by view type, so each holder binds the bean at its
     * adapter position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (null == holder) {
            return;
        }
        if (holder instanceof CourseGroupTitleViewHolder) {
            ((CourseGroupTitleViewHolder) holder).bind(dataList.get(position));
        } else if (holder instanceof CourseGroupContentViewHolder) {
            ((CourseGroupContentViewHolder) holder).bind(dataList.get(position));
        } else if (holder instanceof UpdateInfoViewHolder) {
            ((UpdateInfoViewHolder) holder).bind(dataList.get(position));
        }
    }
}
