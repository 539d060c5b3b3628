/*
 * Posts the share data to Evernote as a new note. share stores the activity and listener and
 * builds the session once. It then calls session.a(activity) when session.h() is false, and
 * otherwise creates the note at once. createNote wraps shareData.content in an en-note document
 * and titles it with shareData.title. It passes the note with a callback to noteStore.a and keeps
 * a progress dialog up until either callback cancels it.
 */
package com.luojilab.share.channel;

import android.app.Activity;
import android.app.ProgressDialog;

import com.evernote.client.android.EvernoteSession;
import com.evernote.client.android.asyncclient.EvernoteCallback;
import com.evernote.client.android.asyncclient.c;
import com.evernote.edam.type.Note;
import com.luojilab.share.R;
import com.luojilab.share.core.ShareConfig;
import com.luojilab.share.util.ShareLogger;

import java.util.Locale;

public class EvernoteShareType extends ShareType {
    private EvernoteSession session;
    private Activity activity;

    /** 分享执行 */
    @Override
    public void share(Activity activity, ShareListener listener) {
        this.activity = activity;
        setListener(listener);
        // 初始化 session
        initSession(activity);
        // 验证是否已经登录
        if (!session.h()) { // 登录
            // This branch creates no note; createNote runs only from the else branch.
            session.a(activity);
        } else { // 已经登录 则直接发布
            createNote(activity);
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_share_evernote;
    }

    @Override
    public int getNameRes() {
        return R.string.share_type_evernote;
    }

    /**
     * 创建 EverNote Session
     */
    private void initSession(Activity activity) {
        // The session is built only on the first share, and later calls on the same instance reuse
        // it. It uses the production service, the simplified Chinese locale and the consumer key
        // and secret from ShareConfig.
        if (session == null) {
            session = new EvernoteSession.Builder(activity).setEvernoteService(EvernoteSession.EvernoteService.PRODUCTION)
                    .a(false).setLocale(Locale.SIMPLIFIED_CHINESE)
                    .a(ShareConfig.evernoteConsumerKey, ShareConfig.evernoteConsumerSecret).g();
        }
    }

    /**
     * 创建笔记
     */
    private void createNote(final Activity activity) {
        // 填充数据 笔记的内容必须是规范的 xml
        String note = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\">" + "<en-note>"
                + shareData.content + "</en-note>";
        // 创建笔记对象
        c noteStore = session.c().a();
        Note n = new Note();
        n.a(shareData.title);
        n.b(note);
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.share_loading));
        dialog.show();
        // Both callbacks use the dialog and activity captured as finals, so success and failure
        // close the same dialog that was shown here.
        noteStore.a(n, new EvernoteCallback<Note>() {
            @Override
            public void onSuccess(Note result) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                // 分享成功
                showToast(activity, activity.getString(R.string.share_success));
                if (listener != null) {
                    listener.shareSuccess(shareData);
                }
            }

            @Override
            public void onException(Exception exception) {
                // A failure is logged and shown as a toast only: the listener gets no shareFail
                // call, while success does call shareSuccess.
                ShareLogger.error("EverNoteChannel createNoteAsync onException:", exception.getMessage());
                exception.printStackTrace();
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                showToast(activity, activity.getString(R.string.share_failed));
            }
        });
    }
}
