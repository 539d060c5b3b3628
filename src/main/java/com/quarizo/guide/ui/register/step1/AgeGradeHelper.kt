package com.quarizo.guide.ui.register.step1

import android.os.Bundle
import com.quarizo.guide.ui.register.step2.bean.AgeAndGradeBean
import com.quarizo.guide.ui.register.step2.bean.RegisterConfigBean
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.usercenter.model.IGCUserBean
import com.quarizo.libbase.usercenter.model.IGCUserConfigItem
import io.reactivex.disposables.CompositeDisposable

/**
 * Data of the first register step: the age and grade choices come from the signed-in user's
 * profile options (the user info carries them, with the user's current age and grade as the
 * defaults); the choice goes on to the gift step, which saves it with the chosen gift.
 */
class AgeGradeHelper(private val activity: RegisterGuide1Activity) {

    private val disposables = CompositeDisposable()

    private val ageBeans = mutableListOf<RegisterConfigBean>()

    private val gradeBeans = mutableListOf<RegisterConfigBean>()

    /**
     * Fills the two wheels; when the options are not known yet the user info is fetched first.
     */
    fun loadData() {
        val user = UserManager.getCurrentUser()
        // Also true when there is no user, since isNullOrEmpty holds for null.
        if (user?.conf?.agesConf.isNullOrEmpty() || user?.conf?.gradeConf.isNullOrEmpty()) {
            activity.showLoading()
            UserManager.fetchUserInfo({ bean ->
                activity.hideLoading()
                fill(bean)
            }, { message ->
                activity.hideLoading()
                message?.let { activity.showMessage(it) }
            })?.let { disposables.add(it) }
        } else {
            // Reached only when both lists are non-empty, which needs a user that is not null.
            fill(user!!)
        }
    }

    private fun fill(user: IGCUserBean) {
        ageBeans.clear()
        ageBeans.addAll(user.conf?.agesConf.toBeans())
        gradeBeans.clear()
        gradeBeans.addAll(user.conf?.gradeConf.toBeans())
        // If either list is still empty, even after a fetch, the wheels are left unfilled and no
        // message shows.
        if (ageBeans.isEmpty() || gradeBeans.isEmpty()) {
            return
        }
        val bean = AgeAndGradeBean()
        bean.agesConf = ageBeans
        bean.gradeConf = gradeBeans
        bean.sexConf = user.conf?.sexConf.toBeans()
        bean.ageDefaultKey = user.age
        bean.gradeDefaultKey = user.grade
        bean.sexDefaultKey = user.sex
        // Null labels become "", so each wheel row keeps the index of its bean.
        activity.fillWheel(ageBeans.map { it.value ?: "" }, ageBeans, gradeBeans.map { it.value ?: "" }, gradeBeans, bean)
    }

    /**
     * A null list gives an empty one; each item's key and value are copied into a new bean.
     */
    private fun List<IGCUserConfigItem>?.toBeans(): List<RegisterConfigBean> =
            this?.map { item -> RegisterConfigBean().also { it.key = item.key; it.value = item.value } } ?: emptyList()

    /**
     * Row of [key] among the ages, 0 when it is not there.
     */
    fun getAgeIndex(key: String?): Int = ageBeans.indexOfFirst { it.key == key }.coerceAtLeast(0)

    /**
     * Row of [key] among the grades, 0 when it is not there.
     */
    fun getGradeIndex(key: String?): Int = gradeBeans.indexOfFirst { it.key == key }.coerceAtLeast(0)

    /**
     * Goes on to the gift step with the chosen sex, age and grade.
     */
    fun submit(sex: String?, age: String?, grade: String?) {
        val bundle = Bundle()
        // Any of the three may be null; the bundle keeps the null.
        bundle.putString("params_user_sex", sex)
        bundle.putString("params_user_age", age)
        bundle.putString("params_user_grade", grade)
        RouterHelper.openRouteWithBundle(activity, "juvenile.dedao.guide", "/register/gift", bundle)
    }

    fun release() {
        // clear cancels a pending user fetch, so its callbacks no longer reach the activity;
        // unlike dispose, it leaves the helper usable.
        disposables.clear()
    }
}
