/*
 * Supplies country calling-code data to an OnResultListener by combining a stored copy with a
 * fresh network request. getCountryCode builds one stream from getCountryCodeFromLocal and
 * getCountryCodeFromNet, then hands each CountryCodeBean to onResultSuccess and a failure's
 * message to onResultFailure. The network path writes what it fetches into a store reached through
 * context, and the local path reads that same store on a later call, so the two sources share
 * state only through it. Every method and callback first checks the static ddIncementalChange;
 * when it is set and its isNeedPatch accepts the receiver and id, accessDispatch runs in place of
 * the body.
 */
package com.quarizo.comppassport.util

import android.content.Context

import com.quarizo.comppassport.net.DdPassportService
import com.quarizo.comppassport.ui.login.bean.CountryCodeBean
import com.quarizo.libbase.net.b_2
import com.quarizo.libbase.net.d
import com.quarizo.libbase.net.e
import com.luojilab.ddfix.patchbase.DDIncementalChange

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.a.b.a_2
import io.reactivex.disposables.Disposable
import io.reactivex.e_2
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import retrofit2.h

class CountryCodeModel(private val context: Context, private val listener: OnResultListener) {

    /**
     * Created once per instance from e.a with the service interface class and b_2.a; only
     * getCountryCodeFromNet uses it, through phoneCode.
     */
    private val service: DdPassportService = e.a(DdPassportService::class.java, b_2.a)

    companion object {
        // Shared by all instances and every nested callback object; while it stays null each
        // method runs its own body, and once set, isNeedPatch decides call by call whether
        // accessDispatch takes over. JvmField exposes it to Java as a plain static field.
        @JvmField
        var ddIncementalChange: DDIncementalChange? = null
    }

    // Emits the locally cached codes first, then the ones fetched from the network.
    fun getCountryCode(): Disposable {
        var incementalChange = ddIncementalChange
        if (incementalChange != null && incementalChange.isNeedPatch(
                this, 970101776, *arrayOf<Any>()
            )
        ) {
            // The value from accessDispatch is cast to Disposable, so a null or a value of another
            // type throws here instead of reaching the caller.
            return incementalChange.accessDispatch(this, 970101776, *arrayOf()) as Disposable
        }
        // The local source is passed first and the network source second, and the returned
        // Disposable is the caller's only handle for stopping delivery to listener.
        return e_2.a(getCountryCodeFromLocal(), getCountryCodeFromNet()).b(io.reactivex.g.a_2.b())
            .a(a_2.a())
            .a(object : Consumer<CountryCodeBean> {
                // Forwards one bean to listener, so each delivered value reaches onResultSuccess.
                // With a stored copy and a successful fetch, listener is called twice in one run:
                // first with the stored bean, then with the fetched one.
                fun handleSuccess(patchParams: CountryCodeBean) {
                    val incementalChange = ddIncementalChange
                    if (incementalChange != null && incementalChange.isNeedPatch(
                            this, -103289749, *arrayOf<Any>(patchParams)
                        )
                    ) {
                        incementalChange.accessDispatch(
                            this, -103289749, *arrayOf<Any>(patchParams)
                        )
                    } else {
                        listener.onResultSuccess(patchParams)
                    }
                }

                // Entry point for each value; its own patch check runs before the one in
                // handleSuccess, so a patch can replace either layer.
                override fun accept(countryCodeInfo: CountryCodeBean) {
                    val incementalChange = ddIncementalChange
                    if (incementalChange != null && incementalChange.isNeedPatch(
                            this, -1339506773, *arrayOf<Any>(countryCodeInfo)
                        )
                    ) {
                        incementalChange.accessDispatch(
                            this, -1339506773, *arrayOf<Any>(countryCodeInfo)
                        )
                    } else {
                        handleSuccess(countryCodeInfo)
                    }
                }
            }, object : Consumer<Throwable> {
                // Only the message is passed on, and it may be null for a Throwable created
                // without one; the Throwable itself never reaches the listener, and its stack
                // trace is printed after the listener call.
                fun handleError(patchParams: Throwable) {
                    val incementalChange = ddIncementalChange
                    if (incementalChange != null && incementalChange.isNeedPatch(
                            this, 1569381830, *arrayOf<Any>(patchParams)
                        )
                    ) {
                        incementalChange.accessDispatch(
                            this, 1569381830, *arrayOf<Any>(patchParams)
                        )
                    } else {
                        patchParams.run {
                            listener.onResultFailure(message)
                            printStackTrace()
                        }
                    }
                }

                // Failures from the network source arrive here only when no cache exists;
                // otherwise that source turns its errors into completion. Other failures along
                // the chain do reach this consumer.
                override fun accept(t: Throwable) {
                    val incementalChange = ddIncementalChange
                    if (incementalChange != null && incementalChange.isNeedPatch(
                            this, -1339506773, *arrayOf<Any>(t)
                        )
                    ) {
                        incementalChange.accessDispatch(
                            this, -1339506773, *arrayOf<Any>(t)
                        )
                    } else {
                        handleError(t)
                    }
                }
            }, EmptyAction
        )
    }

    /**
     * The request is made inside the subscribe callback, so phoneCode is called once for each
     * subscription and not when this method runs.
     */
    private fun getCountryCodeFromNet(): e_2<CountryCodeBean> {

        var incementalChange = ddIncementalChange
        if (incementalChange != null && incementalChange.isNeedPatch(
                this, -257995390, *arrayOf<Any>()
            )
        ) {
            return incementalChange.accessDispatch(
                this, -257995390, *arrayOf()
            ) as e_2<CountryCodeBean>
        }
        return e_2.a(object : ObservableOnSubscribe<CountryCodeBean> {
            override fun subscribe(emitter: ObservableEmitter<CountryCodeBean>) {
                val incementalChange = ddIncementalChange
                if (incementalChange != null && incementalChange.isNeedPatch(
                        this, 719597710, *arrayOf<Any>(emitter)
                    )
                ) {
                    incementalChange.accessDispatch(this, 719597710, *arrayOf<Any>(emitter))
                } else {
                    service.phoneCode().a(object : Consumer<h<d<CountryCodeBean>>> {
                        fun handleResponse(patchParams: h<d<CountryCodeBean>>) {
                            var incementalChange = ddIncementalChange
                            if (incementalChange != null && incementalChange.isNeedPatch(
                                    this, 351847693, *arrayOf<Any>(patchParams)
                                )
                            ) {
                                incementalChange.accessDispatch(
                                    this, 351847693, *arrayOf<Any>(patchParams)
                                )
                            } else {
                                // Safe calls on e() and c mean a null at either step leads to
                                // onComplete with no value. For example, a response whose c is
                                // null ends this source quietly, and listener keeps whatever the
                                // local source delivered.
                                val info = patchParams.e()?.c
                                if (info != null) {
                                    // Cache the fetched codes as JSON for later local reads
                                    val result = com.google.gson.d().b(patchParams.e()?.c)
                                    // The store is written before onNext, so it is updated even if
                                    // the downstream reacts to the value by disposing.
                                    com.quarizo.libdata.manager.a_2.a.e(context).a(result)
                                    emitter.onNext(info)
                                } else {
                                    emitter.onComplete()
                                }
                            }
                        }

                        // Entry point for the phoneCode response; it defers to handleResponse
                        // unless a patch claims it.
                        override fun accept(t: h<d<CountryCodeBean>>) {
                            val incementalChange = ddIncementalChange
                            if (incementalChange != null && incementalChange.isNeedPatch(
                                    this, -1339506773, *arrayOf<Any>(t)
                                )
                            ) {
                                incementalChange.accessDispatch(
                                    this, -1339506773, *arrayOf<Any>(t)
                                )
                            } else {
                                handleResponse(t)
                            }
                        }
                    }, object : Consumer<Throwable> {
                        fun handleError(patchParams: Throwable) {
                            var incementalChange = ddIncementalChange
                            if (incementalChange != null && incementalChange.isNeedPatch(
                                    this, 1569381830, *arrayOf<Any>(patchParams)
                                )
                            ) {
                                incementalChange.accessDispatch(
                                    this, 1569381830, *arrayOf<Any>(patchParams)
                                )
                            } else {
                                // Network errors are logged. When a cache exists they are turned
                                // into completion rather than an error signal, leaving the cached
                                // value already delivered in place; otherwise the error is passed
                                // on so that onResultFailure is called.
                                patchParams.run {
                                    printStackTrace()
                                    if (com.quarizo.libdata.manager.a_2.a.e(context).b()) emitter.onComplete() else emitter.onError(this)
                                }

                            }
                        }

                        // Error entry point for the request; it defers to handleError unless a
                        // patch claims it.
                        override fun accept(t: Throwable) {
                            val incementalChange = ddIncementalChange
                            if (incementalChange != null && incementalChange.isNeedPatch(
                                    this, -1339506773, *arrayOf<Any>(t)
                                )
                            ) {
                                incementalChange.accessDispatch(
                                    this, -1339506773, *arrayOf<Any>(t)
                                )
                            } else {
                                handleError(t)
                            }
                        }
                    })
                }
            }
        })
    }

    /**
     * On subscription, b() on the store decides the branch. When it holds, the text from a() is
     * parsed into a CountryCodeBean, emitted once, and the source completes. Otherwise it
     * completes with no value, so listener gets nothing from this source.
     */
    private fun getCountryCodeFromLocal(): e_2<CountryCodeBean> {
        val incementalChange = ddIncementalChange
        return if (incementalChange != null && incementalChange.isNeedPatch(
                this, 381776912, *arrayOf<Any>()
            )
        ) {
            incementalChange.accessDispatch(
                this, 381776912, *arrayOf()
            ) as e_2<CountryCodeBean>
        } else e_2.a(object : ObservableOnSubscribe<CountryCodeBean> {
            override fun subscribe(emitter: ObservableEmitter<CountryCodeBean>) {
                val incementalChange = ddIncementalChange
                if (incementalChange != null && incementalChange.isNeedPatch(
                        this, 719597710, *arrayOf<Any>(emitter)
                    )
                ) {
                    incementalChange.accessDispatch(this, 719597710, *arrayOf<Any>(emitter))
                } else {
                    if (com.quarizo.libdata.manager.a_2.a.e(context).b()) {
                        emitter.onNext(
                            com.google.gson.d().a(
                                com.quarizo.libdata.manager.a_2.a.e(context).a(),
                                CountryCodeBean::class.java
                            ) as CountryCodeBean?
                        )
                        emitter.onComplete()
                    } else {
                        emitter.onComplete()
                    }
                }
            }
        })
    }

    /**
     * Completion callback passed after the two Consumers. Outside a patch it does nothing, so when
     * neither source emits and no error occurs, listener receives no call at all.
     */
    private object EmptyAction : Action {
        override fun run() {
            val incementalChange = ddIncementalChange
            if (incementalChange != null && incementalChange.isNeedPatch(
                    this, 1548812690, *arrayOf<Any>()
                )
            ) {
                incementalChange.accessDispatch(this, 1548812690, *arrayOf<Any>())
            }
        }
    }

    /**
     * Receives results on the listener's side. onResultSuccess may run up to twice per
     * getCountryCode call, once for stored data and once for fetched data, and onResultFailure
     * gets only a nullable message.
     */
    interface OnResultListener {

        fun onResultSuccess(bean: CountryCodeBean)

        fun onResultFailure(message: String?)

    }
}
