package com.example.ddbase.net;

import android.content.Context;

import com.quarizo.core.exception.ApiException;
import com.quarizo.libbase.R;
import com.quarizo.libbase.net.ErrorMapper;
import com.quarizo.libbase.utils.RxTransformers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import retrofit2.Response;

/**
 * Requests of the old component services, whose replies come in a DataResponse: the data of a
 * reply with HTTP 200 and code 10000 goes to the consumer on the main thread; anything else goes
 * to the error consumer as an ApiException (111111 for a failed HTTP status or no network,
 * the reply's code and friendly message otherwise), as the app's NetRequestUtils does.
 */
public final class NetRequestHelper {

    private NetRequestHelper() {
    }

    /**
     * Returns the subscription. Disposing it means neither consumer is called.
     */
    public static <T> Disposable request(final Context context,
                                         Flowable<Response<DataResponse<T>>> flowable,
                                         Consumer<T> consumer,
                                         final Consumer<Throwable> errorConsumer) {
        return flowable
                .map(new Function<Response<DataResponse<T>>, T>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public T apply(Response<DataResponse<T>> response) throws Exception {
                        DataResponse<T> body = response.body();
                        // Any status other than exactly 200 fails, other 2xx codes included. An
                        // empty body fails with the same code 111111.
                        if (response.code() != 200 || body == null) {
                            throw new ApiException(111111,
                                    context.getString(R.string.dd_base_common_net_error_tip_1));
                        }
                        if (!body.isSuccess()) {
                            // The server's own code and friendly message are passed on unchanged.
                            throw new ApiException(body.getCode(), body.getFriendlyMsg());
                        }
                        // A success without data hands on the reply itself (callers of such
                        // requests take Object).
                        return body.getData() != null ? body.getData() : (T) body;
                    }
                })
                .compose(RxTransformers.<T>flowableSchedulers())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // ApiExceptions from the map above already carry their code and message.
                        // Only other errors, such as network or parse failures, go through
                        // ErrorMapper.
                        if (throwable instanceof ApiException) {
                            errorConsumer.accept(throwable);
                        } else {
                            ErrorMapper.ErrorInfo info = ErrorMapper.toApiException(throwable);
                            errorConsumer.accept(new ApiException(info.errorCode, info.errorMessage));
                        }
                    }
                });
    }
}
