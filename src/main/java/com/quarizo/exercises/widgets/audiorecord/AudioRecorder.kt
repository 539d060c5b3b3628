/*
 * Wraps MediaRecorder to record AAC audio into an MPEG-4 file, and hands playback to the shared
 * AudioPlayerUtil instance. startRecord builds and configures the recorder through initRecorder,
 * sets the output path, then prepares and starts it. The recording flag blocks a second start and
 * is cleared by stopRecord or on error. A failed start or a MediaRecorder error releases and nulls
 * the recorder, then notifies the constructor's OnAudioRecordErrorListener. startPlay keeps its
 * listener so that stopPlay can detach it before stopping playback.
 */
package com.quarizo.exercises.widgets.audiorecord

import android.media.MediaRecorder
import android.text.TextUtils
import android.util.Log
import com.quarizo.exercises.widgets.audioplaybtn.AudioPlayerUtil
import com.quarizo.libbase.utils.ToastUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.IOException

/**
 * desc:AudioRecord封装类
 */

class AudioRecorder constructor(onAudioRecordErrorListener: OnAudioRecordErrorListener) {
    companion object {
        /**
         * JvmField exposes this as a static field that every PatchProxy.proxy call below reads;
         * when the call reports isSupported, a patch has handled it and the method body is
         * skipped.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created lazily by initRecorder and set to null after release, so null means no native
     * recorder is held.
     */
    var recorder : MediaRecorder? = null

    private var tag = "AudioRecord"
    /**
     * True only between a successful start and stopRecord or an error callback.
     */
    internal var recording = false
    /**
     * Kept from startPlay so that stopPlay can remove the same listener from AudioPlayerUtil.
     */
    private var listener: AudioPlayerUtil.IAudioPlayerListerner? = null
    internal var errorListener = onAudioRecordErrorListener;

    private fun initRecorder() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4329, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        try {
            // After stopRecord calls reset, the existing recorder is reused, so source, format and
            // encoder are set again on every start; MediaRecorder requires this order.
            if (recorder == null) {
                recorder = MediaRecorder()
            }
            recorder?.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
            recorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder?.setOnErrorListener(object : MediaRecorder.OnErrorListener {
                override fun onError(mr: MediaRecorder?, what: Int, extra: Int) {
                    if (PatchProxy.proxy(arrayOf<Any?>(mr, what, extra), this, changeQuickRedirect, false, 4334, arrayOf<Class<*>>(MediaRecorder::class.java, Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
                        return
                    }
                    try {
                        try {
                            // stop can throw, for example when nothing was captured, so it has its
                            // own catch and release still runs.
                            recorder?.stop()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        recorder?.release()
                        recorder = null
                        recording = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // The finally block notifies the listener even if release throws.
                        errorListener.error()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startRecord(filePath: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(filePath), this, changeQuickRedirect, false, 4330, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        if (TextUtils.isEmpty(filePath)) {
            ToastUtil.showToast("存储目录不能为空。")
            return
        }
        Log.v(tag, "startRecord#file path:\" + " + filePath)
        // A second call while recording is ignored, so the first output file is kept.
        if (recording) {
            return
        }
        initRecorder()
        // The output file must be set after the format and before prepare.
        recorder?.setOutputFile(filePath)
        try {
            recorder?.prepare()
            recorder?.start()
            recording = true
            Log.v(tag, "startRecord record succ...")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.v(tag, "startRecord record fail:" + e.toString())
            // recording stays false here, so the next startRecord creates a fresh recorder.
            recorder?.release()
            recorder = null
            errorListener.error()
        }
    }

    fun stopRecord() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4331, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        try {
            // stop outside an active recording would throw, hence the guard.
            if (recording) {
                recorder?.stop()
                recorder?.reset()
                recording = false
            }
        } catch (e: Exception) {
            // The flag is cleared even when stop fails, so a later startRecord is not blocked.
            recording = false
            e.printStackTrace()
        }
    }

    fun startPlay(filePath: String?, listerner: AudioPlayerUtil.IAudioPlayerListerner) {
        if (PatchProxy.proxy(arrayOf<Any?>(filePath, listerner), this, changeQuickRedirect, false, 4332, arrayOf<Class<*>>(String::class.java, AudioPlayerUtil.IAudioPlayerListerner::class.java), Void.TYPE).isSupported) {
            return
        }
        // isEmpty also rejects null, so the filePath!! below cannot throw.
        if (TextUtils.isEmpty(filePath)) {
            ToastUtil.showToast("音频文件目录不能为空。")
            return
        }
        listener = listerner
        try {

            AudioPlayerUtil.instance.addListener(listerner)
            AudioPlayerUtil.instance.play(filePath!!)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun stopPlay() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4333, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        try {

            // listener is a mutable property, so it cannot be smart-cast and needs !!.
            if (listener != null) {
                AudioPlayerUtil.instance.removeListener(listener!!)
            }
            AudioPlayerUtil.instance.stop()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


}
