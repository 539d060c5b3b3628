/*
 * The base adapter owns the medias list, which is also the adapter's items. Every add or delete
 * changes what the RecyclerView shows and is followed by a matching notify call and then
 * postCount. Each subclass supplies only its default limit, its item binder and the count event it
 * posts. The picture/video adapter can also open a preview of its items.
 */
package com.quarizo.exercises.subjective.view.submit

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.support.v7.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.quarizo.exercises.subjective.model.bean.SubjectiveMediaItem
import com.quarizo.exercises.subjective.view.viewholder.AudioViewBinder
import com.quarizo.exercises.subjective.view.viewholder.ImageVideoViewBinder
import com.quarizo.exercises.subjective.viewmodel.SubjectiveSubmitViewModel
import com.quarizo.libbase.event.ExeciseAudioCountEvent
import com.quarizo.libbase.event.ExeciseVideoCountEvent
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus

/**
 * The media picked for a subjective answer: the view model posts each pick (a list of LocalMedia)
 * under [eventKey]; the adapter appends them up to its maximum, removes one on delete, and tells
 * the submit page the new counts through EventBus.
 */
abstract class SubjectiveMediaAdapter(
        protected val activity: Activity,
        pool: RecyclerView.RecycledViewPool,
        viewModel: SubjectiveSubmitViewModel,
        owner: LifecycleOwner,
        eventKey: String
) : MultiTypeAdapter(), IDataCollector, HandleOnAudioItemClick {

    /**
     * The same list object becomes items in init, so it must be changed in place and never
     * replaced.
     */
    protected val medias = ArrayList<LocalMedia>()
    /**
     * Set from defaultMaxCount while the base constructor runs. setMaxCount can change it later,
     * but it does not remove items already above the new limit.
     */
    private var limit = defaultMaxCount()

    init {
        items = medias
        viewModel.subscribeNoStatus<List<LocalMedia>>(eventKey).observe(owner, Observer { picked ->
            picked?.let { addMedias(it) }
        })
    }

    protected abstract fun defaultMaxCount(): Int

    protected abstract fun postCount()

    fun setMaxCount(count: Int) {
        limit = count
    }

    /**
     * Clamped at zero: if the limit is lowered to 1 while 3 items are held, 1 - 3 = -2 gives 0,
     * not a negative room.
     */
    fun remainderCount(): Int = Math.max(limit - medias.size, 0)

    fun addMedias(picked: List<LocalMedia>) {
        val room = remainderCount()
        if (room <= 0) return
        val start = medias.size
        // Extra picks are dropped: with a limit of 9, 7 held and 4 picked, room is 2, so the first
        // two picks are added at positions 7 and 8.
        val added = picked.take(room)
        medias.addAll(added)
        notifyItemRangeInserted(start, added.size)
        postCount()
    }

    override fun delByPositon(position: Int) {
        // An out-of-range position is ignored, and no count is posted for it.
        if (position < 0 || position >= medias.size) return
        medias.removeAt(position)
        notifyItemRemoved(position)
        postCount()
    }

    override fun collector(): List<SubjectiveMediaItem>? = medias.map { SubjectiveMediaItem(it) }
}

/** Picked audio clips, 3 at most (1 when the exercise limits it). */
class AudioMultiTypeAdapter(
        activity: Activity,
        pool: RecyclerView.RecycledViewPool,
        viewModel: SubjectiveSubmitViewModel,
        owner: LifecycleOwner,
        eventKey: String
) : SubjectiveMediaAdapter(activity, pool, viewModel, owner, eventKey) {

    init {
        register(LocalMedia::class.java, AudioViewBinder(this))
    }

    override fun defaultMaxCount() = 3

    override fun postCount() {
        EventBus.getDefault().post(ExeciseAudioCountEvent(javaClass, medias.size))
    }
}

/** Picked pictures and videos, 9 at most together. */
class ImageVideoMultiTypeAdapter(
        activity: Activity,
        pool: RecyclerView.RecycledViewPool,
        viewModel: SubjectiveSubmitViewModel,
        owner: LifecycleOwner,
        eventKey: String
) : SubjectiveMediaAdapter(activity, pool, viewModel, owner, eventKey), HandleOnItemClick {

    init {
        register(LocalMedia::class.java, ImageVideoViewBinder(this))
    }

    override fun defaultMaxCount() = 9

    override fun postCount() {
        // Counts only the items whose picture type maps to video. The event carries that count and
        // the total, for example 2 videos among 5 items.
        val videos = medias.count { PictureMimeType.pictureToVideo(it.pictureType) == PictureMimeType.ofVideo() }
        EventBus.getDefault().post(ExeciseVideoCountEvent(javaClass, videos, medias.size))
    }

    override fun preview(item: LocalMedia) {
        // indexOf relies on LocalMedia equality. An item no longer in the list gives -1, and
        // nothing opens.
        val index = medias.indexOf(item)
        if (index >= 0) {
            PictureSelector.create(activity).openExternalPreview(index, medias)
        }
    }
}
