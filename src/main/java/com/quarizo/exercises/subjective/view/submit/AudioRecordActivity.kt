/*
 * Hosts an audio recording screen and hands the finished clip back to the caller as an activity
 * result. onCreate first stops any playback, then inflates the layout, caps recording at 120
 * seconds when the "limitType" extra is 1, and registers a listener on the recording view. A
 * completed recording is wrapped in a one-item list and packed into the result intent through
 * PictureSelector before the activity finishes. Closing the page finishes without setting a
 * result. finish adds the slide-out transition, and onDestroy releases the player utility.
 */
package com.quarizo.exercises.subjective.view.submit

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.quarizo.exercises.R
import com.quarizo.exercises.widgets.audioplaybtn.AudioPlayerUtil
import com.quarizo.exercises.widgets.audiorecord.AudioRecordView
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luojilab.router.facade.annotation.RouteNode

/**
 * @desc 音频录制
 */
@RouteNode(path = "/go/audio_record", desc = "主观题提交页面")
class AudioRecordActivity : LiveDataBaseActivity() {

    private val tag = "AudioRecordActivity"

    private lateinit var audioRecordView: AudioRecordView

    private val dataCollectors: MutableList<IDataCollector> = mutableListOf()


    override fun showMiniBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercises_subjective_audio_record_layout)
        overridePendingTransition(R.anim.activity_translate_in, R.anim.common_none)
        setupSystemBars()
        // Runs before the recording view is set up, so no earlier playback keeps sounding during
        // recording.
        disposeAll()
        audioRecordView = findViewById<View>(R.id.audio_record_view) as AudioRecordView
        // A missing extra reads as 0, so only an explicit 1 applies the limit.
        if (intent.hasExtra("limitType") && intent.getIntExtra("limitType", 0) == 1) {
            audioRecordView.setMaxRecordSecond(120)
        }
        audioRecordView.setAudioCompleteListener(this, object : AudioRecordView.AudioCompleteListener {
            override fun handleAudioRes(audio: LocalMedia) {
                val selectedDatas = arrayListOf<LocalMedia>()
                selectedDatas.add(audio)
                setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(selectedDatas))
                finish()
            }

            override fun closeAudioPage() {
                finish()
            }
        }, true)
        // Makes the root background transparent, so the slide-in animation shows over the previous
        // screen.
        findViewById<View>(R.id.rl_core_root).setBackgroundResource(R.color.transparent)
    }

    private fun disposeAll() {
        try {
            AudioPlayerManager.getInstance().stop()
            AudioPlayerUtil.stopPlay()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit animation replaces the default transition.
        overridePendingTransition(R.anim.common_none, R.anim.activity_translate_out)
    }

    private fun setupSystemBars() {
        hideToolbar()
        initStatusAndNavigationBar(0, parentToolbar)
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioPlayerUtil.release(this)
    }
}
