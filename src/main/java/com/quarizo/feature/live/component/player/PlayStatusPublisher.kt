/*
 * Callable reference object that forwards play statuses to the receiver passed as processor.
 * FunctionReference stores that receiver with arity 1, and invoke casts it back and calls onNext
 * on it. name, getOwner and getSignature supply the metadata Kotlin reflection asks for. invoke
 * and getOwner first offer the call to the patch proxy.
 */
package com.quarizo.feature.live.component.player

import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.processors.b
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Acts as a bound reference to the processor's onNext, so each play status is pushed into that
 * processor.
 */
internal class PlayStatusPublisher(processor: b<IGCVideoPlayerView.IGCPlayStatus>) : FunctionReference(1, processor), Function1<IGCVideoPlayerView.IGCPlayStatus?, Unit> {
    override fun invoke(status: IGCVideoPlayerView.IGCPlayStatus?) {
        if (PatchProxy.proxy(arrayOf(status), this, changeQuickRedirect, false, 5259, arrayOf<Class<*>>(IGCVideoPlayerView.IGCPlayStatus::class.java), Void.TYPE).isSupported) {
            return
        }
        (receiver as b<IGCVideoPlayerView.IGCPlayStatus>).onNext(status)
    }

    /**
     * The name, owner and signature describe the referenced onNext for Kotlin reflection and
     * equality of references.
     */
    override val name: String
        get() = "onNext"

    /**
     * Unless a patch answers, the owner is the Kotlin class built from b::class.java.
     */
    override fun getOwner(): KDeclarationContainer {
        val redirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5260, arrayOf<Class<*>>(), KDeclarationContainer::class.java)
        return if (redirect.isSupported) {
            redirect.result as KDeclarationContainer
        } else Reflection.getOrCreateKotlinClass(b::class.java)
    }

    /**
     * JVM descriptor for onNext: one Object parameter and a void return, the erased form of a
     * generic method.
     */
    override fun getSignature(): String {
        return "onNext(Ljava/lang/Object;)V"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
