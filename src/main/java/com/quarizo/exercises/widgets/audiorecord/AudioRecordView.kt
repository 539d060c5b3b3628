/*
 * Runs a recording panel as a four-state machine kept in defaultAction. The action button moves it
 * between ready, recording, recorded and playing, while AudioRecorder does the recording and
 * playback. RecordTimeTickObserver and RecordPlaybackListener read and write the public fields
 * directly, so defaultAction, audioLenght and MAX_RECORD_TIME are shared state, and each change is
 * followed by updateRecordView. release must run when the panel closes or detaches so that the
 * recorder, player and timer stop.
 */
package com.quarizo.exercises.widgets.audiorecord

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.quarizo.exercises.R
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.timer.Timer
import com.quarizo.libwidget.textview.IGCTextView
import java.io.File

/**
 * 音频录制面板: tap the round button to record, tap again to stop (or stop at MAX_RECORD_TIME),
 * then play it back, record again, or finish, which hands the file to AudioCompleteListener.
 *
 * defaultAction: 1 ready to record, 2 recording, 3 recorded (stopped), 4 playing the recording.
 */
class AudioRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr), OnAudioRecordErrorListener {

    /**
     * Host callbacks: handleAudioRes receives the finished recording, and closeAudioPage is called
     * after the close button has released the recorder.
     */
    interface AudioCompleteListener {
        fun handleAudioRes(audio: LocalMedia)
        fun closeAudioPage()
    }

    /** Longest recording in seconds. */
    @JvmField
    var MAX_RECORD_TIME = 60

    /** Seconds recorded so far (counted by the timer observer). */
    @JvmField
    var audioLenght = 0

    /**
     * Also written by RecordPlaybackListener and RecordTimeTickObserver, so every change must be
     * followed by updateRecordView to keep the button, tip and extra buttons in step.
     */
    @JvmField
    var defaultAction = ACTION_READY

    @JvmField
    var mAudioRecord: AudioRecorder? = AudioRecorder(this)

    /** Where the current recording is written. */
    var audioFile: File? = null
        private set

    private var activity: Activity? = null
    private var listener: AudioCompleteListener? = null
    private var closeOnFinish = true
    /**
     * Set once a recording has gone to the listener; reRecord then keeps the file on disk, because
     * the listener now holds its path.
     */
    private var audioHandedOver = false
    private val timerObserver = RecordTimeTickObserver(this)
    private val playerListener = RecordPlaybackListener(this)

    private val tvRecordTime: IGCTextView
    private val ivRecordAction: ImageView
    private val tvRecordTip: IGCTextView
    private val tvReRecord: View
    private val tvFinish: View

    /**
     * Inflates the layout into this view, binds the children and wires the clicks; the closing
     * updateRecordView shows the ready state with the default 60-second limit.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.comp_exercises_audio_record_view, this, true)
        tvRecordTime = findViewById(R.id.tv_record_time)
        ivRecordAction = findViewById(R.id.iv_record_action)
        tvRecordTip = findViewById(R.id.tv_record_tip)
        tvReRecord = findViewById(R.id.tv_re_record)
        tvFinish = findViewById(R.id.tv_record_finish)
        ivRecordAction.setOnClickListener { onActionClick() }
        tvReRecord.setOnClickListener { reRecord() }
        tvFinish.setOnClickListener { complete() }
        // Close releases first, so recording or playback stops before the host removes the page.
        findViewById<View>(R.id.iv_record_close).setOnClickListener {
            release()
            listener?.closeAudioPage()
        }
        updateRecordView()
    }

    fun setMaxRecordSecond(seconds: Int) {
        MAX_RECORD_TIME = seconds
        updateRecordView()
    }

    /**
     * @param closeOnFinish the page closes itself once the recording is handed over, so the view
     * then only stops the recorder and the player.
     */
    fun setAudioCompleteListener(activity: Activity, listener: AudioCompleteListener, closeOnFinish: Boolean) {
        this.activity = activity
        this.listener = listener
        this.closeOnFinish = closeOnFinish
    }

    private fun onActionClick() {
        when (defaultAction) {
            ACTION_READY -> startRecord()
            ACTION_RECORDING -> stopRecord()
            ACTION_RECORDED -> {
                defaultAction = ACTION_PLAYING
                mAudioRecord?.startPlay(audioFile?.absolutePath, playerListener)
                updateRecordView()
            }
            ACTION_PLAYING -> {
                mAudioRecord?.stopPlay()
                defaultAction = ACTION_RECORDED
                updateRecordView()
            }
        }
    }

    private fun startRecord() {
        // Recordings live under the app cache directory; mkdirs simply returns false when the
        // folder already exists.
        val dir = File(context.cacheDir, "exercise_audio")
        dir.mkdirs()
        val file = File(dir, "record_" + System.currentTimeMillis() + ".m4a")
        audioFile = file
        audioLenght = 0
        defaultAction = ACTION_RECORDING
        // Registered before recording starts; stopRecord, release and error each remove it again.
        Timer.getInstance().addObserver(timerObserver)
        // A failed start calls error(), which resets the state set above.
        mAudioRecord?.startRecord(file.absolutePath)
        updateRecordView()
    }

    private fun stopRecord() {
        // Unregistering first freezes audioLenght at the last tick before the recorder is stopped.
        Timer.getInstance().removeObserver(timerObserver)
        mAudioRecord?.stopRecord()
        defaultAction = ACTION_RECORDED
        updateRecordView()
    }

    private fun reRecord() {
        release()
        // A handed-over file is left in place because the listener has its path; otherwise the
        // discarded take is deleted.
        if (!audioHandedOver) {
            audioFile?.delete()
        }
        audioHandedOver = false
        audioFile = null
        audioLenght = 0
        defaultAction = ACTION_READY
        updateRecordView()
    }

    /** Hands the recording over as an audio LocalMedia (duration in milliseconds). */
    private fun complete() {
        // Finishing during a recording stops it first, so the length counted so far is used.
        if (defaultAction == ACTION_RECORDING) {
            stopRecord()
        }
        val file = audioFile
        // No file, or a zero length, such as a stop before any tick was counted, shows a toast and
        // hands nothing over.
        if (file == null || audioLenght <= 0) {
            ToastUtil.showToast("请先录制音频")
            return
        }
        if (defaultAction == ACTION_PLAYING) {
            mAudioRecord?.stopPlay()
            defaultAction = ACTION_RECORDED
        }
        // Capped because the tick observer can leave audioLenght one past the limit: 61 seconds
        // with a 60 limit reports 60, that is 60000 ms.
        val seconds = Math.min(audioLenght, MAX_RECORD_TIME)
        val media = LocalMedia(file.absolutePath, seconds * 1000L, PictureMimeType.ofAudio(), "audio/mp4")
        listener?.handleAudioRes(media)
        audioHandedOver = true
        // With closeOnFinish set, the page is about to close, so the view is not redrawn.
        if (!closeOnFinish) {
            updateRecordView()
        }
    }

    /** Stops recording and playback (the page goes away). */
    fun release() {
        // The timer is removed in every state, but the recorder or player is stopped only when the
        // state shows it running; defaultAction itself is left unchanged.
        Timer.getInstance().removeObserver(timerObserver)
        if (defaultAction == ACTION_RECORDING) {
            mAudioRecord?.stopRecord()
        }
        if (defaultAction == ACTION_PLAYING) {
            mAudioRecord?.stopPlay()
        }
    }

    fun updateRecordView() {
        val shown = Math.min(audioLenght, MAX_RECORD_TIME)
        when (defaultAction) {
            ACTION_READY -> {
                tvRecordTime.text = "0\"/" + MAX_RECORD_TIME + "\""
                tvRecordTip.text = "点击开始录音"
                ivRecordAction.setImageResource(R.drawable.pra_toolbar_btn_audio_normal)
            }
            // The time label is not set here, because RecordTimeTickObserver rewrites it on each
            // tick.
            ACTION_RECORDING -> {
                tvRecordTip.text = "录音中，点击结束"
                ivRecordAction.setImageResource(R.drawable.pra_toolbar_btn_audio_pressed)
            }
            ACTION_RECORDED -> {
                tvRecordTime.text = shown.toString() + "\""
                tvRecordTip.text = "点击试听"
                ivRecordAction.setImageResource(R.drawable.pra_icon_playing_3)
            }
            ACTION_PLAYING -> {
                tvRecordTip.text = "播放中，点击停止"
                ivRecordAction.setImageResource(R.drawable.audio_play_gif)
            }
        }
        // Re-record and finish are made invisible rather than gone while nothing is recorded, so
        // the layout keeps their space.
        val done = defaultAction == ACTION_RECORDED || defaultAction == ACTION_PLAYING
        tvReRecord.visibility = if (done) View.VISIBLE else View.INVISIBLE
        tvFinish.visibility = if (done) View.VISIBLE else View.INVISIBLE
    }

    /** The recorder failed: back to the start, nothing kept. */
    override fun error() {
        // Unlike reRecord, this deletes the file without checking audioHandedOver.
        Timer.getInstance().removeObserver(timerObserver)
        ToastUtil.showToast("录音失败，请重试")
        audioFile?.delete()
        audioFile = null
        audioLenght = 0
        defaultAction = ACTION_READY
        // The redraw is posted to the view's message queue, so it runs on the UI thread even if
        // the recorder reports from another thread.
        post { updateRecordView() }
    }

    /**
     * Detaching runs release, so a page torn down without the close button still stops recording,
     * playback and the timer.
     */
    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }

    companion object {
        const val ACTION_READY = 1
        const val ACTION_RECORDING = 2
        const val ACTION_RECORDED = 3
        const val ACTION_PLAYING = 4
    }
}
