package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsCreator
import com.drasazo.creator.AbsIGCApplication
import com.luojilab.dedao.component.router.Router

/**
 * Starts every component at application start: each component's activator publishes its services
 * to [Router] and its UI host to the UI router, so that screens open by their routes. Components
 * are named by their activator's class; one that is not in the app is skipped.
 */
class RouterRegisterCreator : AbsCreator() {

    override fun init(app: AbsIGCApplication) {
        val router = Router.getInstance()
        // Order matters. When two components publish the same service, the later registration
        // stands. That is why pet comes before answer, and reordering would replace the answer
        // component's IAnswerService.
        COMPONENTS.forEach { router.registerComponent(it) }
    }

    /**
     * Add a component by its activator's full class name. A name that matches no class is skipped,
     * so a typo shows no error.
     */
    companion object {
        /**
         * Activators in start order. The pet component comes before the answer component because
         * both publish an IAnswerService and the answer component's own one must stand.
         */
        @JvmField
        val COMPONENTS = listOf(
            "com.quarizo.juvenile.activator.DDAppActivator",            // juvenile.dedao.app
            "com.quarizo.feature.home.router.DdHomeActivator",          // juvenile.dedao.find
            "com.quarizo.feature.live.router.SnddLiveActivator",        // live.drasazo.com
            "com.quarizo.course.activator.DDCourseActivator",           // juvenile.dedao.course
            "com.quarizo.comppassport.activator.DDPassportActivator",   // juvenile.dedao.passport
            "com.quarizo.compcomment.activator.DDCommentActivator",     // juvenile.dedao.comment
            "com.quarizo.comppet.activator.DdPetActivator",             // juvenile.dedao.pet
            "com.quarizo.componentanswer.activator.DDAnswerActivator",  // juvenile.dedao.answer
            "com.quarizo.complive.activator.DDLiveActivator",           // juvenile.dedao.live
            "com.quarizo.livepanel.DDLivePanelActivator",               // juvenile.dedao.livepanel
            "com.quarizo.readplan.activator.IGCReadPlanActivator",      // juvenile.dedao.readplan
            "com.quarizo.guide.activator.DDGuideActivator",             // juvenile.dedao.guide
            "com.quarizo.download.activator.DDDownLoadActivator",       // juvenile.dedao.download
            "com.quarizo.exercises.router.ExercisesActivator",          // exercises.drasazo.com
            "com.quarizo.comstudy.activator.DdStudyActivator"           // study service only
        )
    }
}
