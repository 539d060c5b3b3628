/*
 * Turns one ShareData parcel from the intent into a list of per-channel copies for the inherited
 * share screen. The incoming shareFlag is a bitmask of the CHANNEL_ constants. prepareChannels
 * expands each set bit into a copy whose shareFlag holds a platform type number instead, and
 * stores that list, the image URL and the show_bitmap choice in ShareActivity fields before
 * super.onCreate runs. Pressing back posts a CancelShareEvent on the default EventBus and closes
 * the activity.
 */
package com.luojilab.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.luojilab.share.util.ShareInitializer;
import com.luojilab.share.core.ShareData;
import com.luojilab.share.event.CancelShareEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Each CHANNEL_ constant is one distinct bit, so callers combine channels with |; for example
 * CHANNEL_QQ | CHANNEL_SINA_WEIBO is 0x4 | 0x8 = 0xC.
 */
public class ShareDialogActivity extends ShareActivity {

    //微信
    public static final int CHANNEL_WEIXIN_FRIENDS = 1;
    public static final int CHANNEL_WEIXIN_PYQ = 2;
    //QQ
    public static final int CHANNEL_QQ = 0x4;
    //新浪微博
    public static final int CHANNEL_SINA_WEIBO = 0x8;
    //印象笔记
    public static final int CHANNEL_EVERNOTE = 0x10;
    //有道云笔记
    public static final int CHANNEL_YOUDAO = 0x20;
    //复制
    public static final int CHANNEL_COPY = 0x40;
    //收藏
    public static final int CHANNEL_PHOTO = 0x80;
    //生成海报
    public static final int CHANNEL_CREATE_POSTER = 0x100;
    //qq空间
    public static final int CHANNEL_QZONE = 0x200;
    //系统分享
    public static final int CHANNEL_SYS = 0x400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With no "share_data" parcel the activity finishes at once, but super.onCreate below must
        // still run, as Android requires of every onCreate.
        ShareData data = getIntent().getExtras().getParcelable("share_data");
        if (data != null) {
            prepareChannels(data);
        } else {
            finish();
        }
        // Runs after prepareChannels so channelList, imageUrl and showBitmap are already set when
        // ShareActivity's onCreate executes.
        super.onCreate(savedInstanceState);
        ShareInitializer.init(this);
    }

    /**
     * The order of these checks, not the flag values, sets the order of channelList. Example:
     * shareFlag 0x105 (WeChat friends, QQ, poster) yields copies with types 10, 2, 0 in that
     * order; no known bits yields an empty list.
     */
    private void prepareChannels(ShareData shareData) {
        ArrayList<ShareData> channelList = new ArrayList<>();

        int shareFlag = shareData.shareFlag;

        // 第一个参数为渠道对应的平台类型编号
        if ((shareFlag & CHANNEL_CREATE_POSTER) > 0) {
            channelList.add(cloneForChannel(10, shareData));
        }

        if ((shareFlag & CHANNEL_QQ) > 0) {
            channelList.add(cloneForChannel(2, shareData));
        }

        if ((shareFlag & CHANNEL_SINA_WEIBO) > 0) {
            channelList.add(cloneForChannel(3, shareData));
        }

        if ((shareFlag & CHANNEL_QZONE) > 0) {
            channelList.add(cloneForChannel(7, shareData));
        }

        if ((shareFlag & CHANNEL_WEIXIN_FRIENDS) > 0) {
            channelList.add(cloneForChannel(0, shareData));
        }

        if ((shareFlag & CHANNEL_WEIXIN_PYQ) > 0) {
            channelList.add(cloneForChannel(1, shareData));
        }

        if ((shareFlag & CHANNEL_EVERNOTE) > 0) {
            channelList.add(cloneForChannel(4, shareData));
        }

        if ((shareFlag & CHANNEL_YOUDAO) > 0) {
            channelList.add(cloneForChannel(5, shareData));
        }
        //收藏
        if ((shareFlag & CHANNEL_PHOTO) > 0) {
            channelList.add(cloneForChannel(6, shareData));
        }
        //复制
        if ((shareFlag & CHANNEL_COPY) > 0) {
            channelList.add(cloneForChannel(8, shareData));
        }
        //系统分享
        if ((shareFlag & CHANNEL_SYS) > 0) {
            channelList.add(cloneForChannel(9, shareData));
        }
        this.channelList = channelList;

        // showBitmap is true only for the exact string "true"; a missing extra or any other text
        // gives false.
        String showBt = getIntent().getStringExtra("show_bitmap");
        imageUrl = shareData.imageUrl;
        showBitmap = "true".equals(showBt);

    }

    /**
     * Copies the content fields one by one into a fresh ShareData and reuses shareFlag to carry
     * the single platform type, so a copy no longer holds the bitmask.
     */
    private ShareData cloneForChannel(int type, ShareData data) {
        ShareData sd = new ShareData();

        sd.title = data.title;
        sd.desc = data.desc;
        sd.content = data.content;

        sd.imageUrl = data.imageUrl;

        sd.link = data.link;

        sd.shareFlag = type;

        sd.copyValue = data.copyValue;
        sd.musicUrl = data.musicUrl;
        sd.videoUrl = data.videoUrl;
        // Set only for a non-empty imageUrl: true unless it starts with "http", which also covers
        // "https"; for null or empty it keeps ShareData's default.
        if (!TextUtils.isEmpty(data.imageUrl)) {
            sd.onlyLocalImage = !data.imageUrl.startsWith("http");
        }

        sd.shareType = data.shareType;
        sd.log_id = data.log_id;
        sd.log_type = data.log_type;
        sd.programWebpageUrl = data.programWebpageUrl;
        sd.programUserName = data.programUserName;
        sd.programPath = data.programPath;
        sd.pageFrom = data.pageFrom;
        return sd;
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to the fixed name tempShareBitmap in the external
     * cache, so every call replaces the previous file. Returns the absolute path, or "" if writing
     * throws.
     */
    public static String saveBitmapToLocal(Context context, Bitmap temBitmap) {

        File dir = context.getExternalCacheDir();
        File file = new File(dir, "tempShareBitmap");

        if (file.exists()) {
            file.delete();
        }
        FileOutputStream op = null;
        try {
            op = new FileOutputStream(file);
            temBitmap.compress(Bitmap.CompressFormat.JPEG, 100, op);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (op != null) {
                try {
                    op.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns true so the key counts as handled and the default back handling does not also
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new CancelShareEvent());

            finish();

            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {


        super.onDestroy();
    }
}
