/*
 * Binds ButtonItem rows. onCreateViewHolder inflates item_button_item through data binding, and
 * onBindViewHolder shows the item's text and attaches a click handler that calls onBtnClick with
 * no arguments. The handler reads the listener field when the click happens, not when the row is
 * bound. Each method first offers the call to the static $ddIncementalChange hook and skips its
 * body when the hook accepts it.
 */
package com.quarizo.juvenile.libs.binder.button;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.example.ddbase.databinding.ButtonItemBinding;
import com.example.ddbase.BaseViewHolder;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import me.drakeet.multitype.ItemViewBinder;

public class ButtonItemViewBinder extends ItemViewBinder<ButtonItem,ButtonItemViewBinder.ButtonViewHolder> {

    static DDIncementalChange $ddIncementalChange;

    /**
     * Package-private with no setter in this class, so it starts as null; clicks reach it only
     * after it is assigned, because onClick checks for null.
     */
    OnBtnClickListener listener;

    public interface OnBtnClickListener{
        void onBtnClick();
    }

    public ButtonItemViewBinder(){
    }

    @NonNull
    @Override
    protected ButtonViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // If the hook claims the call, the holder it returns is used unchanged and nothing is
        // inflated.
        if($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1556882782, new Object[]{inflater,parent})){
            return (ButtonViewHolder)$ddIncementalChange.accessDispatch(this, -1556882782, inflater, parent);
        }

        // attachToRoot is false because RecyclerView attaches the row itself.
        ButtonItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_button_item, parent, false);
        return new ButtonViewHolder(binding.getRoot(),binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ButtonViewHolder holder, @NonNull ButtonItem item) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1934234038, new Object[]{holder, item})) {
            $ddIncementalChange.accessDispatch(this, 1934234038, holder, item);
        } else {
            holder.binding.tvButton.setText(item.text);

            // A new handler is attached on every bind and replaces the one from the row's previous
            // item. Because it does not capture the item, a tap gives the listener no way to tell
            // which button was pressed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                static DDIncementalChange $ddIncementalChange;

                @Override
                public void onClick(View v) {
                    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {

                        $ddIncementalChange.accessDispatch(this, -1912803358, v);
                        return;
                    }

                    if (listener != null) {
                        listener.onBtnClick();
                    }
                }
            });
        }
    }

    static class ButtonViewHolder extends BaseViewHolder {
        static DDIncementalChange $ddIncementalChange;
        /**
         * The generated binding gives direct access to tvButton.
         */
        ButtonItemBinding binding;

        ButtonViewHolder(View itemView,ButtonItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
