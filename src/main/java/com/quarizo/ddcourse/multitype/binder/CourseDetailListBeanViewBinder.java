/*
 * Binds one course audio row: it inflates a data-bound layout, then fills in the title, the
 * duration and progress text, the title colour, the star rating, the free tag and the click
 * handlers from a CourseDetailListBean. Listening progress comes from the PlayEngine record looked
 * up by the bean's pid. Each path sets the title colour before the currently playing check, which
 * can override it, so a reused holder never keeps a stale colour. Row clicks go to the listener's
 * audition or listenAll depending on the free flag. The answer button first requires a successful
 * login check.
 */
package com.quarizo.ddcourse.multitype.binder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.bizmodel.bean.course.CourseDetailListBean;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.ddcourse.AppResources;
import com.quarizo.ddcourse.databinding.ItemCourseDetailListBeanBinding;
import com.quarizo.libbase.BaseViewHolder;
import com.quarizo.libbase.playengine.PlayEngine;
import com.quarizo.libbase.router.Router2;
import com.quarizo.libbase.utils.AudioUtils;
import com.luojilab.netsupport.autopoint.AutoPointTracker;

import java.text.MessageFormat;

import me.drakeet.multitype.ItemViewBinder;

public class CourseDetailListBeanViewBinder extends
        ItemViewBinder<CourseDetailListBean, CourseDetailListBeanViewBinder.ViewHolder> {

	/**
	 * May be null; every click handler still records its tracking event, then returns without
	 * calling it.
	 */
	private OnClickItemListener listener;

	public CourseDetailListBeanViewBinder(OnClickItemListener listener) {
		this.listener = listener;
	}

	/**
	 * audition is called for rows whose audioFree is 1, listenAll for all other rows, and
	 * onClickAnswer only from the answer button after the login check passes.
	 */
	public interface OnClickItemListener {
		void listenAll(CourseDetailListBean bean);

		void audition(CourseDetailListBean bean);

		void onClickAnswer(CourseDetailListBean bean);
	}

	@NonNull
	@Override
	protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
		// Passing false for attach leaves adding the row to its parent to the list itself.
		ItemCourseDetailListBeanBinding binding = DataBindingUtil.inflate(inflater, AppResources.Layout.item_course_detail_list_bean,
		                                              viewGroup, false);
		return new ViewHolder(binding.getRoot(), binding);
	}

	@Override
	protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final CourseDetailListBean bean) {
		// Held as final so the answer button's click handler can use it for the login check.
		final Context context = holder.itemView.getContext();
		holder.binding.tvTitle.setText(bean.getAudioTitle());

		String audioDuration = AudioUtils.formatDuration(bean.getAudioDuration());
		// Prefix shared by all three status strings, for example "时长 {0} | 未学习".
		audioDuration = MessageFormat.format("时长 {0}", audioDuration);

		// A status other than 0 skips the playback lookup and always shows the "已学完" label with
		// the sub text colour.
		if (bean.getAudioStatus() == 0) {
			holder.binding.tvTitle.setTextColor(
					ContextCompat.getColor(context, AppResources.Color2.dd_base_text_main));

			// Returns null when there is no local record for this pid; that case is treated the
			// same as isListened being 0.
			AudioEntity audioEntity =
					PlayEngine.getInstance().getAudioEntity(bean.getAudioPid());
			// 添加听课进度
			if (audioEntity == null || audioEntity.getIsListened() == 0) {
				holder.binding.tvDuration.setText(MessageFormat.format("{0} | 未学习", audioDuration));
			} else {
				// A record with zero duration shows the not-yet-learned label instead of a
				// progress string.
				if (audioEntity.getAudioDuration() != 0) {
					String listenedProgress = AudioUtils.formatListened(audioEntity);
					// 标题颜色跟进度走
					if (AudioUtils.getListenProgress(audioEntity) == 100) {
						holder.binding.tvTitle.setTextColor(
								ContextCompat.getColor(context, AppResources.Color2.dd_base_text_sub));
					}

					holder.binding.tvDuration.setText(MessageFormat.format("{0} | {1}", audioDuration, listenedProgress));
				} else {
					holder.binding.tvDuration.setText(MessageFormat.format("{0} | 未学习", audioDuration));
				}
			}
		} else {
			holder.binding.tvDuration.setText(MessageFormat.format("{0} | 已学完", audioDuration));
			holder.binding.tvTitle.setTextColor(
					ContextCompat.getColor(context, AppResources.Color2.dd_base_text_sub));
		}

		// A topicFlag of 0 shows the answer button, its container and the three stars; INVISIBLE
		// keeps their layout space so rows stay aligned.
		holder.binding.btnAnswer.setVisibility(bean.getTopicFlag() == 0 ? View.VISIBLE : View.INVISIBLE);
		holder.binding.rlBtnanswer.setVisibility(bean.getTopicFlag() == 0 ? View.VISIBLE : View.INVISIBLE);

		holder.binding.ivStar2.setVisibility(bean.getTopicFlag() == 0 ? View.VISIBLE : View.INVISIBLE);
		holder.binding.ivStar1.setVisibility(bean.getTopicFlag() == 0 ? View.VISIBLE : View.INVISIBLE);
		holder.binding.ivStar0.setVisibility(bean.getTopicFlag() == 0 ? View.VISIBLE : View.INVISIBLE);

		// GONE, unlike INVISIBLE, removes the tag's space when the item is not free.
		if (bean.getAudioFree() == 1) {
			holder.binding.ivTag.setVisibility(View.VISIBLE);
		} else {
			holder.binding.ivTag.setVisibility(View.GONE);
		}
		holder.binding.ivCover.setImageUrl(bean.getAudioCoverUrl());

		// Checked last so the playing colour wins over the main or finished colours; calling
		// equals on the bean's pid means a null playing pid simply does not match.
		final String playingPid = PlayEngine.getInstance().getCurrentPlayingPid();
		if (bean.getAudioPid().equals(playingPid)) {
			holder.binding.tvTitle.setTextColor(
					ContextCompat.getColor(context, AppResources.Color2.dd_base_app));
		}

		// Stars light from ivStar0 upward: a score of 2 lights ivStar0 and ivStar1 and leaves
		// ivStar2 normal.
		switch (bean.getAudioScore()) {
			case 0:
				holder.binding.ivStar2.setImageResource(AppResources.Drawable.ic_course_audio_list_star_normal);
				holder.binding.ivStar1.setImageResource(AppResources.Drawable.ic_course_audio_list_star_normal);
				holder.binding.ivStar0.setImageResource(AppResources.Drawable.ic_course_audio_list_star_normal);
				break;
			case 1:
				holder.binding.ivStar2.setImageResource(AppResources.Drawable.ic_course_audio_list_star_normal);
				holder.binding.ivStar1.setImageResource(AppResources.Drawable.ic_course_audio_list_star_normal);
				holder.binding.ivStar0.setImageResource(AppResources.Drawable.ic_course_audio_list_star_light);
				break;
			case 2:
				holder.binding.ivStar2.setImageResource(AppResources.Drawable.ic_course_audio_list_star_normal);
				holder.binding.ivStar1.setImageResource(AppResources.Drawable.ic_course_audio_list_star_light);
				holder.binding.ivStar0.setImageResource(AppResources.Drawable.ic_course_audio_list_star_light);
				break;
			case 3:
				holder.binding.ivStar2.setImageResource(AppResources.Drawable.ic_course_audio_list_star_light);
				holder.binding.ivStar1.setImageResource(AppResources.Drawable.ic_course_audio_list_star_light);
				holder.binding.ivStar0.setImageResource(AppResources.Drawable.ic_course_audio_list_star_light);
				break;
		}

		// Reassigned on every bind so the closure captures this row's bean rather than one left
		// over from a reused holder.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AutoPointTracker.getInstance().trackClick(view);
				if (listener == null) {
					return;
				}
				if (bean.getAudioFree() == 1) {
					// 免费试听
					listener.audition(bean);
				} else {
					listener.listenAll(bean);
				}
			}
		});

		holder.binding.btnAnswer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AutoPointTracker.getInstance().trackClick(view);
				if (listener == null) {
					return;
				}
				// A failed login check ends the click without notifying the listener.
				if (!Router2.checkLogin(context)) {
					return;
				}
				listener.onClickAnswer(bean);
			}
		});
	}


	/**
	 * Keeps the generated binding so the bind step reaches the row's views directly.
	 */
	static class ViewHolder extends BaseViewHolder {
		ItemCourseDetailListBeanBinding binding;

		ViewHolder(View itemView, ItemCourseDetailListBeanBinding binding) {
			super(itemView);
			this.binding = binding;
		}
	}
}
