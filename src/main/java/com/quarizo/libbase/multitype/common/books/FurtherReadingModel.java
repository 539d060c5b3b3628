/*
 * Starts listening to a book's audio. prePlayAudios is the entry point and ignores calls while a
 * fetch is running. startListenBookAudios plays purchased audio directly, or opens the series page
 * when the book already has a list, or else calls obtain. obtain fetches the audio list and calls
 * startListenBookAudios again once a non-empty list arrives. The obtaining flag and the disposable
 * are shared across these steps, and release disposes the pending request.
 */
package com.quarizo.libbase.multitype.common.books;

import android.content.Context;
import android.os.Bundle;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.multitype.base.BookEntity;
import com.quarizo.libbase.net.DDBaseService;
import com.quarizo.libbase.net.NetRequestUtils;
import com.quarizo.libbase.net.error.CommonErrorListener;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.utils.AudioPlaylistFactory;
import com.quarizo.libbase.utils.PlayerLauncher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FurtherReadingModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Disposable disposable;
    private BookEntity book;
    private DDBaseService service;
    private Context context;
    /**
     * True from the start of obtain until its success or error callback runs; prePlayAudios checks
     * it so a second request is not started.
     */
    private boolean obtaining;
    /**
     * Sent to the audio request as 1 when true and 0 when false.
     */
    private boolean isHomeBlock=false;

    public FurtherReadingModel(BookEntity book, DDBaseService service, Context context,boolean isHomeBlock){
        this.book = book;
        this.service = service;
        this.context = context;
        this.isHomeBlock=isHomeBlock;
    }

    public void prePlayAudios(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9881, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(!obtaining){
            startListenBookAudios();
        }else {
            Logger.e("fetching data");
        }
    }

    private void startListenBookAudios() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9882, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if(book.getPurchaseAudioList()!=null&&!book.getPurchaseAudioList().isEmpty()){
            AudioEntity current = AudioPlayerManager.getInstance().getCurrentAudio();//当前播放的音频
            // With nothing playing, the playlist is saved, play2 starts it, and the player route
            // opens. Otherwise the playlist is saved and the launcher opens the player at the
            // current audio's id.
            if (current == null) {
                // 启动音频服务，播放音频
                AudioPlayerManager.getInstance().savePlaylist(AudioPlaylistFactory.fromBook(book));
                AudioPlayerManager.getInstance().play2();
                RouterHelper.openRoute(context, "juvenile.dedao.app", "/go/player");
            }else {
                AudioPlayerManager.getInstance().savePlaylist(AudioPlaylistFactory.fromBook(book));
                PlayerLauncher.launch(context,AudioPlaylistFactory.fromBook(book),current.getStrAudioId());
            }
        }else if(book.getList() != null && book.getList().size() > 0){
            Bundle bundle = new Bundle();
            bundle.putString("params_uuid", book.getBookPid());
            RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/listen_series_book", bundle);
        }else {
            // 先拉取书的音频列表，再重新尝试播放
            obtain();
        }
    }

    private void obtain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9883, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        obtaining = true;
        // The returned disposable is kept so that release can cancel this request.
        disposable = NetRequestUtils.request(context, service.bookAudios(book.getBookPid(),1,isHomeBlock?1:0), new Consumer() {

            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void accept(Object o) throws Exception {
                // The raw Consumer receives Object, so the response is cast to BookEntity; any
                // other type throws ClassCastException.
                handleBook((BookEntity) o);
            }

            public void handleBook(BookEntity response)throws Exception {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9885, new Class[]{BookEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // After the fetched list is stored, startListenBookAudios runs again, but only if
                // the list is non-empty, so an empty response does not fetch again.
                book.setList(response.getList());
                obtaining = false;
                if (book.getList() != null && book.getList().size() > 0) {
                    startListenBookAudios();
                }
            }

        }, new ErrorConsumer<>(context, new CommonErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onCommonError(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9886, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The shared error handling runs first, and then obtaining is cleared so a later
                // prePlayAudios can request again.
                super.onCommonError(message);
                obtaining = false;
            }
        }));
    }

    public void release(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9884, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The disposable is null until obtain has run once.
        if(null!=disposable){
            disposable.dispose();
        }
    }

}
