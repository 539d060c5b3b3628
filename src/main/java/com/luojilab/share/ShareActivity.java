/*
 * Shows a sheet of share buttons built from a list of ShareData and runs whichever channel the
 * user taps. onCreate turns each entry into a ShareType with createChannel, adds one item view per
 * channel, wires the cancel button and then sets up the image preview. A tap stores the channel in
 * currentChannel, fills its channelName and reports the click. WeChat-based channels are then
 * handed to the entry screen and the sheet closes; other channels share from this activity through
 * resultListener. resultListener passes each outcome on to ShareConfig's listener, and activity
 * results go to the picked QQ or Weibo channel.
 */
package com.luojilab.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luojilab.share.channel.CopyShareType;
import com.luojilab.share.channel.CreatePosterShareType;
import com.luojilab.share.channel.EvernoteShareType;
import com.luojilab.share.channel.MiniProgramShareType;
import com.luojilab.share.channel.PhotoShareType;
import com.luojilab.share.channel.QqFriendShareType;
import com.luojilab.share.channel.QqShareType;
import com.luojilab.share.channel.QzoneShareType;
import com.luojilab.share.channel.ShareType;
import com.luojilab.share.channel.WeiboShareType;
import com.luojilab.share.channel.WxBaseChannel;
import com.luojilab.share.channel.WxSessionChannel;
import com.luojilab.share.channel.WxTimelineChannel;
import com.luojilab.share.channel.YoudaoChannel;
import com.luojilab.share.core.BaseImageLoader;
import com.luojilab.share.core.ShareConfig;
import com.luojilab.share.core.ShareData;
import com.luojilab.share.databinding.ShareDialogBinding;
import com.luojilab.share.event.CancelShareEvent;
import com.luojilab.share.event.ChannelClickEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet: one button per channel of channelList (each entry a ShareData whose shareFlag is
 * the channel's platform number), an optional preview of imageUrl, and a cancel button. Picking a
 * channel posts ChannelClickEvent, tells ShareConfig's click listener and runs the channel; its
 * result goes to ShareConfig's share listener and closes the sheet. Subclasses fill channelList,
 * imageUrl and showBitmap before calling onCreate.
 */
public class ShareActivity extends Activity {

    /** Platform numbers of the channels (ShareData.shareFlag once a channel is chosen). */
    public static final int TYPE_WX_SESSION = 0;
    public static final int TYPE_WX_TIMELINE = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_SINA = 3;
    public static final int TYPE_EVERNOTE = 4;
    public static final int TYPE_YOUDAO = 5;
    public static final int TYPE_PHOTO = 6;
    public static final int TYPE_QZONE = 7;
    public static final int TYPE_COPY = 8;
    public static final int TYPE_MINI_PROGRAM = 9;
    public static final int TYPE_POSTER = 10;

    /**
     * Read once in onCreate: a null or empty list closes the activity before any view is made, and
     * entries whose shareFlag matches no TYPE_ constant get no button.
     */
    protected ArrayList<ShareData> channelList;
    protected String imageUrl;
    protected boolean showBitmap;

    /**
     * Assigned in onCreate after the list check, so it stays null when the activity closes early.
     */
    protected ShareDialogBinding binding;
    /** Channels shown, in the order of channelList. */
    protected final List<ShareType> channels = new ArrayList<>();
    /** The channel picked last; activity results go to it. */
    protected ShareType currentChannel;

    /**
     * Looks up ShareConfig's listener on every callback rather than once, so a listener set or
     * cleared while the sheet is open is the one told. With none set, the callbacks still run.
     */
    private final ShareType.ShareListener resultListener = new ShareType.ShareListener() {
        @Override
        public void shareLoading(ShareData data) {
            ShareType.ShareListener l = ShareConfig.getInstance().getShareListener();
            if (l != null) {
                l.shareLoading(data);
            }
        }

        @Override
        public void shareLoadingSuccess(ShareData data) {
            ShareType.ShareListener l = ShareConfig.getInstance().getShareListener();
            if (l != null) {
                l.shareLoadingSuccess(data);
            }
        }

        @Override
        public void shareResponseSuccess(ShareData data) {
            ShareType.ShareListener l = ShareConfig.getInstance().getShareListener();
            if (l != null) {
                l.shareResponseSuccess(data);
            }
        }

        @Override
        public void shareSuccess(ShareData data) {
            ShareType.ShareListener l = ShareConfig.getInstance().getShareListener();
            if (l != null) {
                l.shareSuccess(data);
            }
            // Finishing here, after the app's listener is told, is what closes the sheet after a
            // non-WeChat share; failure and cancel do the same, while the three loading and
            // response callbacks leave it open.
            finish();
        }

        @Override
        public void shareFail(ShareData data, String msg) {
            ShareType.ShareListener l = ShareConfig.getInstance().getShareListener();
            if (l != null) {
                l.shareFail(data, msg);
            }
            finish();
        }

        @Override
        public void shareCancel(ShareData data) {
            ShareType.ShareListener l = ShareConfig.getInstance().getShareListener();
            if (l != null) {
                l.shareCancel(data);
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so an empty share shows no layout and wires nothing.
        if (channelList == null || channelList.isEmpty()) {
            finish();
            return;
        }
        View root = LayoutInflater.from(this).inflate(R.layout.share_dialog, null);
        setContentView(root);
        binding = new ShareDialogBinding(null, root);

        // May be null; it is passed as is to the channels whose constructors take one, and the
        // Evernote, Youdao, photo, copy and poster channels are built without it.
        BaseImageLoader imageLoader = ShareConfig.getInstance().getImageLoader();
        for (ShareData data : channelList) {
            // A null result means the platform number is unknown; that entry is skipped, so
            // channels keeps the same order as the buttons shown.
            ShareType channel = createChannel(data, imageLoader);
            if (channel != null) {
                channels.add(channel);
                binding.itemContainer.addView(createItemView(channel));
            }
        }
        // Cancelling posts CancelShareEvent but does not reach ShareConfig's share listener, so
        // its shareCancel comes only from channels.
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CancelShareEvent());
                finish();
            }
        });
        // Runs last; its outcome only changes the preview area's visibility and image.
        showPreview();
    }

    /**
     * The channel for one platform number, holding data; null for a number no channel has.
     */
    public static ShareType createChannel(ShareData data, BaseImageLoader imageLoader) {
        ShareType channel;
        // Each number maps to one channel class: for example shareFlag 7 gives a QzoneShareType,
        // while shareFlag 42 falls to default and returns null without touching data.
        switch (data.shareFlag) {
            case TYPE_WX_SESSION:
                channel = new WxSessionChannel(imageLoader);
                break;
            case TYPE_WX_TIMELINE:
                channel = new WxTimelineChannel(imageLoader);
                break;
            case TYPE_QQ:
                channel = new QqFriendShareType(imageLoader);
                break;
            case TYPE_SINA:
                channel = new WeiboShareType(imageLoader);
                break;
            case TYPE_EVERNOTE:
                channel = new EvernoteShareType();
                break;
            case TYPE_YOUDAO:
                channel = new YoudaoChannel();
                break;
            case TYPE_PHOTO:
                channel = new PhotoShareType();
                break;
            case TYPE_QZONE:
                channel = new QzoneShareType(imageLoader);
                // The mode follows the link: a ShareData with a null or empty link gets 1, one
                // with any link gets 2.
                channel.shareMode = TextUtils.isEmpty(data.link) ? 1 : 2;
                break;
            case TYPE_COPY:
                channel = new CopyShareType();
                break;
            case TYPE_MINI_PROGRAM:
                channel = new MiniProgramShareType(imageLoader);
                break;
            case TYPE_POSTER:
                channel = new CreatePosterShareType();
                break;
            default:
                return null;
        }
        // Done after the switch so each channel built holds the entry it came from; the default
        // branch returns before this.
        channel.shareData = data;
        return channel;
    }

    private View createItemView(final ShareType channel) {
        // Inflated against the container so its layout params apply, but not attached; onCreate
        // adds it.
        View item = LayoutInflater.from(this).inflate(R.layout.share_dialog_item, binding.itemContainer, false);
        ((ImageView) item.findViewById(R.id.share_item_icon)).setImageResource(channel.getIconRes());
        ((TextView) item.findViewById(R.id.share_item_name)).setText(channel.getNameRes());
        // The listener captures this item's channel, so each button runs its own entry.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChannelClick(v, channel);
            }
        });
        return item;
    }

    /**
     * Runs one channel: WeChat channels go through the app's WeChat entry screen, the others share
     * from here.
     */
    protected void onChannelClick(View view, ShareType channel) {
        // Stored first so onActivityResult can route results to this channel once the share opens
        // another screen.
        currentChannel = channel;
        String channelName = getString(channel.getNameRes());
        // Written into the channel's ShareData before the event and the click listener, so both
        // see the name and it travels with the data into the share.
        channel.shareData.channelName = channelName;
        EventBus.getDefault().post(new ChannelClickEvent(channel.shareData.shareFlag, channelName));
        ShareConfig.ShareItemClickListener clickListener = ShareConfig.getInstance().getShareItemClickListener();
        if (clickListener != null) {
            clickListener.onClick(view, channel, channelName);
        }
        // MiniProgramShareType extends WxBaseChannel, so the mini program channel takes this
        // branch too.
        if (channel instanceof WxBaseChannel) {
            ((WxBaseChannel) channel).setListener(resultListener);
            ((WxBaseChannel) channel).sendToWxEntry(this);
            // The sheet closes right after launching the entry screen; it does not wait for the
            // share's outcome.
            finish();
        } else {
            // Other channels share from this activity and report through resultListener, which
            // closes the sheet on success, failure or cancel.
            channel.share(this, resultListener);
        }
    }

    private void showPreview() {
        if (!showBitmap || TextUtils.isEmpty(imageUrl)) {
            binding.scrollView.setVisibility(View.GONE);
            return;
        }
        binding.scrollView.setVisibility(View.VISIBLE);
        // Anything not starting with "http" is read as a local file path, e.g.
        // "/sdcard/poster.png", decoded on this thread; a null decode leaves the area visible and
        // empty.
        if (!imageUrl.startsWith("http")) {
            Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
            if (bitmap != null) {
                binding.ivShow.setImageBitmap(bitmap);
            }
            return;
        }
        // Remote images need ShareConfig's loader: with none set the area stays visible without an
        // image, and a failed load hides it.
        BaseImageLoader imageLoader = ShareConfig.getInstance().getImageLoader();
        if (imageLoader != null) {
            imageLoader.loadImage(imageUrl, new BaseImageLoader.LoaderListener() {
                @Override
                public void loadFail(String url) {
                    binding.scrollView.setVisibility(View.GONE);
                }

                @Override
                public void loadSuccess(String url, Bitmap bitmap) {
                    binding.ivShow.setImageBitmap(bitmap);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a QQ or Weibo channel that was picked last receives activity results; results are
        // not passed to any other channel.
        if (currentChannel instanceof QqShareType) {
            ((QqShareType) currentChannel).onActivityResult(requestCode, resultCode, data);
        } else if (currentChannel instanceof WeiboShareType) {
            ((WeiboShareType) currentChannel).onActivityResult(requestCode, resultCode, data);
        }
    }
}
