/*
 * A section header item for the home list. It holds a title, a subtitle, an action label with its
 * color, two route strings, three optional click listeners and inherited left and right margins.
 * The private builder constructor fills all of these. Only the five strings and actionColor go
 * into a Parcel, so an item rebuilt from one has null listeners and unset margins.
 */
package com.quarizo.libbase.multitype.home;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.quarizo.libbase.BaseItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <p>
 * 首页title Item
 * <p>
 */
public class HomeTitleItem extends BaseItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String subTitle;
    public String action;
    public String router;
    public int actionColor;
    public String actionRouter;

    /**
     * Listeners are held by reference, so whatever they capture stays reachable for as long as the
     * item does.
     */
    private View.OnClickListener _titleClickEvent;

    private View.OnClickListener _subtitleClickEvent;

    private View.OnClickListener _actionClickEvent;


    /**
     * marginLeft and marginRight are inherited fields assigned directly, while everything else
     * goes through the setters. Listeners left null in the builder stay null.
     */
    private HomeTitleItem(TitleItemBuilder builder) {
        this.marginLeft = builder.marginLeft;
        this.marginRight = builder.marginRight;
        setTitle(builder.title);
        setSubTitle(builder.subTitle);
        setAction(builder.action);
        setRouter(builder.router);
        setActionColor(builder.actionColor);
        setActionRouter(builder.actionRouter);
        set_titleClickEvent(builder.titleClickListener);
        set_subtitleClickEvent(builder.subtitleClickListener);
        set_actionClickEvent(builder.actionClickListener);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public int getActionColor() {
        return actionColor;
    }

    public void setActionColor(int actionColor) {
        this.actionColor = actionColor;
    }

    public String getActionRouter() {
        return actionRouter;
    }

    public void setActionRouter(String actionRouter) {
        this.actionRouter = actionRouter;
    }

    public static final class TitleItemBuilder {
        private String title;
        private String subTitle;
        private String action;
        private String actionRouter;
        private String router;
        private int actionColor;
        private View.OnClickListener titleClickListener;
        private View.OnClickListener subtitleClickListener;
        private View.OnClickListener actionClickListener;
        /**
         * actionColor and both margins default to 0 when never assigned.
         */
        private int marginLeft, marginRight;

    }

    public HomeTitleItem() {
    }

    public View.OnClickListener get_titleClickEvent() {
        return _titleClickEvent;
    }

    public void set_titleClickEvent(View.OnClickListener _titleClickEvent) {
        this._titleClickEvent = _titleClickEvent;
    }

    public View.OnClickListener get_subtitleClickEvent() {
        return _subtitleClickEvent;
    }

    public void set_subtitleClickEvent(View.OnClickListener _subtitleClickEvent) {
        this._subtitleClickEvent = _subtitleClickEvent;
    }

    public View.OnClickListener get_actionClickEvent() {
        return _actionClickEvent;
    }

    public void set_actionClickEvent(View.OnClickListener _actionClickEvent) {
        this._actionClickEvent = _actionClickEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,9979,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported)
                {
                    return;
                }
        // Writes title, subTitle, action, actionRouter, router and then actionColor. actionRouter
        // comes before router here, unlike the field declarations, and the Parcel constructor
        // follows this same order.
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(action);
        dest.writeString(actionRouter);
        dest.writeString(router);
        dest.writeInt(actionColor);
    }

    public static final Creator<HomeTitleItem> CREATOR = new Creator<HomeTitleItem>() {
        @Override
        public HomeTitleItem createFromParcel(Parcel source) {
            // When a patch handles this call, its result is returned and the Parcel constructor is
            // not run.
            PatchProxyResult __patchresult = PatchProxy.proxy(new Object[]{source},this,changeQuickRedirect,false,9980,new Class[]{Parcel.class},HomeTitleItem.class);
            if(__patchresult.isSupported)
                    {
                        return(HomeTitleItem)__patchresult.result;
                    }

            return new HomeTitleItem(source);
        }

        @Override
        public HomeTitleItem[] newArray(int size) {
            return new HomeTitleItem[size];
        }
    };

    /**
     * Reads must match writeToParcel one for one. Since router and actionRouter are both strings,
     * reading them in swapped order would silently exchange the two routes. Listeners and margins
     * keep their defaults.
     */
    public HomeTitleItem(Parcel source) {
        title = source.readString();
        subTitle = source.readString();
        action = source.readString();
        actionRouter = source.readString();
        router = source.readString();
        actionColor = source.readInt();

    }
}
