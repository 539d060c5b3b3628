/*
 * Feeds a list of SkillModel entries into a list view with one SkillViewItem per row, and forwards
 * item clicks to an optional handler. getView reuses a recycled row when one is passed in and
 * keeps its ViewHolder in the row tag. It then hands the model at that position to the row's
 * SkillViewItem.loadDatas, which decides the enabled look and the countdown. Clicks are not wired
 * here: code holding the adapter calls nofigySkillItemClick, which passes its three values
 * unchanged to the handler from setHandler.
 */
package com.quarizo.componentanswer.widgets.skills;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.componentanswer.R;
import com.quarizo.libbase.adapter.BaseListAdapter;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SkillAdapter extends BaseListAdapter<SkillModel> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set to zero in the constructor; nothing shown here reads it.
     */
    private final int reserved;

    /**
     * @param datas   数据集
     * @param context 上下文
     * @param extra   额外参数
     */
    public SkillAdapter(List<SkillModel> datas, Context context, Object extra, Object extra2) {
        super(datas, context, extra, extra2);
        reserved = 0;
    }

    /**
     * Does nothing when no handler has been set.
     */
    public void nofigySkillItemClick(int viewType,int viewPos, SkillModel mdata) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewType), new Integer(viewPos), mdata}, this, patchRedirect, false, 2246, new Class[]{int.class, int.class, SkillModel.class}, void.class).isSupported) {
            return;
        }
        if (handler != null) {
            handler.onSkillItemClick(viewType, viewPos, mdata);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 2247, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder;
        if (null == convertView) {
            convertView = AutoPointInflater.from(context).inflate(R.layout.dd_answer_skill_list_item, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookup.
            convertView.setTag(holder);
        } else {
            // Relies on every recycled row having been created by the branch above with its
            // ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }
        SkillModel mdata = (SkillModel) getItem(position);
        bindItem(mdata, holder);
        return convertView;
    }

    private void bindItem(SkillModel mdata, ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{mdata, holder}, this, patchRedirect, false, 2248, new Class[]{SkillModel.class, ViewHolder.class}, void.class).isSupported) {
            return;
        }
        // loadDatas performs every visual update of the row.
        holder.skillItem.loadDatas(mdata);
    }

    public class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        View mView;
        private SkillViewItem skillItem;

        public ViewHolder(View itemView) {
            // The view with id skill_item in the row layout must be a SkillViewItem, or this cast
            // fails.
            skillItem = (SkillViewItem) itemView.findViewById(R.id.skill_item);
            mView = itemView;
        }

    }
    ISkillAdapterHandler handler;

    public void setHandler(ISkillAdapterHandler  handler){
         this.handler = handler;
    }

    public interface ISkillAdapterHandler {
        void onSkillItemClick(int viewType, int viewPos, SkillModel mdata);
    }

}
