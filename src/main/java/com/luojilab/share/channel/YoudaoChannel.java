/*
 * Saves the share title and content into the Youdao note app. share creates noteApi once through
 * NoteApiFactory, then checks that the package is installed with a matching signature. Version 68
 * or later receives a SAVE_WEB intent; older versions get a request through noteApi. The listener
 * is told of success only on the SDK path, and failures show a toast without notifying it.
 */
package com.luojilab.share.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.luojilab.share.R;
import com.luojilab.share.util.NoteApiFactory;
import com.youdao.note.sdk.openapi.IYNoteAPI;

/**
 * 有道笔记
 */
public class YoudaoChannel extends ShareType {

    /**
     * Created lazily on the first share and reused afterwards.
     */
    private IYNoteAPI noteApi;

    @Override
    public void share(Activity activity, ShareType.ShareListener listener) {
        setListener(listener);
        if (noteApi == null) {
            noteApi = NoteApiFactory.create(activity);
        }
        shareToYoudao(activity);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_share_youdao;
    }

    @Override
    public int getNameRes() {
        return R.string.share_type_youdao;
    }

    private void shareToYoudao(Activity activity) {
        if (isInstalled(activity)) {
            if (isVersionSupported(activity)) {
                // Used when versionCode is at least 68. Title and content are joined with "", so a
                // null field is sent as the text "null". No listener result is reported on this
                // path.
                Intent intent = new Intent("com.youdao.note.action.SAVE_WEB");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.putExtra(Intent.EXTRA_TITLE, shareData.title + "");
                intent.putExtra(Intent.EXTRA_TEXT, shareData.content + "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("from", "示例应用");
                activity.startActivity(intent);
            } else {
                // 通过 SDK 发送
                if (noteApi != null) {
                    // Returns after the toast without calling the listener.
                    if (!noteApi.isYNoteAppSupportAPI()) {
                        showToast(activity, "有道笔记版本需更新");
                        return;
                    }

                    // Registers only when not yet registered, so repeated shares do not register
                    // again.
                    if (!noteApi.isRegistered()) {
                        noteApi.registerApp();
                    }
                    // The request is built from the title and content and sent; shareSuccess is
                    // reported as soon as sendRequest returns.
                    com.youdao.note.sdk.openapi.g textParams = new com.youdao.note.sdk.openapi.g();
                    textParams.a(shareData.title + "");
                    textParams.a(new com.youdao.note.sdk.openapi.i(shareData.content));
                    com.youdao.note.sdk.openapi.d mContext = new com.youdao.note.sdk.openapi.d();
                    mContext.a(textParams);
                    noteApi.sendRequest(mContext);
                    if(listener!=null){
                        listener.shareSuccess(shareData);
                    }
                }
            }
        } else {
            // 未安装有道云笔记
            showToast(activity, "有道云笔记未安装");
        }
    }

    /**
     * 判断有道笔记是否安装且签名正确
     */
    public final boolean isInstalled(Context context) {
        // A null context or any exception from the lookup, such as the package not being found,
        // gives false. true needs a signature match.
        if (context == null) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo("com.youdao.note", PackageManager.GET_SIGNATURES);
            return checkSignature(pi.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断当前安装的有道笔记版本号是否不低于68
     *
     * @param context 上下文
     * @return 是否支持
     */
    public final boolean isVersionSupported(Context context) {
        // Same package lookup as isInstalled, but it checks only the version. For example,
        // versionCode 67 gives false, so shareToYoudao takes the SDK path.
        if (context == null) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo("com.youdao.note", PackageManager.GET_SIGNATURES);
            return pi.versionCode >= 68;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true on the first signature whose toCharsString equals the stored string. An empty
     * array gives false.
     */
    private boolean checkSignature(Signature[] signatures) {
        for (Signature s : signatures) {
            //有道云笔记的签名
            String charsString = "3082021930820182a00302010202044e79b89a300d06092a864886f70d01010505003050310f300d06035504080c06e58c97e4baac310f300d06035504070c06e58c97e4baac31153013060355040a0c0ce7bd91e69893e69c89e9819331153013060355040b0c0ce7bd91e69893e69c89e981933020170d3131303932313130313234325a180f32303631303930383130313234325a3050310f300d06035504080c06e58c97e4baac310f300d06035504070c06e58c97e4baac31153013060355040a0c0ce7bd91e69893e69c89e9819331153013060355040b0c0ce7bd91e69893e69c89e9819330819f300d06092a864886f70d010101050003818d0030818902818100b16e8818d99c7f08624fbe86b633b1757eee788d999107417ec901bd02c4b964324930589b2c5f02aeed74526ac113b10935b0b4f320be187028cf7baa006cf88ac144695318bcd027befb37db3fe1daa4c6453db7690199764c568da7fb4f57e7aa61cf65688ca3ac3e0bc31c137a04053a9c7e93711230b680a5ae55000a590203010001300d06092a864886f70d010105050003818100b12421613918efe9e9eb8e78a5b2f00820f0cd9ad51a914cd2ddfdeaafb2beb2bfd7829b23cf0198b20c0e3746e281fe474206aadd380e882eae3918a7157812106486e515b0d5f6951e56f81670ca9de6047965182baebaf4d90dfafa16bca7880c9d9f0737039b3a92c1bbdcbd8a02156b5ef8f46d526a7a3fa7e0cff4e0ed";
            if (charsString.equals(s.toCharsString())) {
                return true;
            }
        }
        return false;
    }
}
