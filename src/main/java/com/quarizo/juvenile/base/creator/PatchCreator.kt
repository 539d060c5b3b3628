package com.quarizo.juvenile.base.creator

import android.annotation.SuppressLint
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.drasazo.creator.AppDelegate
import com.luojilab.ddfix.patch.PatchManager
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.utils.RxTransformers
import io.reactivex.Flowable
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Start step of the dex hot-fix loader (com.luojilab.ddfix): asks the app's server for the patch of
 * this build (patch id: its version code) and hands the answer's data (version, patch_md5,
 * patch_url; none when there is no patch) to PatchManager.loadPatch, which checks the local patch,
 * then fetches and installs the one named or removes one no longer named.
 */
class PatchCreator : AppCreator() {

    /**
     * The Disposable is not kept; the request runs once per start.
     */
    @SuppressLint("CheckResult")
    override fun init(application: AbsIGCApplication) {
        val environment = AppDelegate.getAppEnv()
        // The version code as text, e.g. 42 gives "42". The same string goes to the query and to
        // loadPatch.
        val patchId = environment.versionCode.toString()
        val manager = PatchManager.getInstance()
        ServiceFactory.create(PatchService::class.java, environment.baseUrl)
            .queryPatch(environment.versionName, patchId)
            .compose(RxTransformers.flowableSchedulers())
            .subscribe({
                // optJSONObject gives null when data is missing or not an object, which loadPatch
                // takes as no patch. A body that is not JSON throws here, and the error handler
                // below receives it.
                manager.loadPatch(application, patchId, JSONObject(it.string()).optJSONObject("data"), environment.versionName)
            }, { manager.loaderListener.onLoaderPatchInfoFailed(it) })
    }

    interface PatchService {
        /**
         * A relative path, resolved against baseUrl, which always ends in "/".
         */
        @GET("app-api-common-server/white/patch/query.json")
        fun queryPatch(@Query("version") version: String, @Query("patchId") patchId: String): Flowable<ResponseBody>
    }
}
