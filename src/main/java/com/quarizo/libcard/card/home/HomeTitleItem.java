/*
 * Holds the text fields, two routes, an action colour and three click listeners for a title row,
 * built either through the nested Builder or rebuilt from a Parcel. Each method other than the
 * constructors first reads the static DDIncementalChange field of its own class. When that field
 * is set and isNeedPatch answers true for the call, the method returns whatever accessDispatch
 * gives and skips its body. A Parcel round trip carries only the five strings and the colour, in
 * one fixed order shared by writeToParcel and the Parcel constructor.
 */
package com.quarizo.libcard.card.home;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.quarizo.libbase.BaseItem;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * The marginLeft and marginRight that the Builder constructor assigns are inherited from BaseItem,
 * since this class declares no such fields.
 */
public class HomeTitleItem extends BaseItem implements Parcelable {
    /**
     * Starts null, the default for a static reference, and then every guarded method here runs its
     * own body; one value serves all instances.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * These fields are public, so code that writes them directly goes around the setters and their
     * dispatch guard.
     */
    public String title;
    public String subTitle;
    public String action;
    public String router;
    public int actionColor;
    /**
     * 跳转按钮的路由
     */
    public String actionRouter;
    /**
     * Android finds the unparceling factory through this public static field named CREATOR, so the
     * name and modifiers must stay as they are.
     */
    public static final Creator<HomeTitleItem> CREATOR = new Creator<HomeTitleItem>() {
        // The anonymous Creator has its own static guard field, separate from the one on
        // HomeTitleItem, so each is checked on its own.
        static DDIncementalChange $ddIncementalChange;

        @Override
        public HomeTitleItem createFromParcel(Parcel source) {
            DDIncementalChange ddIncementalChange = $ddIncementalChange;
            if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 201685851, new Object[]{source})) {
                return (HomeTitleItem) ddIncementalChange.accessDispatch(this, 201685851, source);
            }
            // Passes on to createItem, which has its own guard, so a call is checked twice before
            // new HomeTitleItem(source) runs.
            return createItem(source);
        }

        @Override
        public HomeTitleItem[] newArray(int size) {
            DDIncementalChange ddIncementalChange = $ddIncementalChange;
            if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -1431839228, new Object[]{new Integer(size)})) {
                return (HomeTitleItem[]) ddIncementalChange.accessDispatch(this, -1431839228, new Integer(size));
            }
            // Goes through createArray the same way createFromParcel goes through createItem.
            return createArray(size);
        }

        public HomeTitleItem createItem(Parcel source) {
            DDIncementalChange ddIncementalChange = $ddIncementalChange;
            if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 1795291507, new Object[]{source})) {
                return (HomeTitleItem) ddIncementalChange.accessDispatch(this, 1795291507, source);
            }
            return new HomeTitleItem(source);
        }

        public HomeTitleItem[] createArray(int size) {
            DDIncementalChange ddIncementalChange = $ddIncementalChange;
            if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -1863731478, new Object[]{new Integer(size)})) {
                return (HomeTitleItem[]) ddIncementalChange.accessDispatch(this, -1863731478, new Integer(size));
            }
            // Gives size null slots; a negative size throws NegativeArraySizeException.
            return new HomeTitleItem[size];
        }
    };

    /**
     * Margins go straight into the inherited fields, while every other value passes through its
     * setter and so through that setter's guard; if the dispatcher takes a setter over, the field
     * may not be assigned here.
     */
    private HomeTitleItem(Builder builder) {
        this.marginLeft = builder.marginLeft;
        this.marginRight = builder.marginRight;
        // The Builder has setters only for title and marginLeft, so the other strings and all
        // three listeners arrive null, and actionColor and marginRight arrive as 0.
        setTitle(builder.title);
        setSubTitle(builder.subTitle);
        setAction(builder.action);
        setRouter(builder.router);
        setActionColor(builder.actionColor);
        setActionRouter(builder.actionRouter);
        set_titleClickEvent(builder.titleClickEvent);
        set_subtitleClickEvent(builder.subtitleClickEvent);
        set_actionClickEvent(builder.actionClickEvent);
    }

    /**
     * On the dispatched path the result is cast to String, so a result of another type throws
     * ClassCastException here.
     */
    public String getTitle() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -1255768169, new Object[0])) {
            return (String) ddIncementalChange.accessDispatch(this, -1255768169);
        }
        return title;
    }

    public void setTitle(String title) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -1669199577, new Object[]{title})) {
            ddIncementalChange.accessDispatch(this, -1669199577, title);
            return;
        }
        this.title = title;
    }

    public String getSubTitle() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -641440181, new Object[0])) {
            return (String) ddIncementalChange.accessDispatch(this, -641440181);
        }
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -375014005, new Object[]{subTitle})) {
            ddIncementalChange.accessDispatch(this, -375014005, subTitle);
            return;
        }
        this.subTitle = subTitle;
    }

    public String getAction() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -400604851, new Object[0])) {
            return (String) ddIncementalChange.accessDispatch(this, -400604851);
        }
        return action;
    }

    public void setAction(String action) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -1150102071, new Object[]{action})) {
            ddIncementalChange.accessDispatch(this, -1150102071, action);
            return;
        }
        this.action = action;
    }

    public String getRouter() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 1494852122, new Object[0])) {
            return (String) ddIncementalChange.accessDispatch(this, 1494852122);
        }
        return router;
    }

    public void setRouter(String router) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 1774489244, new Object[]{router})) {
            ddIncementalChange.accessDispatch(this, 1774489244, router);
            return;
        }
        this.router = router;
    }

    public int getActionColor() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -122660207, new Object[0])) {
            // The dispatcher returns a boxed value that is unboxed through Number; a null result
            // would throw NullPointerException.
            return ((Number) ddIncementalChange.accessDispatch(this, -122660207)).intValue();
        }
        return actionColor;
    }

    public void setActionColor(int actionColor) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        // The int is boxed because isNeedPatch and accessDispatch take their arguments as Objects.
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -1051197135, new Object[]{new Integer(actionColor)})) {
            ddIncementalChange.accessDispatch(this, -1051197135, new Integer(actionColor));
            return;
        }
        this.actionColor = actionColor;
    }

    public String getActionRouter() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 1978538628, new Object[0])) {
            return (String) ddIncementalChange.accessDispatch(this, 1978538628);
        }
        return actionRouter;
    }

    public void setActionRouter(String actionRouter) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -663508366, new Object[]{actionRouter})) {
            ddIncementalChange.accessDispatch(this, -663508366, actionRouter);
            return;
        }
        this.actionRouter = actionRouter;
    }

    /**
     * Leaves every field at its default: null strings and listeners, colour 0.
     */
    public HomeTitleItem() {
    }

    /**
     * The three listeners live only in memory; writeToParcel does not write them, so a copy
     * rebuilt from a Parcel has them null.
     */
    public View.OnClickListener get_titleClickEvent() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 1902053617, new Object[0])) {
            return (View.OnClickListener) ddIncementalChange.accessDispatch(this, 1902053617);
        }
        return _titleClickEvent;
    }

    public void set_titleClickEvent(View.OnClickListener _titleClickEvent) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -1389219547, new Object[]{_titleClickEvent})) {
            ddIncementalChange.accessDispatch(this, -1389219547, _titleClickEvent);
            return;
        }
        this._titleClickEvent = _titleClickEvent;
    }

    public View.OnClickListener get_subtitleClickEvent() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -1408421981, new Object[0])) {
            return (View.OnClickListener) ddIncementalChange.accessDispatch(this, -1408421981);
        }
        return _subtitleClickEvent;
    }

    public void set_subtitleClickEvent(View.OnClickListener _subtitleClickEvent) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -357609141, new Object[]{_subtitleClickEvent})) {
            ddIncementalChange.accessDispatch(this, -357609141, _subtitleClickEvent);
            return;
        }
        this._subtitleClickEvent = _subtitleClickEvent;
    }

    public View.OnClickListener get_actionClickEvent() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 1029180417, new Object[0])) {
            return (View.OnClickListener) ddIncementalChange.accessDispatch(this, 1029180417);
        }
        return _actionClickEvent;
    }

    public void set_actionClickEvent(View.OnClickListener _actionClickEvent) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -1916660819, new Object[]{_actionClickEvent})) {
            ddIncementalChange.accessDispatch(this, -1916660819, _actionClickEvent);
            return;
        }
        this._actionClickEvent = _actionClickEvent;
    }

    /**
     * Declared below the accessors that use them; the place in the file has no effect on
     * behaviour.
     */
    private View.OnClickListener _subtitleClickEvent;
    private View.OnClickListener _actionClickEvent;
    private View.OnClickListener _titleClickEvent;

    @Override
    public int describeContents() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {
            return ((Number) ddIncementalChange.accessDispatch(this, 965670143)).intValue();
        }
        // 0 marks that the written data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, new Integer(flags)})) {
            ddIncementalChange.accessDispatch(this, 603487776, dest, new Integer(flags));
            return;
        }
        // The order of writes must match the reads in the Parcel constructor exactly, including
        // actionRouter before router; swapping those two here alone would put the router value
        // into actionRouter on the receiving side.
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.action);
        dest.writeString(this.actionRouter);
        dest.writeString(this.router);
        // The colour is written last with writeInt, and the matching readInt is also last.
        dest.writeInt(this.actionColor);
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. It has no guard, and the
     * margins and listeners keep their defaults.
     */
    protected HomeTitleItem(Parcel in) {
        this.title = in.readString();
        this.subTitle = in.readString();
        this.action = in.readString();
        this.actionRouter = in.readString();
        this.router = in.readString();
        this.actionColor = in.readInt();
    }

    /**
     * Collects values in private fields and copies them into a new item only in build; each setter
     * returns the same Builder so calls can be chained.
     */
    public static final class Builder {
        static DDIncementalChange $ddIncementalChange;

        private String title;
        private String subTitle;
        private String action;
        private String router;

        private int actionColor;

        private int marginLeft;
        private int marginRight;

        private View.OnClickListener titleClickEvent;
        private View.OnClickListener subtitleClickEvent;
        private View.OnClickListener actionClickEvent;

        /**
         * No setter assigns this field, so it reaches the item as null.
         */
        private String actionRouter;

        public Builder() {
        }


        /**
         * For example, new Builder().setTitle("A").setMarginLeft(16).build() gives an item with
         * title "A", marginLeft 16, marginRight 0 and the other strings null.
         */
        public Builder setTitle(String title) {
            DDIncementalChange ddIncementalChange = $ddIncementalChange;
            if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -1640046802, new Object[]{title})) {
                return (Builder) ddIncementalChange.accessDispatch(this, -1640046802, title);
            }
            this.title = title;
            return this;
        }

        public Builder setMarginLeft(int marginLeft) {
            DDIncementalChange ddIncementalChange = $ddIncementalChange;
            if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -2027302292, new Object[]{new Integer(marginLeft)})) {
                return (Builder) ddIncementalChange.accessDispatch(this, -2027302292, new Integer(marginLeft));
            }
            this.marginLeft = marginLeft;
            return this;
        }

        /**
         * Each call makes a new item from the Builder's current fields, so one Builder can produce
         * several items, and any listeners would be shared by reference among them.
         */
        public HomeTitleItem build() {
            DDIncementalChange ddIncementalChange = $ddIncementalChange;
            if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 1332293425, new Object[0])) {
                return (HomeTitleItem) ddIncementalChange.accessDispatch(this, 1332293425);
            }
            return new HomeTitleItem(this);
        }
    }
}
