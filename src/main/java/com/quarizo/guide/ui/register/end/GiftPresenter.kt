/*
 * Runs the gift step of the register guide. loadGifts fills the gifts list and hands it to the
 * host, and chooseGift opens one confirm dialog for a gift and passes its pointPid to the host's
 * submit. submitGift posts that pid with the profile answers and opens the main page on success.
 * Both requests show the host's loading state and hide it on success and on error. The gifts list
 * and the single tracked dialog are the shared state, and detach closes the dialog before the base
 * presenter's teardown.
 */
package com.quarizo.guide.ui.register.end

import com.quarizo.core.presenter.BaseActivityPresenter
import com.quarizo.guide.ui.register.end.bean.GiftBookBean
import com.quarizo.guide.widgets.DDGuideGiftDialog
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Logic of the gift step that ends the register guide: the gift books to choose from, the
 * confirm dialog of a chosen book, and saving the profile (sex, age, grade) together with the
 * chosen gift; then the main page opens.
 */
class GiftPresenter(host: RegisterGuideGiftActivity) : BaseActivityPresenter<RegisterGuideGiftActivity>(host) {

    /**
     * The gift books and the saving of the guide's answers.
     */
    interface GiftService {
        @GET("app-api-user-server/oath/register/gift/list.json")
        fun giftBooks(): Flowable<Response<ApiResponse<List<GiftBookBean>>>>

        @FormUrlEncoded
        @POST("app-api-user-server/oath/register/gift/receive.json")
        fun receiveGift(@Field("pointPid") pointPid: String,
                        @Field("age") age: String?,
                        @Field("sex") sex: String?,
                        @Field("grade") grade: String?): Flowable<Response<ApiResponse<Any>>>
    }

    /**
     * Built on first use, so a presenter that never loads anything creates no service.
     */
    private val service by lazy { ServiceFactory.create(GiftService::class.java, ApiConfig.BASE_URL) }

    /**
     * The same list object is passed to updateGifts and returned by shownGifts, so positions given
     * to chooseGift index this list directly.
     */
    private val gifts = mutableListOf<GiftBookBean>()

    /**
     * At most one confirm dialog is tracked, and each choice replaces it.
     */
    private var dialog: DDGuideGiftDialog? = null

    fun loadGifts() {
        host.showLoading()
        addDisposable(NetRequestUtils.request(host, service.giftBooks(), Consumer<List<GiftBookBean>> { list ->
            host.hideLoading()
            // Cleared before adding, so a second load replaces the gifts instead of appending to
            // them.
            gifts.clear()
            gifts.addAll(list)
            host.updateGifts(gifts)
        }, ErrorConsumer(host, object : CommonErrorListener() {
            override fun onCommonError(message: String?) {
                super.onCommonError(message)
                host.hideLoading()
                host.showMessage(message)
            }
        })))
    }

    /**
     * Asks the user to confirm the gift at [position]; confirming saves it.
     */
    fun chooseGift(position: Int) {
        // An out-of-range position, such as -1 or 3 on a list of three, returns without opening a
        // dialog.
        val gift = gifts.getOrNull(position) ?: return
        dialog?.dismissIfShown()
        val giftDialog = DDGuideGiftDialog(host)
        dialog = giftDialog
        giftDialog.showBottomSheetDialog()
        giftDialog.showGiftName(gift.title)
        giftDialog.setConfirmListener(object : DDGuideGiftDialog.OnConfirmClickListener {
            override fun onConfirmClick() {
                giftDialog.dismissDialog()
                // A gift with a null pointPid only closes the dialog and submits nothing.
                gift.pointPid?.let { host.submit(it) }
            }

            override fun onClickCancel() {
                giftDialog.dismissDialog()
            }
        })
    }

    /**
     * Saves the guide's answers with the chosen gift, then the guide ends on the main page.
     */
    fun submitGift(pid: String, age: String?, sex: String?, grade: String?) {
        host.showLoading()
        addDisposable(NetRequestUtils.request(host, service.receiveGift(pid, age, sex, grade), Consumer<Any> {
            host.hideLoading()
            host.openMain()
        }, ErrorConsumer(host, object : CommonErrorListener() {
            override fun onCommonError(message: String?) {
                super.onCommonError(message)
                host.hideLoading()
                host.showMessage(message)
            }
        })))
    }

    /**
     * The gift books shown (for the screen and its tests).
     */
    fun shownGifts(): List<GiftBookBean> = gifts

    /**
     * Any RuntimeException from dismissDialog is swallowed, so closing an old dialog never stops a
     * new one from opening.
     */
    private fun DDGuideGiftDialog.dismissIfShown() {
        try {
            dismissDialog()
        } catch (e: RuntimeException) {
            // never shown
        }
    }

    fun detach() {
        dialog?.dismissIfShown()
        dialog = null
        onDestroy()
    }
}
