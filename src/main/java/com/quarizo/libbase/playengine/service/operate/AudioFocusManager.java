/*
 * Requests and releases audio focus for music playback, and pauses or resumes the shared
 * AudioPlayerManager as focus changes. requestFocus gets the AudioManager on first use and
 * registers audioFocusListener. abandonFocus hands focus back, drops the manager and clears
 * wasPlayingBeforeLoss, so a later requestFocus fetches the service again. The listener and both
 * public methods share wasPlayingBeforeLoss, which ties a loss to the gain that follows it.
 */
package com.quarizo.libbase.playengine.service.operate;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;

import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.statistics.report.ReportAudio;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 音频焦点管理
 */
public class AudioFocusManager {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    /**
     * AudioManager 类提供对音量和响铃模式的访问和控制
     */
    private AudioManager audioManager;
    /**
     * Set at every focus loss to whether playback was running at that moment, and cleared on gain
     * or in abandonFocus. A gain resumes playback only while this is true.
     */
    private boolean wasPlayingBeforeLoss = false;

    public AudioFocusManager(Context service) {
        this.context = service;
    }

    public void requestFocus() {
        // The body is skipped when PatchProxy reports the call as supported through patchRedirect.
        // Every method in this file starts with the same guard.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (audioManager == null) {
            Context context = this.context;
            // The string comparison is false for the audio service name, so the manager comes
            // straight from getSystemService.
            audioManager = (AudioManager) ("layout_inflater".equals(Context.AUDIO_SERVICE) ? AutoPointInflater.wrap((LayoutInflater) context.getSystemService("audio")) : context.getSystemService(Context.AUDIO_SERVICE));
        }
        // Asks for lasting AUDIOFOCUS_GAIN focus on the music stream, with audioFocusListener
        // receiving every later change.
        audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    public void abandonFocus() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing if requestFocus never ran or focus was already abandoned.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager = null;
            wasPlayingBeforeLoss = false;
        }
    }

    /**
     * 音频焦点监听器
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void onAudioFocusChange(int focusChange) {
            if (PatchProxy.proxy(new Object[]{new Integer(focusChange)}, this, patchRedirect, false, 10354, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Resumes only if playback ran at the last loss and is stopped now. For
                    // example, playing, then a transient loss, then a gain resumes. If the user
                    // paused before the loss, the gain leaves playback paused.
                    if (!AudioPlayerManager.getInstance().isPlaying() && wasPlayingBeforeLoss) {
                        AudioPlayerManager.getInstance().resume();
                    }
                    wasPlayingBeforeLoss = false;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Ducking is treated the same as a full loss: playback is paused, not lowered.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Recorded before pause2 runs, so the flag holds the state from just before
                    // this loss.
                    wasPlayingBeforeLoss = AudioPlayerManager.getInstance().isPlaying();
                    if (AudioPlayerManager.getInstance().isPlaying()) {
                        // A loss that interrupts playback is reported to ReportAudio.tracker under
                        // the "block" label before the pause.
                        ReportAudio.tracker.report("block");
                        AudioPlayerManager.getInstance().pause2();
                    }
                    break;
            }
        }
    };
}
