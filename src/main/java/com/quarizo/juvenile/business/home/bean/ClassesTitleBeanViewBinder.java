/*
 * Supplies the list row for a classes title entry. onCreateViewHolder inflates the
 * item_classes_title layout through data binding and wraps the root view and its binding in a
 * ViewHolder. onBindViewHolder, which the multitype adapter calls afterwards, wires the
 * suggestEntry view so that a tap navigates to the course suggestion route. Each overridden method
 * and the click handler first check the static $ddIncementalChange hook. When the hook is set and
 * reports that a patch applies, they hand the call and its arguments to accessDispatch instead of
 * running the body here.
 */
package com.quarizo.juvenile.business.home.bean;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.databinding.ItemClassesTitleBinding;
import com.quarizo.libbase.BaseViewHolder;
import com.quarizo.libbase.router.Router;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import me.drakeet.multitype.ItemViewBinder;

public class ClassesTitleBeanViewBinder extends ItemViewBinder<ClassesTitleBean, ClassesTitleBeanViewBinder.ViewHolder> {
    /**
     * Static patch hook shared by all instances. While it is null, every guarded method below runs
     * its own body; when set, the same integer constant is passed to both isNeedPatch and
     * accessDispatch.
     */
    static DDIncementalChange $ddIncementalChange;

    @Override
    @NonNull
    protected ClassesTitleBeanViewBinder.ViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1166596636, new Object[]{inflater, parent})) {
            return (ClassesTitleBeanViewBinder.ViewHolder) $ddIncementalChange.accessDispatch(this, -1166596636, inflater, parent);
        }
        // attachToParent is false because the RecyclerView attaches the returned row itself.
        // Inflating with true would give the row a parent before the list adds it.
        ItemClassesTitleBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.item_classes_title, parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    protected void onBindViewHolder(
            @NonNull ClassesTitleBeanViewBinder.ViewHolder holder,
            @NonNull ClassesTitleBean item) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 169812342, new Object[]{holder, item})) {
            $ddIncementalChange.accessDispatch(this, 169812342, holder, item);
            return;
        }

        // The item is never read. The listener is replaced on every bind and always leads to the
        // same route, so no per-item state can go stale when the row is recycled.
        holder.binding.suggestEntry.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onClick(View v) {
                if ($ddIncementalChange != null
                        && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
                    $ddIncementalChange.accessDispatch(this, -1912803358, v);
                    return;
                }

                // Navigation needs only the clicked view's context, so the listener holds no
                // reference to the bound item or holder.
                Router.navigate(v.getContext(), "juvenile.dedao.course", "/course/suggest");
            }
        });
    }

    static class ViewHolder extends BaseViewHolder {
        static DDIncementalChange $ddIncementalChange;

        /**
         * Kept so that onBindViewHolder can reach suggestEntry directly, without looking views up
         * again.
         */
        ItemClassesTitleBinding binding;

        ViewHolder(View itemView, ItemClassesTitleBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
