/*
 * Binds ServerUrlItem rows in a multitype list. onCreateViewHolder inflates item_server_url
 * through data binding and wraps the binding in a ServerUrlViewHolder. onBindViewHolder copies the
 * item's name and url into the row and stores the item as the row's tag. A click reads the item
 * back from that tag and passes it to the listener given to the constructor. Each method first
 * offers the call to the static $ddIncementalChange hook and skips its own body when the hook
 * accepts the call.
 */
package com.quarizo.juvenile.business.serversetting.bean;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.databinding.ServerUrlItemBinding;
import com.example.ddbase.BaseViewHolder;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import me.drakeet.multitype.ItemViewBinder;

public class ServerUrlItemViewBinder extends ItemViewBinder<ServerUrlItem,ServerUrlItemViewBinder.ServerUrlViewHolder>{

    static DDIncementalChange $ddIncementalChange;

    public interface IServerUrlItemViewBinder {
        void onItemClick(ServerUrlItem item);
    }

    Context context;
    /**
     * Set only by the constructor and may be null; the click handler checks for null before
     * calling it.
     */
    IServerUrlItemViewBinder listener;

    public ServerUrlItemViewBinder(Context context, IServerUrlItemViewBinder listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ServerUrlViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // When the hook is set and claims this call, the value it returns is used as the holder
        // and no inflation happens here.
        if($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -539090859, new Object[]{inflater,parent})){
            return (ServerUrlViewHolder)$ddIncementalChange.accessDispatch(this, -539090859, inflater, parent);
        }


        // attachToRoot is false because RecyclerView adds the row itself; the binding's root
        // becomes the holder's itemView.
        ServerUrlItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_server_url, parent, false);
        return new ServerUrlViewHolder(binding.getRoot(),binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ServerUrlViewHolder holder, @NonNull ServerUrlItem item) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1881977194, new Object[]{holder, item})) {
            // When the hook handles binding, nothing below runs, so a recycled row keeps the text,
            // tag and click handler of its previous item.
            $ddIncementalChange.accessDispatch(this, -1881977194, holder, item);
        } else {
            holder.binding.tvName.setText(item.name);
            holder.binding.tvUrl.setText(item.url);

            // Storing the item on the view lets the click handler look it up when the click
            // happens, so it reports whatever item the row was last bound to.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                static DDIncementalChange $ddIncementalChange;

                @Override
                public void onClick(View v) {
                    // The anonymous handler has its own static hook, separate from the binder's,
                    // and checks it before the tag is read.
                    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {

                        $ddIncementalChange.accessDispatch(this, -1912803358, v);
                        return;
                    }

                    // The cast relies on the tag written in onBindViewHolder; this class writes no
                    // other tag to the row.
                    ServerUrlItem item = (ServerUrlItem)v.getTag();
                    if(listener != null){
                        listener.onItemClick(item);
                    }
                }
            });
        }
    }

    static class ServerUrlViewHolder extends BaseViewHolder {
        static DDIncementalChange $ddIncementalChange;
        /**
         * Keeps the generated binding so onBindViewHolder can reach tvName and tvUrl directly.
         */
        ServerUrlItemBinding binding;
        ServerUrlViewHolder(View itemView, ServerUrlItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
