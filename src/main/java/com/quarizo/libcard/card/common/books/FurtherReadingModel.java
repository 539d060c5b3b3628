/*
 * Prepares a book's audio for playback and starts it, fetching the audio list from the service
 * when the book carries none. prePlayAudios is the entry point and runs startListenBookAudios
 * unless a fetch is pending. That method plays the purchased audio list, opens the series page if
 * the book already has a list, or falls back to obtain(). The success handler of obtain() stores
 * the list on the shared book and re-enters startListenBookAudios. release() disposes the request
 * handle.
 */
package com.quarizo.libcard.card.common.books;

import android.content.Context;
import android.os.Bundle;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.net.RequestHelper;
import com.quarizo.libbase.net.error.ErrorCallback;
import com.quarizo.libbase.net.error.ErrorObserver;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.utils.PlayUtils;
import com.quarizo.libbase.router.Router;
import com.quarizo.libcard.play.CardPlayListBuilder;
import com.quarizo.libcard.models.BookEntity;
import com.quarizo.libcard.net.LibCardService;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 更多阅读前置获取数据工具类
 */
public class FurtherReadingModel {
    static DDIncementalChange $ddIncementalChange;


    private Context context;
    private BookEntity book;

    private LibCardService service;
    private Disposable disposable;
    /**
     * True from the start of obtain() until its success handler or onCommonError runs;
     * prePlayAudios checks it so a second request is not started.
     */
    private boolean obtaining;

    /**
     * Sent to bookAudios as 1 when true and 0 when false.
     */
    boolean isHomeBlock = false;

    public FurtherReadingModel(BookEntity book, LibCardService service, Context context, boolean isHomeBlock) {
        this.book = book;
        this.service = service;
        this.context = context;
        this.isHomeBlock = isHomeBlock;
    }

    /**
     * 听书 前置获取audio数据
     */
    public void prePlayAudios() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2080831173, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -2080831173);
            return;
        }

        // While a fetch from obtain() is pending, no playback or new request starts.
        if (!obtaining) {
            startListenBookAudios();
        } else {
            Logger.b("fetching data");
        }
    }

    private void startListenBookAudios() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -334407082, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -334407082);
            return;
        }

        // Branches are tried in order: a non-empty purchased audio list wins, then a non-empty
        // book list, and the list is fetched only when both are null or empty.
        if (book.getPurchaseAudioList() != null && !book.getPurchaseAudioList().isEmpty()) {
            AudioEntity currentAudioEntity = PlayerManager.getInstance().getCurrentAudio();
            // With no current audio in the player, the book's playlist is set, play() is called
            // and the player route opened; otherwise the same list is set and PlayUtils.play also
            // receives the current audio's id.
            if (currentAudioEntity == null) {
                PlayerManager.getInstance().setPlayList(CardPlayListBuilder.build(book));
                PlayerManager.getInstance().play();
                Router.navigate(context, "juvenile.dedao.app", "/go/player");
            } else {
                PlayerManager.getInstance().setPlayList(CardPlayListBuilder.build(book));
                PlayUtils.play(context, CardPlayListBuilder.build(book), currentAudioEntity.getStrAudioId());
            }

        } else if (book.getList() != null && book.getList().size() > 0) {
            Bundle bundle = new Bundle();
            // The series page receives the book's pid under the key params_uuid.
            bundle.putString("params_uuid", book.getBookPid());
            Router.navigate(context, "juvenile.dedao.app", "/go/listen_series_book", bundle);
        } else {
            obtain();
        }
    }


    //获取book音频列表
    private void obtain() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2069902676, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -2069902676);
            return;
        }

        // Set before the request is built, so a prePlayAudios call made while the response is
        // pending stops at the flag check.
        obtaining = true;
        disposable = RequestHelper.request(context,
                service.bookAudios(book.getBookPid(), 1, isHomeBlock ? 1 : 0),
                new Consumer<BookEntity>() {
                    static DDIncementalChange $ddIncementalChange;

                    @Override
                    public void accept(BookEntity bookEntity) throws Exception {
                        if ($ddIncementalChange != null
                                && $ddIncementalChange.isNeedPatch(this, -1339506773, new Object[]{bookEntity})) {
                            $ddIncementalChange.accessDispatch(this, -1339506773, bookEntity);
                            return;
                        }
                        onBookAudiosLoaded(bookEntity);
                    }

                    public void onBookAudiosLoaded(BookEntity bookEntity) throws Exception {
                        if ($ddIncementalChange != null
                                && $ddIncementalChange.isNeedPatch(this, -1248115641, new Object[]{bookEntity})) {
                            $ddIncementalChange.accessDispatch(this, -1248115641, bookEntity);
                            return;
                        }
                        // The fetched list replaces the book's list. When it holds at least one
                        // audio, startListenBookAudios runs again so the branch checks see the new
                        // list. A null or empty list leaves playback unstarted, with obtaining
                        // cleared so a later call can retry.
                        book.setList(bookEntity.getList());
                        obtaining = false;
                        if (book.getList() != null && book.getList().size() > 0) {
                            startListenBookAudios();
                        }
                    }
                },
                new ErrorObserver<>(context, new ErrorCallback() {
                    static DDIncementalChange $ddIncementalChange;

                    @Override
                    public void onCommonError(String error) {
                        if ($ddIncementalChange != null
                                && $ddIncementalChange.isNeedPatch(this, -1260641393, new Object[]{error})) {
                            $ddIncementalChange.accessDispatch(this, -1260641393, error);
                            return;
                        }
                        super.onCommonError(error);
                        // Clearing the flag after an error lets the next prePlayAudios call issue
                        // a new request.
                        obtaining = false;

                    }
                })
        );
    }


    public void release() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 212160782, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 212160782);
            return;
        }
        // Null until obtain() has run, so release() before any fetch does nothing.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
