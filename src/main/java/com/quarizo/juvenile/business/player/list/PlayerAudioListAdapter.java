/*
 * Backs a ListView of playlist audios. It keeps its own list of entries and renders each row with
 * the title, a formatted duration, play-state styling and a downloaded marker. Drag reorders are
 * passed on to the player so both orders stay in step. Rows are built through data binding and
 * recycled through a holder stored in the view tag.
 */
package com.quarizo.juvenile.business.player.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.core.models.DownloadReposeModel;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.databinding.ItemPlayListBinding;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.usercenter.account.UserManager;
import com.quarizo.libbase.utils.DurationUtils;
import com.quarizo.libdownload.core.SnddDownloadManager;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.luojilab.netsupport.autopoint.widget.adapter.IDDPagerAdapter;
import com.orhanobut.logger.Logger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PlayerAudioListAdapter extends BaseAdapter implements IDDPagerAdapter {

    /**
     * Row order here must match the player's playlist, because moveItem applies the same from/to
     * indices to both.
     */
    private List<AudioEntity> audios = new ArrayList<AudioEntity>();

    private Context context;

    public PlayerAudioListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so a full reload calls clearAudios first.
     */
    public void addAudios(List<AudioEntity> audios) {
        this.audios.addAll(audios);
        notifyDataSetChanged();
    }

    public void clearAudios() {
        audios.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return audios.size();
    }

    @Override
    public Object getItem(int position) {
        return audios.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so a row's id changes when it is moved.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its holder in its tag, so inflation and the
        // binding lookup happen only for new rows.
        if (convertView == null) {
            ItemPlayListBinding binding = DataBindingUtil.inflate(AutoPointInflater.from(context), R.layout.item_play_list, parent, false);
            View view = binding.getRoot();
            holder = new ViewHolder(view, binding);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AudioEntity audio = (AudioEntity) getItem(position);
        // Every bound field is set again on each call because a recycled row still shows the
        // previous audio's state.
        holder.binding.extraView.setVisibility(View.GONE);
        holder.binding.tvAudioName.setText(MessageFormat.format("{0}", audio.getAudioName()));
        holder.binding.tvDuration.setText(MessageFormat.format("时长 {0}", DurationUtils.formatDuration(audio.getAudioDuration())));
        AudioItemStyler.applyPlayState(context, audio.getStrAudioId(), holder.binding.tvAudioName, holder.binding.playStateView);
        // Queried per row for the current user, so the icon shows the download state at bind time.
        DownloadReposeModel model = SnddDownloadManager.getInstance().downloadAudioInfo(UserManager.getUserId(), audio.getStrAudioId());
        // status 400 marks an audio that has been downloaded
        if (model != null && model.getStatus() == 400) {
            holder.binding.downloadedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.downloadedIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {

        ItemPlayListBinding binding;

        ViewHolder(final View view, ItemPlayListBinding binding) {
            this.binding = binding;
        }
    }

    /**
     * Example: with from 3 and to 1, the entry at index 3 is taken out and inserted at index 1,
     * and the old entries at 1 and 2 shift down by one. The player then gets the same pair so its
     * queue matches.
     */
    public void moveItem(int from, int to) {
        Logger.e("sort", "from:" + from + " , to:" + to);
        AudioEntity audio = audios.get(from);
        audios.remove(audio);
        audios.add(to, audio);
        notifyDataSetChanged();
        PlayerManager.getInstance().moveAudio(from, to);
    }
}
