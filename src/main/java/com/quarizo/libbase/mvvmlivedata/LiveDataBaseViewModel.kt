/*
 * Base view model that hands out one MutableLiveData per string key and fills it from repository
 * callbacks. A subscriber calls subscribe or subscribeNoStatus with a key. The repository reports
 * through the callback from postCallBack, and every state model it reports is set on that key's
 * LiveData. The repository is created by reflection at construction from the subclass's type
 * argument. It is disposed together with the view model's own subscriptions in onCleared.
 */
package com.quarizo.libbase.mvvmlivedata

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap

/**
 * @Description  viewmodel
 */
open class LiveDataBaseViewModel<M : LiveDataBaseRepository> : ViewModel() {
    private val mLiveHandlers = ConcurrentHashMap<String, MutableLiveData<LiveDataModel<Any>>>()  //包含加载状态
    private val mLiveNoStatusHandlers = ConcurrentHashMap<String, MutableLiveData<Any>>()  //不含加载状态 直接出来
    private val disposableGroup = CompositeDisposable()

    val mRepository: M?

    init {
        // Null when the type argument cannot be read or instantiated, so callers must handle a
        // missing repository.
        mRepository = RepositoryFactory.createRepository(this)
    }

    fun Disposable.addDispose() {
        disposableGroup.add(this)
    }

    open fun destroy() {
        disposableGroup.dispose()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> subscribe(eventKey: String): MutableLiveData<LiveDataModel<T>> {
        if (!mLiveHandlers.containsKey(eventKey)) {
            mLiveHandlers[eventKey] = MutableLiveData()
        }
        // Each key must keep one T: the cast is unchecked, so a mismatch only fails where a value
        // is read.
        return mLiveHandlers[eventKey] as MutableLiveData<LiveDataModel<T>>
    }

    private fun <T> postEvent(eventKey: String, value: LiveDataModel<T>): MutableLiveData<LiveDataModel<T>> {
        val data = subscribe<T>(eventKey)
        // setValue must run on the main thread, so repository callbacks have to be delivered
        // there.
        data.value = value
        return data
    }

    fun <T> postCallBack(key: String): LiveDataBaseRepository.LoadDataCallback<T> {
        return object : LiveDataBaseRepository.LoadDataCallback<T> {
            override fun onDataSuccess(value: SuccessModel<T>) {
                postEvent(key, value)
            }

            override fun onDataNotAvailable(value: ErrorModel<T>) {
               postEvent(key, value)
            }

            override fun onDataInit(value: InitModel<T>) {
                postEvent(key, value)
            }

            override fun onDataLoading(value: LoadingModel<T>) {
                postEvent(key, value)
            }
        }
    }

    //不包含加载状态
    @Suppress("UNCHECKED_CAST")
    fun <T> subscribeNoStatus(eventKey: String): MutableLiveData<T> {
        if (!mLiveNoStatusHandlers.containsKey(eventKey)) {
            mLiveNoStatusHandlers[eventKey] = MutableLiveData()
        }
        return mLiveNoStatusHandlers[eventKey] as MutableLiveData<T>
    }

    fun <T> postEventNoStatus(eventKey: String, value: T): MutableLiveData<T> {
        val data = subscribeNoStatus<T>(eventKey)
        data.value = value
        return data
    }

    public override fun onCleared() {
        super.onCleared()
        mLiveHandlers.clear()
        mLiveNoStatusHandlers.clear()
        mRepository?.dispose()
        destroy()
    }
}
