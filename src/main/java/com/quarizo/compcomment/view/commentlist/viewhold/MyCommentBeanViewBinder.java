/*
 * Binds a user's own comment bean into a list row for a multitype RecyclerView adapter, and routes
 * taps on that row to an article page or to the audio player. onCreateViewHolder inflates the row,
 * and the holder's constructor looks up every view and attaches three click listeners once.
 * onBindViewHolder then fills in text, images and visibilities, and stores the bean in the
 * holder's data field, which the listeners read when tapped. So a tap acts on whichever bean was
 * bound to that holder most recently. Each method first offers its arguments to PatchProxy.proxy
 * and returns early when the proxy reports the call as supported.
 */
package com.quarizo.compcomment.view.commentlist.viewhold;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quarizo.compcomment.R;
import com.quarizo.compcomment.model.bean.CommentBean;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.baseui.BaseActivity;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.utils.PlayerLauncher;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;

import me.drakeet.multitype.ItemViewBinder;

public class MyCommentBeanViewBinder extends ItemViewBinder<CommentBean, MyCommentBeanViewBinder.ViewHolder> {
    /**
     * Shared redirect handle passed to every PatchProxy.proxy call in this binder; the numeric
     * argument in each call differs from method to method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // When the proxy reports isSupported, its result is cast to ViewHolder and returned, and
        // no layout is inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 568, new Class[]{LayoutInflater.class, ViewGroup.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Because no parent is passed, the row's root gets no layout params from the XML, and
        // RecyclerView supplies default ones when it attaches the row.
        return new ViewHolder(layoutInflater.inflate(R.layout.comment_my_list_item_fragment, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull CommentBean entity) {
        if (PatchProxy.proxy(new Object[]{viewHolder, entity}, this, changeQuickRedirect, false, 569, new Class[]{ViewHolder.class, CommentBean.class}, void.class).isSupported) {
            return;
        }

        // Stored before anything else so the listeners built once in the ViewHolder constructor
        // act on this bean; when a holder is recycled, this replaces the bean it showed before.
        viewHolder.data = entity;

        viewHolder.tvTime.setText(entity.getCommentCreateTime());
        // The praise count is turned into text with toString, so a null count throws here.
        viewHolder.tvCount.setText(entity.getPraiseCount().toString());

        viewHolder.tvCommentContent.setText(entity.getCommentContent());

        viewHolder.tvReplaTime.setText(entity.getCommentReplyTime());
        viewHolder.tvReplayContent.setText(entity.getCommentReply());

        viewHolder.imvAudioCover.setImageUrl(entity.getMiniCoverUrl());
        //国学使用
        viewHolder.imgIconChinese.setImageUrl(entity.getMiniCoverUrl());
        viewHolder.tvArticleTitle.setText(entity.getTitle());
        viewHolder.tvAudioName.setText(entity.getAudioTitle());

        // The title fills the {0} slot. MessageFormat prints a null title as the text null, and
        // quote characters inside the title are not treated as format syntax because only the
        // pattern is parsed.
        viewHolder.tvFromName.setText(MessageFormat.format("来自 《{0}》", entity.getTitle()));

        // The badge shows only when commentSift is exactly 1; every other value hides it.
        viewHolder.imvSift.setVisibility(entity.getCommentSift() == 1 ? View.VISIBLE : View.GONE);

        // TextUtils.isEmpty counts both null and "" as no reply. The reply header, the reply body
        // and the divider are toggled together, so a recycled row never keeps one of them from an
        // earlier bean.
        if (TextUtils.isEmpty(entity.getCommentReply())) {
            viewHolder.rlReplayTitle.setVisibility(View.GONE);
            viewHolder.tvReplayContent.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.rlReplayTitle.setVisibility(View.VISIBLE);
            viewHolder.tvReplayContent.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // The first group of types and the 100/200 group are handled the same way. The link icon
        // needs both haveArticle and the audio bean's docSwitch to equal 1, and getAudioBO must be
        // non-null here. The play icon needs haveAudio to equal 1. For example, haveArticle 1,
        // docSwitch 0 and haveAudio 1 give no link icon but do show a play icon.
        switch (entity.getModuleType()) {
            case 400:
            case 300:
            case 301:
            case 202:
            case 210:
                viewHolder.imvArticleLink.setVisibility(entity.getHaveArticle() == 1 && entity.getAudioBO().getDocSwitch() == 1 ? View.VISIBLE : View.GONE);
                viewHolder.imvAudioPlay.setVisibility(entity.getHaveAudio() == 1 ? View.VISIBLE : View.GONE);
                viewHolder.rlChineseContent.setVisibility(View.GONE);
                viewHolder.rlAudio.setVisibility(View.VISIBLE);
                break;
            // These types show the audio row with both icons hidden; the link and audio click
            // handlers also return early for 201.
            case 201:
            case 203:
            case 206:
                viewHolder.imvArticleLink.setVisibility(View.GONE);
                viewHolder.imvAudioPlay.setVisibility(View.GONE);
                viewHolder.rlChineseContent.setVisibility(View.GONE);
                viewHolder.rlAudio.setVisibility(View.VISIBLE);
                break;
            case 100:
            case 200:
                viewHolder.imvArticleLink.setVisibility(entity.getHaveArticle() == 1 && entity.getAudioBO().getDocSwitch() == 1 ? View.VISIBLE : View.GONE);
                viewHolder.imvAudioPlay.setVisibility(entity.getHaveAudio() == 1 ? View.VISIBLE : View.GONE);
                viewHolder.rlChineseContent.setVisibility(View.GONE);
                viewHolder.rlAudio.setVisibility(View.VISIBLE);
                break;
            // Only the two containers are switched here, so the link and play icons keep whatever
            // visibility an earlier bind of this holder gave them.
            case 305:
                viewHolder.rlChineseContent.setVisibility(View.VISIBLE);
                viewHolder.rlAudio.setVisibility(View.GONE);
                break;
            // Unlisted types only hide the second container; rlAudio and both icons keep their
            // state from an earlier bind of this holder.
            default:
                viewHolder.rlChineseContent.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Holds the row's views, looked up once, and the currently bound bean. Its constructor wires
     * three listeners that read data at tap time rather than at creation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private RelativeLayout rlAudio;
        private IGCTextView tvTime;
        private IGCTextView tvCount;
        private IGCTextView tvCommentContent;
        private View divider;
        private IGCTextView tvReplayContent;
        private DDImageView imvAudioCover;
        private ImageView imvArticleLink;
        private IGCTextView tvAudioName;
        private IGCTextView tvFromName;
        private DDImageView imvSift;
        private IGCTextView tvReplaTime;
        private DDImageView imvAudioPlay;
        private RelativeLayout rlReplayTitle;
        private IGCTextView tvArticleTitle;
        private DDImageView imgIconChinese;
        private RelativeLayout rlChineseContent;


        /**
         * Null until the first bind, then replaced on every bind; read by all three listeners and
         * by goPlayActivity.
         */
        CommentBean data;


        ViewHolder(View view) {
            super(view);
            rlAudio = (RelativeLayout) view.findViewById(R.id.rlAudio);
            tvTime = (IGCTextView) view.findViewById(R.id.tvTime);
            tvCount = (IGCTextView) view.findViewById(R.id.tvCount);
            tvCommentContent = (IGCTextView) view.findViewById(R.id.tvCommentContent);
            divider = view.findViewById(R.id.divider);
            tvReplayContent = (IGCTextView) view.findViewById(R.id.tvReplayContent);
            imvAudioCover = (DDImageView) view.findViewById(R.id.imvAudioCover);
            imvArticleLink = (ImageView) view.findViewById(R.id.imvArticleLink);
            tvAudioName = (IGCTextView) view.findViewById(R.id.tvAudioName);
            tvFromName = (IGCTextView) view.findViewById(R.id.tvFromName);
            imvSift = (DDImageView) view.findViewById(R.id.imvSift);
            tvReplaTime = (IGCTextView) view.findViewById(R.id.tvReplaTime);
            imvAudioPlay = (DDImageView) view.findViewById(R.id.imvAudioPlay);
            rlReplayTitle = (RelativeLayout) view.findViewById(R.id.rlReplayTitle);
            tvArticleTitle = (IGCTextView) view.findViewById(R.id.tvArticleTitle);
            imgIconChinese = (DDImageView) view.findViewById(R.id.imgIconChinese);
            rlChineseContent = (RelativeLayout) view.findViewById(R.id.rlChineseContent);

            // Opens the article page for a valid bean, otherwise shows the bean's validity
            // message.
            imvArticleLink.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 572, new Class[]{View.class}, void.class).isSupported) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Module type 201 ignores the tap; the bind code also hides this icon for that
                    // type.
                    if (data.getModuleType() == 201) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (data.getValid() == 1) {
                        // The article URL is passed through Uri.encode so its own query characters
                        // stay inside params_url instead of splitting the outer query string.
                        RouterHelper.openUrl(v.getContext(), "drasazo://juvenile.dedao.app/go/h5?params_url=" + Uri.encode(data.getAudioArticleUrl()) + "&params_title=" + data.getAudioTitle());
                    } else {
                        // The message is shown only when the view's context is a BaseActivity.
                        // Appending "" turns a null message into the text null.
                        if (v.getContext() instanceof BaseActivity) {
                            ((BaseActivity) v.getContext()).showMessage(data.getValidMsg() + "");
                        }
                    }
                    // trackViewOnClick runs on every exit path of the handler, including the early
                    // returns above.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Has the same 201 and validity gating as the article link, but a valid bean starts
            // audio playback through goPlayActivity.
            rlAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 573, new Class[]{View.class}, void.class).isSupported) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (data.getModuleType() == 201) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (data.getValid() == 1) {
                        goPlayActivity(v);

                    } else {
                        if (v.getContext() instanceof BaseActivity) {
                            ((BaseActivity) v.getContext()).showMessage(data.getValidMsg() + "");
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // This container opens the article URL as given, with no validity or module-type
            // check; a null or empty URL makes the tap do nothing beyond tracking.
            rlChineseContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 574, new Class[]{View.class}, void.class).isSupported) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (!TextUtils.isEmpty(data.getAudioArticleUrl())) {
                        RouterHelper.openUrl(v.getContext(), data.getAudioArticleUrl());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }

        /**
         * Does nothing when the bean has no playlist. Either way, the bean's playlist is saved
         * into the shared AudioPlayerManager before the player is opened.
         */
        void goPlayActivity(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 570, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            if (data.getPlaylist() != null) {
                AudioEntity entity = AudioPlayerManager.getInstance().getCurrentAudio();
                data.getPlaylist();
                // With nothing currently loaded, playback starts right away and the player route
                // opens. Otherwise PlayerLauncher receives the new playlist together with the id
                // of the audio that was already current.
                if (entity == null) {
                    AudioPlayerManager.getInstance().savePlaylist(data.getPlaylist());
                    AudioPlayerManager.getInstance().play();
                    RouterHelper.openRoute(v.getContext(), "juvenile.dedao.app", "/go/player");
                } else {
                    AudioPlayerManager.getInstance().savePlaylist(data.getPlaylist());
                    PlayerLauncher.launchPlayer(v.getContext(), data.getPlaylist(), entity.getStrAudioId());
                }
            }
        }

        public void onFetchAudios()  {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 571, new Class[0], void.class).isSupported) {
                return;
            }
            if (data.getModuleType() != 100 && data.getModuleType() != 200) {
                data.getModuleType();
            }
        }



    }
}
