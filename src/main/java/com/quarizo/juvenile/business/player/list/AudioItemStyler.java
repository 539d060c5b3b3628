package com.quarizo.juvenile.business.player.list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarizo.juvenile.R;
import com.quarizo.libbase.playengine.PlayerManager;

/**
 * Styles a play list row by play state: the audio the player is on gets the app colour, bold text
 * and the playing or paused mark; every other row the normal text and no mark.
 */
final class AudioItemStyler {

    private AudioItemStyler() {
    }

    static void applyPlayState(Context context, String audioId, TextView nameView, ImageView stateView) {
        PlayerManager manager = PlayerManager.getInstance();
        // An empty id never counts as current. Otherwise, with no current audio, two nulls would
        // match through TextUtils.equals.
        boolean current = !TextUtils.isEmpty(audioId) && TextUtils.equals(manager.getCurrentAudioId(), audioId);
        if (current) {
            nameView.setTextColor(ContextCompat.getColor(context, R.color.dd_base_app));
            nameView.getPaint().setFakeBoldText(true);
            stateView.setVisibility(View.VISIBLE);
            // The playing mark shows only while the engine plays; a paused or loading current
            // audio gets the prepare mark.
            stateView.setImageResource(manager.isPlaying() ? R.mipmap.ic_audio_playing : R.mipmap.ic_audio_prepare);
        } else {
            // Both branches set colour, bold and mark, so a row never keeps the style it had
            // before.
            nameView.setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_main));
            nameView.getPaint().setFakeBoldText(false);
            stateView.setVisibility(View.GONE);
        }
    }
}
