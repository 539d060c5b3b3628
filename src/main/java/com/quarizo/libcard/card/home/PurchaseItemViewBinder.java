/*
 * Binds PurchaseItem data into rows of a multitype RecyclerView list. onCreateViewHolder hands off
 * to createHolder, which inflates item_purchase_item through data binding and keeps the binding in
 * the holder. onBindViewHolder hands off to bindHolder, which fills in the title, category, cover
 * image, click handler and horizontal margins. Both hooks are protected, so a subclass can change
 * inflation or binding without touching the adapter wiring.
 */
package com.quarizo.libcard.card.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libbase.BaseViewHolder;
import com.quarizo.libcard.R;
import com.quarizo.libcard.databinding.ItemPurchaseItemBinding;

import java.text.MessageFormat;

import me.drakeet.multitype.ItemViewBinder;

public class PurchaseItemViewBinder extends ItemViewBinder<PurchaseItem, PurchaseItemViewBinder.BindingViewHolder> {
	/**
	 * The listener may be null, and then a click on a row does nothing.
	 */
	public PurchaseItemViewBinder(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	protected void onBindViewHolder(@NonNull BindingViewHolder holder, @NonNull PurchaseItem item) {
		bindHolder(holder, item);
	}

	@NonNull
	@Override
	protected BindingViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
												   @NonNull ViewGroup parent) {
		return createHolder(inflater, parent);
	}

	@NonNull
	protected BindingViewHolder createHolder(@NonNull LayoutInflater inflater,
											 @NonNull ViewGroup parent) {
		ItemPurchaseItemBinding itemPurchaseItemBinding = DataBindingUtil.inflate(inflater,
				R.layout.item_purchase_item, parent, false);
		return new BindingViewHolder(itemPurchaseItemBinding.getRoot(), itemPurchaseItemBinding);
	}

	protected void bindHolder(@NonNull BindingViewHolder holder, @NonNull final PurchaseItem item) {
		holder.binding.tvBookTitle.setText(item.getBookTitle()); // name

		// GONE removes the title's space entirely when the item asks to hide text.
		holder.binding.tvBookTitle.setVisibility(item.isHideText() ? View.GONE : View.VISIBLE);
		// INVISIBLE, unlike GONE, keeps the category's space, so rows with and without a category
		// keep the same layout.
		holder.binding.tvCategory.setVisibility(TextUtils.isEmpty(item.getCategoryName()) ? View.INVISIBLE : View.VISIBLE);
		holder.binding.tvCategory.setText(MessageFormat.format("{0}", item.getCategoryName()));

		holder.binding.ivBookCover.setImageUrl(item.getBookCoverUrl());
		// Each bind sets a new listener that holds this item, so a recycled row never reports the
		// item it showed before.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(v.getContext(), item);
				}
			}
		});

		// The cast needs the parent to give MarginLayoutParams. Margins are set again on every
		// bind, so a recycled row does not keep the previous item's margins.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView
				.getLayoutParams();
		lp.leftMargin = item.marginLeft;
		lp.rightMargin = item.marginRight;
	}

	private OnItemClickListener itemClickListener;

	public interface OnItemClickListener {
		/**
		 * 点击回调
		 */
		void onItemClick(Context context, PurchaseItem item);
	}

	/**
	 * Keeps the generated binding so bindHolder reaches child views without lookups.
	 */
	static class BindingViewHolder extends BaseViewHolder {
		ItemPurchaseItemBinding binding;

		BindingViewHolder(View itemView, ItemPurchaseItemBinding binding) {
			super(itemView);
			this.binding = binding;
		}
	}
}
