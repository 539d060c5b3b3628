/*
 * Renders each audio bean from the base adapter's list into a data-bound row and passes taps on a
 * row to the listener given to setListener. getView inflates a binding only when no recycled view
 * is passed in, and it keeps a ViewHolder in the view's tag so that later calls rebind the same
 * holder. bind stores the bean and position on the holder and sets a click handler that reads them
 * at tap time. It then styles the title and description from the bean and from PlayerManager's
 * current playback state. As in the bean classes, a set $ddIncementalChange whose isNeedPatch
 * returns true takes over the call.
 */
package com.quarizo.comfind.ui.home.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.comfind.R;
import com.quarizo.comfind.databinding.ItemListenSeriesBookListBinding;
import com.quarizo.libcard.models.ClassRoomHomeListAudioBean;
import com.example.ddbase.playengine.PlayerManager;
import com.example.ddbase.utils.TimeUtils;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.text.MessageFormat;

/**
 * Binds audio list rows and reports row taps through IBroadcastListAdapter; taps are ignored while
 * no listener is set.
 */
public class BroadcastListAdapter extends com.example.ddbase.adapter.BaseListAdapter<ClassRoomHomeListAudioBean> {
    static DDIncementalChange $ddIncementalChange;

    /**
     * Read at each tap rather than at bind time, so a listener set after rows are bound still gets
     * their taps.
     */
    private IBroadcastListAdapter listener;

    public interface IBroadcastListAdapter {
        /**
         * position is the index the row was bound at, as passed to getView.
         */
        void onAudioPlay(ClassRoomHomeListAudioBean audioBean, int position);
    }

    public void setListener(IBroadcastListAdapter listener) {
        this.listener = listener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 662623122, new Object[]{position, convertView, parent})) {
            return (View) $ddIncementalChange.accessDispatch(this, 662623122, new Object[]{position, convertView, parent});
        } else {
            ViewHolder holder = null;
            // A recycled view already carries its holder in the tag. A new one gets a binding
            // inflated against parent without attaching, because the list attaches the returned
            // view itself.
            if (convertView == null) {
                ItemListenSeriesBookListBinding item_listen_series_book_list = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_listen_series_book_list, parent, false);
                holder = new ViewHolder(item_listen_series_book_list, mContext);
                convertView = item_listen_series_book_list.getRoot();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Rebinding on every call keeps a recycled row from showing the previous bean; mList
            // comes from the base adapter, and a position outside it would throw here.
            holder.bind(mList.get(position), position);

            return convertView;
        }
    }

    protected BroadcastListAdapter() {
        super(null,null,null,null);

    }

    class ViewHolder {
        static DDIncementalChange $ddIncementalChange;

        ItemListenSeriesBookListBinding binding;
        Context context;
        ClassRoomHomeListAudioBean audioBean;

        /**
         * Starts at 0, and each bind overwrites it.
         */
        int position = 0;

        ViewHolder(ItemListenSeriesBookListBinding binding, Context context) {
            this.binding = binding;
            this.context = context;
        }

        void bind(ClassRoomHomeListAudioBean audioBean, int position) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1815329851, new Object[]{audioBean, new Integer(position)})) {
                $ddIncementalChange.accessDispatch(this, 1815329851, new Object[]{audioBean, new Integer(position)});
            } else {
                // Kept on the holder because the click handler reads ViewHolder.this.audioBean and
                // position when the tap happens, so it reports the latest bound values.
                this.position = position;
                this.audioBean = audioBean;
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    static DDIncementalChange $ddIncementalChange;

                    @Override
                    public void onClick(View v) {
                        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
                            $ddIncementalChange.accessDispatch(this, -1912803358, new Object[]{v});
                        } else {
                            if (listener != null) {
                                listener.onAudioPlay(ViewHolder.this.audioBean, ViewHolder.this.position);
                            }
                        }
                    }
                });
                // Only the tag's visibility depends on tagType being 1. The description text is
                // the same in both branches: the subtitle followed by the duration from
                // TimeUtils.formatDuration.
                if (audioBean.getTagType() == 1) {
                    binding.tagView.setVisibility(View.VISIBLE);
                    binding.tvDesc.setText(MessageFormat.format("{0}  时长:{1}", audioBean.getSubTitle(), TimeUtils.formatDuration(audioBean.getDuration())));
                } else {
                    binding.tagView.setVisibility(View.GONE);
                    binding.tvDesc.setText(MessageFormat.format("{0}  时长:{1}", audioBean.getSubTitle(), TimeUtils.formatDuration(audioBean.getDuration())));
                }

                // A row counts as playing when PlayerManager reports this audioId as current and
                // either isPlaying() is true or the play state equals 3. In that case the title
                // takes the theme color, and the description is replaced by fixed now-playing
                // text, overriding the text set above.
                if (PlayerManager.getInstance().isCurrentAudio(audioBean.getAudioId()) && (PlayerManager.getInstance().isPlaying() || PlayerManager.getInstance().getPlayState() == 3)) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.app_thme_color));
                    binding.tvDesc.setTextColor(ContextCompat.getColor(mContext, R.color.home_brocast_list_item_title));
                    binding.tvDesc.setText("正在播放...");
                } else {
                    // Both colors are set again here so that a recycled row which once showed the
                    // playing style goes back to the normal colors.
                    binding.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.home_brocast_list_item_title));
                    binding.tvDesc.setTextColor(ContextCompat.getColor(mContext, R.color.home_brocast_list_item_time));
                }
                // Set last and in both cases, so the title text does not depend on playback state.
                binding.tvTitle.setText(audioBean.getTitle());
            }

        }
    }
}
