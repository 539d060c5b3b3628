package com.quarizo.comppet.ui.supernatant;

import android.content.Context;
import android.content.Intent;

import com.example.ddbase.net.NetRequestHelper;
import com.quarizo.comppet.net.DdPetService;
import com.quarizo.core.exception.ApiException;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.ServiceFactory;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Presenter of the pet bubble: fetches the guide entry that a guide bubble (type 300) shows from
 * the common config, keyed by the bubble type, and hands it to the screen.
 */
public class DdPetSupernatantPresenter implements DdPetSupernatantContract.Presenter {

    private final Context context;
    private final DdPetSupernatantContract.View view;
    private final DdPetService service;
    /**
     * Holds every request started here, so onDestroy can stop them all together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DdPetSupernatantPresenter(Context context, DdPetSupernatantContract.View view) {
        this.context = context;
        this.view = view;
        // The environment's API base as it is now: ApiConfig.baseUrl may still hold an earlier
        // setting that ServiceFactory does not know as an API base.
        this.service = ServiceFactory.createService(DdPetService.class, ApiConfig.currentBaseUrl());
    }

    /** The screen reads its own extras (content and type); nothing else is taken from them. */
    @Override
    public void initIntent(Intent intent) {
    }

    @Override
    public void start() {
    }

    /**
     * Asks the common config for the guide of this bubble type; the screen shows the bubble once
     * the guide is there. A failed request shows no bubble and logs why.
     */
    @Override
    public void obtainBubbleGuideInfo(final int type) {
        // The type is sent as its decimal string, so 300 goes out as "300".
        disposables.add(NetRequestHelper.request(context, service.bubbleConfig(String.valueOf(type)),
                new Consumer<GuideInfo>() {
                    @Override
                    public void accept(GuideInfo guideInfo) {
                        // The bubble type is passed along with the guide, so the screen knows
                        // which bubble the guide belongs to.
                        view.showNoobGuide(guideInfo, type);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An ApiException carries the server's message. Any other failure falls
                        // back to the throwable's own message.
                        String message = throwable instanceof ApiException
                                ? ((ApiException) throwable).getMsg() : throwable.getMessage();
                        Logger.e("pet bubble guide " + type + ": " + message);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // clear stops the running requests but leaves the container usable. dispose would also
        // refuse later adds.
        disposables.clear();
    }
}
