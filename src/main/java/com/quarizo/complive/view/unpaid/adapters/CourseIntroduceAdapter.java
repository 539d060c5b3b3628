/*
 * Renders a course introduction as a list of rows, each either an image or an HTML-formatted text
 * block chosen by the item's type string. getItemViewType maps that type to 0 for text or 1 for
 * image, and getView inflates the matching layout and fills it from the item at that position.
 * Image rows also get a click listener that opens the item's link through RouterHelper. Each
 * method first asks PatchProxy to take the call; when the returned result is supported, that value
 * is used and the rest of the method is skipped.
 */
package com.quarizo.complive.view.unpaid.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.bizmodel.bean.course.CourseIntroduceTypeBean;
import com.quarizo.complive.R;
import com.quarizo.libbase.adapter.BaseListAdapter;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.widget.AutoFitImageView;
import com.quarizo.libwidget.banner.listener.RepeatClickListener;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class CourseIntroduceAdapter extends BaseListAdapter<CourseIntroduceTypeBean> {
    public static ChangeQuickRedirect quickRedirect;

    public CourseIntroduceAdapter(List<CourseIntroduceTypeBean> dataList,
                                  Context context, Object lnrTitle, Object lnrMore) {
        super(dataList, context, lnrTitle, lnrMore);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, quickRedirect, false, 1556, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        IGCTextView mImageTitle;
        // The case codes match getItemViewType; any other value reaches default, which renders
        // text like case 0 but with the legacy HTML mode.
        switch (getItemViewType(position)) {
            case 1:
                // A new row is inflated on every call and replaces convertView, so no view state
                // from an earlier row carries over.
                convertView = AutoPointInflater.wrap((LayoutInflater) LayoutInflater.from(
                        context)).inflate(R.layout.live_item_introduce_image, null);
                AutoFitImageView imvIntroduce = (AutoFitImageView) convertView.findViewById(R.id.imvIntroduce);
                imvIntroduce.setImageUrl(((CourseIntroduceTypeBean) items.get(position)).getContent());
                // Both dimensions must be positive before they become the view's weights; for
                // example, 750 by 400 sets horizontal weight 750 and vertical weight 400, while a
                // missing attribute or a zero side leaves the view's own weights in place.
                if (items.get(position).getAttribute() != null && items.get(position).getAttribute().getWidth() > 0 && items.get(position).getAttribute().getHeight() > 0) {
                    imvIntroduce.setmHorizontalWeight(items.get(position).getAttribute().getWidth());
                    imvIntroduce.setmVerticalWeight(items.get(position).getAttribute().getHeight());
                    imvIntroduce.invalidate();
                }
                // Only image rows get the link listener; text rows are not clickable here.
                setLinkClickListener(position, convertView);
                break;
            case 0:
                convertView = AutoPointInflater.wrap((LayoutInflater) LayoutInflater.from(
                        context)).inflate(R.layout.live_item_introduce_text, null);
                mImageTitle = (IGCTextView) convertView.findViewById(R.id.tvIntroduce);
                // The flags overload of Html.fromHtml exists only from API 24, so older devices
                // fall back to the one-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    mImageTitle.setText(Html.fromHtml(((CourseIntroduceTypeBean) items.get(position)).getContent(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mImageTitle.setText(Html.fromHtml(((CourseIntroduceTypeBean) items.get(position)).getContent()));
                }
                break;
            default:
                convertView = AutoPointInflater.wrap((LayoutInflater) LayoutInflater.from(
                        context)).inflate(R.layout.live_item_introduce_text, null);
                mImageTitle = (IGCTextView) convertView.findViewById(R.id.tvIntroduce);
                if (Build.VERSION.SDK_INT >= 24) {
                    mImageTitle.setText(Html.fromHtml(((CourseIntroduceTypeBean) items.get(position)).getContent(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    mImageTitle.setText(Html.fromHtml(((CourseIntroduceTypeBean) items.get(position)).getContent()));
                }
                break;
        }
        return convertView;
    }

    /**
     * The listener keeps the position, not the bean, so the item is looked up again from items
     * when the click happens.
     */
    private void setLinkClickListener(final int position, View converView) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), converView}, this, quickRedirect, false, 1557, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        converView.setOnClickListener(new RepeatClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onRepeatClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 1559, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // A null or empty linkUrl makes the click do nothing, and any exception from
                    // the lookup or routing is printed and swallowed, so a bad click never crashes
                    // the list.
                    if (TextUtils.isEmpty(((CourseIntroduceTypeBean) items.get(position)).linkUrl)) return;
                    RouterHelper.openUrl(v.getContext(), ((CourseIntroduceTypeBean) items.get(position)).linkUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 1558, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Comparing from the literal side means a null type is safe and, like any unknown type,
        // falls through to 0, which renders text.
        if ("text".equals(items.get(position).getType())) {
            return 0;
        }
        if ("image".equals(items.get(position).getType())) {
            return 1;
        }
        return 0;
    }
}
