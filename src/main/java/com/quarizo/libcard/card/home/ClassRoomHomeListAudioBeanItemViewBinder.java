/*
 * Renders ClassRoomHomeListAudioBean entries in a multitype list. onCreateViewHolder inflates
 * item_home_broadcast_item through data binding into an AudioBeanViewHolder. onBindViewHolder
 * fills in the title, count and cover image and makes the whole row clickable. A click calls
 * onPlay on the listener passed to the constructor without saying which item was tapped, so the
 * receiver has to know what to play by other means. Each method first offers the call to the
 * static $ddIncementalChange hook and skips its body when the hook accepts it.
 */
package com.quarizo.libcard.card.home;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libcard.R;
import com.quarizo.libcard.databinding.HomeBroadcastItemBinding;
import com.quarizo.libcard.models.ClassRoomHomeListAudioBean;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.text.MessageFormat;

import me.drakeet.multitype.ItemViewBinder;

public class ClassRoomHomeListAudioBeanItemViewBinder extends ItemViewBinder<ClassRoomHomeListAudioBean, ClassRoomHomeListAudioBeanItemViewBinder.AudioBeanViewHolder> {

  static DDIncementalChange $ddIncementalChange;

  /**
   * Set only in the constructor and may be null; the click handler checks for null before calling
   * it.
   */
  private IHomeBroadcastItemViewBinder listener;

  public interface IHomeBroadcastItemViewBinder {
    void onPlay();
  }

  public ClassRoomHomeListAudioBeanItemViewBinder(IHomeBroadcastItemViewBinder listener) {
    this.listener = listener;
  }

  @NonNull
  @Override
  protected AudioBeanViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // When the hook claims the call, the holder it returns is used as is and no layout is
    // inflated.
    if ($ddIncementalChange != null
        && $ddIncementalChange.isNeedPatch(this, 1931483097, new Object[]{inflater, parent})) {
      return (AudioBeanViewHolder) $ddIncementalChange
          .accessDispatch(this, 1931483097, inflater, parent);
    }

    HomeBroadcastItemBinding binding = DataBindingUtil
        .inflate(inflater, R.layout.item_home_broadcast_item, parent, false);
    return new AudioBeanViewHolder(binding.getRoot(), binding);
  }


  @Override
  protected void onBindViewHolder(@NonNull AudioBeanViewHolder holder,
      @NonNull ClassRoomHomeListAudioBean item) {
    // When the hook handles binding, nothing below runs, so a recycled row keeps its previous
    // title, count, cover and click handler.
    if ($ddIncementalChange != null
        && $ddIncementalChange.isNeedPatch(this, 2050814981, new Object[]{holder, item})) {
      $ddIncementalChange.accessDispatch(this, 2050814981, holder, item);
    } else {
      holder.binding.tvTitle.setText(item.getTitle());
      // If getCount returns a number, MessageFormat formats it with the locale's grouping, so
      // 12345 shows as 12,345 in an English locale. The result is a String, so setText never takes
      // it as a resource id.
      holder.binding.tvCount.setText(MessageFormat.format("{0}", item.getCount()));
      holder.binding.ivCover.loadImage(R.mipmap.dd_find_home_captain, item.getCoverUrl());
      // The handler goes on the binding root, which is the same view passed as itemView when the
      // holder was created.
      holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
        static DDIncementalChange $ddIncementalChange;

        @Override
        public void onClick(View v) {
          if ($ddIncementalChange != null
              && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {

            $ddIncementalChange.accessDispatch(this, -1912803358, v);
            return;
          }

          if (listener != null) {
            listener.onPlay();
          }
        }
      });
    }
  }


  /**
   * Extends RecyclerView.ViewHolder directly, not BaseViewHolder as the other binders do; it only
   * holds the binding for onBindViewHolder.
   */
  static class AudioBeanViewHolder extends RecyclerView.ViewHolder {

    static DDIncementalChange $ddIncementalChange;

    HomeBroadcastItemBinding binding;

    AudioBeanViewHolder(View itemView, HomeBroadcastItemBinding binding) {
      super(itemView);
      this.binding = binding;
    }
  }
}
