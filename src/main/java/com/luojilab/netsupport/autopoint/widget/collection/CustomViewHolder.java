/*
 * Keeps a row's ViewDataBinding next to its root view, so a DataBinder can fill the row through
 * the binding.
 */
package com.luojilab.netsupport.autopoint.widget.collection;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.example.ddpointable_widget.R;
import com.google.common.base.Preconditions;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;

public class CustomViewHolder extends RecyclerView.ViewHolder {

    public ViewDataBinding mBinding;

    public CustomViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    /**
     * Inflates R.layout.default_line with the AutoPointInflater for the context; with a null
     * parent the root's XML layout params are not applied, and unlike rows from CollectionAdapter
     * no click listeners are attached.
     */
    public static CustomViewHolder defaultLineHolder(@NonNull Context context) {
        Preconditions.checkNotNull(context);
        // 使用自定义的 Inflater 创建布局
        LayoutInflater inflater = AutoPointInflater.from(context);
        ViewDataBinding itemBinding = DataBindingUtil.inflate(inflater,
                R.layout.default_line,
                null,
                false);
        return new CustomViewHolder(itemBinding);
    }
}
