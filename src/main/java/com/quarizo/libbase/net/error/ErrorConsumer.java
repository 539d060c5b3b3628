/*
 * Reacts to each value an RxJava stream delivers: any Exception gets its stack trace printed, and
 * an ApiException is dispatched to an OnDdNetErrorListener by its numeric code. Each ApiException
 * first triggers onCommonError with its message and then exactly one code-specific callback, with
 * errorDefault taking any code not listed. Values of other types are ignored after the stack-trace
 * step.
 */
package com.quarizo.libbase.net.error;

import android.content.Context;

import com.quarizo.core.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

@Deprecated
public class ErrorConsumer<T> implements Consumer<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Throwable error;
    private Context context;
    /**
     * May be null; then an ApiException is dropped after its stack trace is printed.
     */
    private OnDdNetErrorListener listener;

    public ErrorConsumer(Context context, OnDdNetErrorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void accept(T o) throws Exception {
        // When the patch proxy reports the call as supported, the whole body below is skipped.
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10119, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs for every Exception before the listener null check, so a missing listener still
        // leaves the trace in the log.
        if (o instanceof Exception) {
            ((Exception) o).printStackTrace();
        }

        if (o instanceof ApiException) {
            if (listener == null) {
                return;
            }
            // Called before the switch, so a listener sees the message twice for codes whose
            // callbacks also take it, e.g. 10007 reaches onCommonError and then
            // errorAuthAlreadyBind with the same text.
            listener.onCommonError(((ApiException) o).getMsg());
            switch (((ApiException) o).getCode()) {
                case 10007:
                    listener.errorAuthAlreadyBind(((ApiException) o).getMsg());
                    break;
                case 111111:
                    listener.errorNet();
                    break;
                case 300001:
                    listener.errorNoData();
                    break;
                case 300002:
                    listener.errorExistent();
                    break;
                case 300003:
                    listener.errorNonExistent();
                    break;
                case 300013:
                    listener.errorBalanceNotEnough();
                    break;
                case 300017:
                    listener.onErrorOrderStatusFail();
                    break;
                case 300032:
                    listener.errorSoldOut();
                    break;
                case 300016:
                    listener.errorAlreadyPurchase();
                    break;
                case 300045:
                    listener.errorExchangeError(((ApiException) o).getMsg());
                    break;
                // This code only writes a debug log; no listener callback besides onCommonError
                // fires for it.
                case 400003:
                    Logger.d("请求头错误");
                    break;
                case 400004:
                    listener.errorSmsCode();
                    break;
                case 400012:
                    listener.errorNotRegisterSendSmsCode();
                    break;
                case 400011:
                    listener.errorHasRegister();
                    break;
                case 400021:
                    listener.errorLiveFinish(((ApiException) o).getMsg());
                    break;
                case 400010:
                    listener.onErrorPetNameExist();
                    break;
                case 300034:
                    listener.errorAlreadyGuideRegisted(((ApiException) o).getMsg());
                    break;
                default:
                    listener.errorDefault(((ApiException) o).getMsg());
                    break;
            }
        }
    }

    public void setError(Throwable error) {
        this.error = error;
    }

}
