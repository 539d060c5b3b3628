/*
 * Drives a series-book detail screen by loading the book intro and its chapter list, merging them
 * into one row list for a multi-type adapter, and turning row clicks into playback, checkout,
 * share or web-page navigation. bookData keeps the latest intro and chapter list, and items is the
 * row list rebuilt from bookData on each response. parseIntent must supply bookUuid and
 * createAdapter must build adapter and listBinder before refreshData runs, because the response
 * handlers and download callbacks redraw through them. The constructor adds a download listener
 * that onDestroy removes, and a login event triggers a full reload.
 */
package com.quarizo.juvenile.business.listen.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.quarizo.biz.course.bean.SeriesBookBean;
import com.quarizo.biz.course.bean.SeriesBookIntroBean;
import com.quarizo.biz.course.bean.SeriesBookListBean;
import com.quarizo.biz.course.bean.SeriesBookListWapperBean;
import com.quarizo.core.base.BasePresenter;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.core.models.CommonPointBean;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.business.listen.book.itemBinder.SeriesBookIntroBeanItemBinder;
import com.quarizo.juvenile.business.listen.book.itemBinder.SeriesBookListBeanItemBinder;
import com.quarizo.juvenile.libs.DDService;
import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.adapter.DDMultiTypeAdapter;
import com.quarizo.libbase.baseui.multi.SpaceItemHeader;
import com.quarizo.libbase.baseui.multi.SpaceItemHeaderViewBinder;
import com.quarizo.libbase.biz.bean.CommonShareBean;
import com.quarizo.libbase.event.LoginEvent;
import com.quarizo.libbase.multitype.base.HomeBroadcastBean;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.NetRequestUtils;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.net.error.CommonErrorListener;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.utils.share.DDShareBuryPointData;
import com.quarizo.libbase.utils.share.ShareHelper;
import com.quarizo.libdownload.constract.SNDDDownloadListener;
import com.quarizo.libdownload.core.SnddDownloadManager;
import com.google.gson.Gson;
import com.luojilab.netsupport.autopoint.AutoPointHelper2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SeriesBookDetailPresenter extends BasePresenter<BookDetailActivity> implements SeriesBookIntroBeanItemBinder.OnFindMoreClickListener, SeriesBookListBeanItemBinder.OnClickAudioListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once per presenter; supplies the bookIntro and bookList requests issued by
     * refreshData.
     */
    private DDService ddService = ServiceFactory.create(DDService.class, ApiConfig.BASE_URL);
    private String bookUuid;
    public DDMultiTypeAdapter adapter;
    private SeriesBookListBeanItemBinder listBinder;
    /**
     * Reset to 1 by every refreshData call and sent as the page argument of bookList.
     */
    private int pageIndex = 1;
    /**
     * Created lazily by the first shareBook call; onDestroy checks it for null before use.
     */
    ShareHelper shareHelper;
    /**
     * refreshData clears the chapter list here but keeps the previous intro until the new one
     * arrives.
     */
    SeriesBookBean bookData = new SeriesBookBean();
    /**
     * Rows handed to the adapter: the intro row when it has a pid, then the chapters, then exactly
     * one trailing spacer.
     */
    private List<BaseItem> items = new ArrayList<>();

    /**
     * Every download state change except progress redraws all rows, so download badges follow the
     * manager. The adapter null checks matter because the listener is added in the constructor,
     * before createAdapter can have run.
     */
    private SNDDDownloadListener downloadListener = new SNDDDownloadListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onDownloadStart(@NotNull String url) {
            if(PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6911, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onDownloading(@NotNull String url, int progress, long total, long speed) {
        }

        @Override
        public void onDownloadFinish(@NotNull String url, @Nullable File file) {
            if(PatchProxy.proxy(new Object[]{url, file}, this, changeQuickRedirect, false, 6912, new Class[]{String.class, File.class}, Void.TYPE).isSupported) {
                return;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onDownloadStopped(@NotNull String url) {
            if(PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6913, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onDownloadError(@NotNull String url, @Nullable Exception e) {
            if(PatchProxy.proxy(new Object[]{url, e}, this, changeQuickRedirect, false, 6914, new Class[]{String.class, Exception.class}, Void.TYPE).isSupported) {
                return;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    SeriesBookDetailPresenter(BookDetailActivity activity) {
        super(activity);
        EventBus.a().a(this);
        // The manager holds this listener, and through it the presenter, until onDestroy removes
        // it.
        SnddDownloadManager.Holder.getInstance().addListener(downloadListener);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if(PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 6892, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the activity result to the helper created in shareBook so the share flow can
        // finish.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6893, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (shareHelper != null) {
            shareHelper.hideProgress();
        }
        EventBus.a().c(this);
        // Removed before super.onDestroy so no download callback redraws a torn-down screen.
        SnddDownloadManager.Holder.getInstance().removeListener(downloadListener);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6894, new Class[]{LoginEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only currentEvent 1 reloads the page; any other login event value is ignored.
        if (event.currentEvent == 1) {
            //监听登录事件，刷新页面
            this.refreshData();
        }
    }

    public void parseIntent(Intent intent) {
        if(PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 6895, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle extras = intent.getExtras();
        // Missing extras or an empty uuid closes the screen, and nothing else is set up.
        if (extras == null || TextUtils.isEmpty(extras.getString("params_uuid"))) {
            com.orhanobut.logger.Logger.e("bundle is null");
            view.finish();
            return;
        }
        bookUuid = extras.getString("params_uuid");
        items = new ArrayList<>();

    }

    public DDMultiTypeAdapter createAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6896, new Class[0], DDMultiTypeAdapter.class);
        if (result.isSupported) {
            return (DDMultiTypeAdapter) result.result;
        }
        // Must run before refreshData, because updateView, updatePlayList and the download
        // callbacks use adapter, and updatePlayList also uses listBinder.
        adapter = new DDMultiTypeAdapter();
        SeriesBookIntroBeanItemBinder introBeanItemBinder = new SeriesBookIntroBeanItemBinder();
        listBinder = new SeriesBookListBeanItemBinder();
        // The presenter receives the intro row's find-more clicks and the chapter rows' audio
        // clicks.
        introBeanItemBinder.setListener(this);
        listBinder.setListener(this);
        adapter.register(SeriesBookIntroBean.class, introBeanItemBinder);
        adapter.register(SeriesBookListBean.class, listBinder);
        adapter.register(SpaceItemHeader.class, new SpaceItemHeaderViewBinder());
        return adapter;
    }

    public void refreshData() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //刷新全部数据
        pageIndex = 1;
        items.clear();
        if (bookData.bookListWapperBean.getList() != null) {
            bookData.bookListWapperBean.getList().clear();
        }
        // The two requests run independently and each response calls updateView, so the screen
        // redraws once per response. The first redraw shows the other half as it stood, for
        // example a freshly cleared chapter list next to the new intro.
        addDisposable(NetRequestUtils.request(view, ddService.bookIntro(bookUuid), response -> {
            this.onBookIntroLoaded(response);
        }, new ErrorConsumer<>(view, new CommonErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCommonError(String msg) {
                if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 6915, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onCommonError(msg);
                // Only an intro failure shows the message; a list failure below just stops the
                // refresh indicator.
                view.showMessage(msg);
                view.completeRefresh();

            }
        })));
        addDisposable(NetRequestUtils.request(view, ddService.bookList(bookUuid, pageIndex, -1), response -> {
            this.onBookListLoaded(response);
        }, new ErrorConsumer<>(view, new CommonErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCommonError(String msg) {
                if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 6916, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onCommonError(msg);
                view.completeRefresh();
            }
        })));
    }

    private void onBookIntroLoaded(SeriesBookIntroBean data) throws Exception {
        if(PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6910, new Class[]{SeriesBookIntroBean.class}, Void.TYPE).isSupported) {
            return;
        }
        bookData.bookIntroBean = data;
        updateView();
    }

    private void onBookListLoaded(SeriesBookListWapperBean data) throws Exception {
        if(PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6909, new Class[]{SeriesBookListWapperBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data.getList() != null) {
            // Tags each chapter with its position, the book uuid as group and type 100, the same
            // content type that share and checkout send.
            for (int i = 0; i < data.getList().size(); i++) {
                HomeBroadcastBean listBean = data.getList().get(i);
                listBean.setShowIndex(i);
                listBean.setGroupId(bookUuid);
                listBean.setCurrentType(100);
            }
        }
        // Replaces the stored list even when the response list is null.
        bookData.bookListWapperBean.setList(data.getList());
        updateView();
    }


    private void updateView() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6898, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        items.clear();
        // The intro row and the intro header are shown only when the pid is non-empty.
        if (bookData.bookIntroBean.getBookPid() == null || "".equals(bookData.bookIntroBean.getBookPid())) {
        } else {
            items.add(bookData.bookIntroBean);
            view.showIntroData(bookData.bookIntroBean);
        }

        // Group title and id come from the intro and are applied only when there are chapters.
        if (bookData.bookListWapperBean.getList() != null && bookData.bookListWapperBean.getList().size() > 0) {
            if (null != bookData.bookIntroBean) {
                bookData.bookListWapperBean.setGroupTitle(bookData.bookIntroBean.getBookTitle());
                bookData.bookListWapperBean.setGroupId(bookData.bookIntroBean.getBookPid());
            }

            for (int i = 0; i < bookData.bookListWapperBean.getList().size(); i++) {
                SeriesBookListBean item = bookData.bookListWapperBean.getList().get(i);
                // Downloads are enabled only when havePurchased is exactly 1.
                item.flagEnableDownload = bookData.bookIntroBean.getHavePurchased() == 1;
            }
            items.addAll(bookData.bookListWapperBean.getList());
        }

        // The adapter is notified here and again in refreshItems, after the spacer is appended and
        // the items are set.
        adapter.notifyDataSetChanged();
        view.completeRefresh();
        refreshItems(items);
        AutoPointHelper2.bind(R.id.ll_share, bookData.bookIntroBean);
        AutoPointHelper2.bind(R.id.iv_author_image, bookData.bookIntroBean);

        //打点
        CommonPointBean commonPointBean = new CommonPointBean();
        // Concatenating with "" turns a null uuid into the text "null" rather than throwing.
        commonPointBean.id = bookUuid + "";
        commonPointBean.type = "book";
        commonPointBean.status = bookData.bookIntroBean.getHavePurchased() + "";
        AutoPointHelper2.bind(R.id.contentBookDetail, commonPointBean);
        AutoPointHelper2.bind(R.id.ll_bottom, commonPointBean);
        AutoPointHelper2.bind(R.id.tv_find_more, commonPointBean);

    }

    void shareBook() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (shareHelper == null) {
            shareHelper = new ShareHelper(view);
        }
        // Tracking payload: event key, the book pid as content id, content type "100" and the
        // purchase status as text.
        DDShareBuryPointData buryPointData = new DDShareBuryPointData.Builder()
                .setEventKey("sndd_book_detail_share")
                .setContentId(bookData.bookIntroBean.getBookPid())
                .setContentType(String.valueOf(100))
                .setPurchaseStatus(String.valueOf(bookData.bookIntroBean.getHavePurchased()))
                .build();
        // The tracking payload travels as JSON, and toShareResult ignores the returned share bean.
        addDisposable(shareHelper.requestShare(bookData.bookIntroBean.getBookPid(), 0, new Gson().toJson(buryPointData), bean -> toShareResult(bean)));

    }

    @Override
    public void onClickAudio(SeriesBookListBean audio) {
        if(PatchProxy.proxy(new Object[]{audio}, this, changeQuickRedirect, false, 6900, new Class[]{SeriesBookListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the player directly only when this chapter is current and playing. A paused
        // current chapter takes the else path and rebuilds the playlist.
        boolean isCurrentPlaying = AudioPlayerManager.getInstance().isCurrentAudio(audio.getAudioPid())
                && AudioPlayerManager.getInstance().isPlaying();
        if (isCurrentPlaying) {
            RouterHelper.openRoute(view, "juvenile.dedao.app", "/go/player"); //直接进入播放器界面
        } else {
            Playlist playlist;
            // A purchased book (1) plays from the full list. Otherwise a chapter with audioFree 0
            // sends the user to checkout, and any other value plays from the trial list.
            if (bookData.bookIntroBean.getHavePurchased() == 1) {
                //已购用户
                playlist = com.quarizo.biz.course.PlaylistBuilder.buildPlaylist(items);
            } else {
                //未购用户
                if (audio.getAudioFree() == 0) {
                    //非试听章节
                    goToCheckout();
                    return;
                } else {
                    playlist = com.quarizo.biz.course.PlaylistBuilder.buildTrialPlaylist(items);
                }

            }
            // The index is looked up in the built playlist, not in items. For example, if the
            // trial list holds only free chapters a and c, clicking c gives index 1, not its
            // third-row position.
            int index = findAudioIndex(playlist, audio);
            com.orhanobut.logger.Logger.e("bean : " + audio.getAudioPid());
            playAudio(index, playlist);
        }
    }

    void playPreview() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6901, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Playlist playlist = com.quarizo.biz.course.PlaylistBuilder.buildTrialPlaylist(items);
        // An empty trial list shows a message instead of playing.
        if (playlist.isEmpty()) {
            view.showMessage("没有试听音频");
            return;
        }
        // Preview always starts from the first trial audio.
        AudioEntity audio = playlist.getAudioList().get(0);
        boolean isCurrentPlaying = AudioPlayerManager.getInstance().isCurrentAudio(audio.getStrAudioId())
                && AudioPlayerManager.getInstance().isPlaying();
        if (isCurrentPlaying) {
            RouterHelper.openRoute(view, "juvenile.dedao.app", "/go/player"); //直接进入播放器界面
        } else {
            playAudio(0, playlist);
        }
    }

    private int findAudioIndex(Playlist playlist, SeriesBookListBean audio) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{playlist, audio}, this, changeQuickRedirect, false, 6902, new Class[]{Playlist.class, SeriesBookListBean.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        for (int i = 0; i < playlist.getAudioList().size(); i++) {
            AudioEntity entity = playlist.getAudioList().get(i);
            if (audio.getAudioPid().equals(entity.getStrAudioId())) {
                return i;
            }
        }
        // A pid with no match falls back to the first entry, so playback starts at index 0.
        return 0;
    }

    public void goToCheckout() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6903, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // Checkout receives the book pid and content type "100".
        bundle.putString("params_uuid", bookData.bookIntroBean.getBookPid());
        bundle.putString("params_type", String.valueOf(100));
        RouterHelper.openRouteWithBundle(view, "juvenile.dedao.passport", "/passport/checkout", bundle);
    }

    @Override
    public void onFindMore(String url) {
        if(PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6904, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // The web page title is always the app name, whatever the url.
        bundle.putString("params_title", view.getString(R.string.app_name));
        bundle.putString("params_url", url);
        RouterHelper.openRouteWithBundle(view, "juvenile.dedao.app", "/go/h5", bundle);

    }

    /**
     * The playlist must be saved before skipToPlay, since the index points into that saved list.
     */
    private void playAudio(int index, Playlist playlist) {
        if(PatchProxy.proxy(new Object[]{index, playlist}, this, changeQuickRedirect, false, 6905, new Class[]{int.class, Playlist.class}, Void.TYPE).isSupported) {
            return;
        }
        AudioPlayerManager.getInstance().savePlaylist(playlist);
        AudioPlayerManager.getInstance().skipToPlay(index);
        RouterHelper.openRoute(view, "juvenile.dedao.app", "/go/player");
    }

    void updatePlayList(Playlist playlist) {
        if(PatchProxy.proxy(new Object[]{playlist}, this, changeQuickRedirect, false, 6906, new Class[]{Playlist.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list binder uses this playlist when rendering chapter rows, then every row is
        // redrawn.
        listBinder.setPlayList(playlist);
        adapter.notifyDataSetChanged();
    }

    private static Unit toShareResult(CommonShareBean bean) {
        return null;
    }

    /**
     * Removes any spacer first, so repeated calls leave exactly one at the end. For example,
     * [intro, c1, spacer] becomes [intro, c1], then [intro, c1, spacer] again. When called from
     * updateView, the argument is the presenter's own items list.
     */
    void refreshItems(List<BaseItem> items) {
        if(PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 6907, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<BaseItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() instanceof SpaceItemHeader) {
                iterator.remove();//防止重复添加
            }
        }
        // A white 80dp spacer keeps the last row clear of the bottom area.
        items.add(new SpaceItemHeader.Builder().setColor("#FFFFFF").setHeight(SizeUtils.dp2px(80)).build());
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

    }


    void markAudioDownloaded(String pid) {
        if(PatchProxy.proxy(new Object[]{pid}, this, changeQuickRedirect, false, 6908, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        for (BaseItem item : items) {
            if (!(item instanceof SeriesBookListBean)) continue;
            SeriesBookListBean listBean = (SeriesBookListBean) item;
            // Only the first chapter with a matching pid gets status 1. With no match, no status
            // changes but the rows are still redrawn.
            if (listBean.getAudioPid().equals(pid)) {
                listBean.setAudioStatus(1);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
