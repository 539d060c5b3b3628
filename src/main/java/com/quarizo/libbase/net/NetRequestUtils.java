/*
 * Subscribes a Retrofit Flowable of Response<ApiResponse<T>> and turns it into a data callback or
 * an ApiException error callback. Each call captures the caller's stack first, maps a 200 reply
 * whose body code is 10000 to its data, turns every other status or code into ApiException,
 * applies the shared scheduler transformer and subscribes. The error path hands the captured stack
 * to the ErrorConsumer and converts any other throwable through ErrorMapper. request also checks
 * connectivity first and fails without sending when offline; subscribe just calls request, and
 * success and offline failure are posted on the default EventBus.
 */
package com.quarizo.libbase.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.quarizo.core.exception.ApiException;
import com.quarizo.libbase.R;
import com.quarizo.libbase.event.NetErrorEvent;
import com.quarizo.libbase.event.NetSuccessEvent;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.quarizo.libbase.utils.RxTransformers;
import com.quarizo.libbase.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

import retrofit2.Response;

/**
 * 网络请求工具 统一异常处理
 */

@Deprecated
public class NetRequestUtils {


  /**
   * Runs the call with no connectivity check and no offline toast; disposing the returned
   * Disposable cancels the subscription.
   */
  public static <T> Disposable requestSilently(final Context context,
      Flowable<Response<ApiResponse<T>>> observable, Consumer<T> consumer,
      final ErrorConsumer<Throwable> errorConsumer) {
    // Created now so that its stack shows who made the request, because the error callback runs
    // later, after the caller's frames have left the stack.
    final Throwable trace = new Throwable();
    return observable
        .map(
            new Function<Response<ApiResponse<T>>, T>() {

              @Override
              public T apply(@NonNull Response<ApiResponse<T>> apiResponseResponse)
                  throws Exception {
                // Any HTTP status other than 200, even another 2xx such as 204, becomes
                // ApiException 111111 with the generic network-error text before the body is
                // looked at.
                if (apiResponseResponse.code() != 200) {
                  throw new ApiException(111111,
                      context.getString(R.string.dd_base_common_net_error_tip_1));
                } else if (apiResponseResponse.body().code == 300001) {
                  // Body code 300001 and every other code except 10000 both produce an
                  // ApiException carrying the server's code and friendlyMsg; 10000 is the only
                  // success code.
                  throw new ApiException(apiResponseResponse.body().code,
                      apiResponseResponse.body().friendlyMsg);
                } else if (apiResponseResponse.body().code != 10000) {
                  throw new ApiException(apiResponseResponse.body().code,
                      apiResponseResponse.body().friendlyMsg);
                } else {
                  // Posted before the data is returned, so NetSuccessEvent subscribers hear of the
                  // success even if the consumer fails afterwards.
                  EventBus.getDefault().post(new NetSuccessEvent(NetRequestUtils.class, context));
                  if (apiResponseResponse.body().data != null) {
                    return apiResponseResponse.body().data;
                  } else {
                    // RxJava 2 rejects null from map, so absent data is replaced with an object
                    // created by reflection.
                    return (T) apiResponseResponse.body().getClass().newInstance();
                  }
                }
              }
            })
        .compose(RxTransformers.<T>flowableSchedulers())
        .subscribe(consumer, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {

            // Hands over the call-site Throwable, not the failure itself, so the consumer can see
            // where the request came from.
            errorConsumer.setError(trace);

            // Logs each captured frame whose class name contains "Presenter", naming the class and
            // method that started the request.
            for (StackTraceElement element : trace.getStackTrace()) {
              if (element.getClassName().contains("Presenter")) {
                Logger.d(" method : " + element.getClassName() + " : " + element.getMethodName());
              }
            }

            // ApiExceptions from the mapping step pass through unchanged; any other throwable is
            // turned by ErrorMapper into a code and message and wrapped, so errorConsumer always
            // receives an ApiException.
            if (throwable instanceof ApiException) {
              errorConsumer.accept(throwable);
            } else {
              ErrorMapper.ErrorInfo errorInfo = ErrorMapper.toApiException(throwable);
              ApiException apiException = new ApiException(errorInfo.errorCode,
                  errorInfo.errorMessage);
              errorConsumer.accept(apiException);
            }
          }
        });
  }

  /**
   * Like requestSilently, but checks connectivity first and skips posting NetSuccessEvent when
   * context is null.
   */
  public static <T> Disposable request(final Context context,
      final Flowable<Response<ApiResponse<T>>> observable, Consumer<T> consumer,
      final ErrorConsumer<Throwable> errorConsumer) {
    final Throwable trace = new Throwable();
    // Read once, when request is called; a connection lost afterwards shows up as the HTTP call's
    // own error instead.
    boolean isNetWorkConnected = NetworkUtils.isConnected();
    // When offline, a toast appears at once on the calling thread, on top of the error callback
    // that follows.
    if (!isNetWorkConnected) {
      if(context != null) {
        ToastUtil.showResToast(R.string.dd_base_common_net_error);
      }
    }
    // Wrapping the flag in a stream lets the offline case fail inside the chain, so it reaches
    // errorConsumer like any other error.
    return Flowable.just(isNetWorkConnected)
        .flatMap(
            new Function<Boolean, Publisher<Response<ApiResponse<T>>>>() {
              @Override
              public Publisher<Response<ApiResponse<T>>> apply(
                  @NonNull Boolean isNetworkConnected) throws Exception {
                if (!isNetworkConnected) {
                  if(context != null) {
                    EventBus.getDefault()
                        .post(
                            new NetErrorEvent(NetRequestUtils.class, context));
                  }
                  // Throwing here means observable is never subscribed, so no HTTP request is sent
                  // while offline; the error carries code 111111.
                  throw new ApiException(111111,
                      context.getString(R.string.dd_base_common_net_error_tip_1));
                }
                return observable;
              }
            })
        .map(
            new Function<Response<ApiResponse<T>>, T>() {

              @Override
              public T apply(@NonNull Response<ApiResponse<T>> response)
                  throws Exception {
                // Same status and code rules as requestSilently: non-200 gives 111111, and any
                // body code other than 10000 gives the server's code and friendlyMsg.
                if (response.code() != 200) {
                  throw new ApiException(111111,
                      context.getString(R.string.dd_base_common_net_error_tip_1));
                } else if (response.body().code == 300001) {
                  throw new ApiException(response.body().code, response.body().friendlyMsg);
                } else if (response.body().code != 10000) {
                  throw new ApiException(
                      response.body().code, response.body().friendlyMsg);
                } else {
                  // Success is posted only when a context was given.
                  if(context != null) {
                    EventBus.getDefault().post(new NetSuccessEvent(NetRequestUtils.class, context));
                  }
                  if (response.body().data != null) {
                    return response.body().data;
                  } else {
                    return (T) response.body().getClass().newInstance();
                  }
                }
              }
            })
        .compose(RxTransformers.<T>flowableSchedulers())
        .subscribe(consumer, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {

            errorConsumer.setError(trace);

            for (StackTraceElement element : trace.getStackTrace()) {
              if (element.getClassName().contains("Presenter")) {
                Logger.d(" method : " + element.getClassName() + " : " + element.getMethodName());
              }
            }

            // As in requestSilently, any throwable that is not an ApiException goes through
            // ErrorMapper, so errorConsumer always gets an ApiException.
            if (throwable instanceof ApiException) {
              errorConsumer.accept(throwable);
            } else {
              ErrorMapper.ErrorInfo errorInfo = ErrorMapper.toApiException(throwable);
              ApiException apiException = new ApiException(errorInfo.errorCode,
                  errorInfo.errorMessage);
              errorConsumer.accept(apiException);
            }
          }
        });
  }

  /**
   * Same as request().
   */
  public static <T> Disposable subscribe(final Context context,
      final Flowable<Response<ApiResponse<T>>> observable, Consumer<T> consumer,
      final ErrorConsumer<Throwable> errorConsumer) {
    // Pure delegation, so it behaves exactly like request, including the connectivity check and
    // offline toast.
    return request(context, observable, consumer, errorConsumer);
  }
}
