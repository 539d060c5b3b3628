/*
 * Holds one mutable state whose flag and list order flip together, then sends that state to
 * bindWithLoadingResult as a Flowable; initListDatas swaps in a different state object for later
 * flips.
 */
package com.quarizo.download.ui.alldownloaded.viewmodel

import com.quarizo.core.models.DownloadReposeModel
import com.quarizo.download.ui.alldownloaded.view.AllAudioDownLoadedStateBean
import com.quarizo.download.ui.already.model.AlreadyDownSectionBean
import com.quarizo.libbase.mvvmkit.BaseViewModel
import io.reactivex.Flowable

class RevertViewModel(private var flagIsRevert: Boolean, data: List<DownloadReposeModel>): BaseViewModel<AllAudioDownLoadedStateBean>() {

    var data: List<DownloadReposeModel> = data

    private var _state = AllAudioDownLoadedStateBean(flagIsRevert, this.data)

    /**
     * 切换升序或者降序排列
     */
    fun switchOrderType() {
        _state.flagRevert = !_state.flagRevert
        // reversed() builds a new list, so the flag and order change as a pair.
        _state.data = _state.data.reversed()

        val flowable = Flowable.fromCallable {
            // Emits the shared mutable object, not a snapshot.
            _state
        }
        bindWithLoadingResult(flowable)
    }

    /**
     * 初始化数据
     */
    fun initListDatas(data: AllAudioDownLoadedStateBean) {
        _state = data
    }

    /**
     * 将已下载的列表信息转换为分类model,并倒序返回
     */
    fun transformListToAlreadyDownSectionBean(downloadModel: List<DownloadReposeModel>): List<AlreadyDownSectionBean> {
        val list = ArrayList<AlreadyDownSectionBean>()
        downloadModel.forEach { model ->
            list.add(AlreadyDownSectionBean(model))
        }
        // A reversed view over the built list: inputs [a, b, c] become sections [c, b, a].
        return list.asReversed()
    }
}
