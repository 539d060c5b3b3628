/*
 * A selectable category tag filled from the JSON keys pid, name, intro and count. It also has two
 * client-side flags, isChecked for selection and isAllTag. It is passed as a Parcel holding only
 * the four JSON-backed fields in a fixed order; the flags are not written, so a copy read back has
 * both false. A private builder constructor fills id, pid, name and count.
 */
package com.quarizo.libbase.multitype.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeExpandTagItem extends BaseItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("pid")
    private String categoryPid;
    @Expose
    @SerializedName("name")
    private String categoryName;
    @Expose
    @SerializedName("intro")
    private String categoryIntroduction;
    @Expose
    @SerializedName("count")
    private Integer categoryCount;
    private boolean isChecked;
    /**
     * 是否是全部标签
     */
    private boolean isAllTag = false;

    /**
     * Reads pid, name, intro and count in the order writeToParcel writes them. readValue returns a
     * boxed Integer or null, so a missing count comes back as null rather than 0.
     */
    public HomeExpandTagItem(Parcel in) {
        categoryPid = in.readString();
        categoryName = in.readString();
        categoryIntroduction = in.readString();
        categoryCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<HomeExpandTagItem> CREATOR = new Creator<HomeExpandTagItem>() {
        @Override
        public HomeExpandTagItem createFromParcel(Parcel in) {
            PatchProxyResult __patchresult = PatchProxy.proxy(new Object[]{in},this,changeQuickRedirect,false,9964,new Class[]{Parcel.class},HomeExpandTagItem.class);
            if(__patchresult.isSupported)
                    {
                        return(HomeExpandTagItem)__patchresult.result;
                    }

            return new HomeExpandTagItem(in);
        }

        @Override
        public HomeExpandTagItem[] newArray(int size) {
            return new HomeExpandTagItem[size];
        }
    };

    /**
     * Goes through the setters for the category fields. categoryIntroduction is not assigned here,
     * so it stays null for items made from a builder.
     */
    private HomeExpandTagItem(ExpandTagItemBuilder builder) {
        this.id = builder.itemId;
        this.setCategoryPid(builder.categoryPid);
        this.setCategoryName(builder.categoryName);
        this.setCategoryCount(builder.categoryCount);
    }

    public static final class ExpandTagItemBuilder {
        private Integer itemId;
        private String categoryPid;
        private String categoryName;
        private Integer categoryCount;
    }

    public boolean isAllTag() {
        return isAllTag;
    }

    public void setAllTag(boolean allTag) {
        isAllTag = allTag;
    }

    public String getCategoryPid() {
        return categoryPid;
    }

    public void setCategoryPid(String categoryPid) {
        this.categoryPid = categoryPid;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryIntroduction() {
        return categoryIntroduction;
    }

    public void setCategoryIntroduction(String categoryIntroduction) {
        this.categoryIntroduction = categoryIntroduction;
    }

    public Integer getCategoryCount() {
        return categoryCount;
    }

    public void setCategoryCount(Integer categoryCount) {
        this.categoryCount = categoryCount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,9963,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported)
                {
                    return;
                }
        dest.writeString(categoryPid);
        dest.writeString(categoryName);
        dest.writeString(categoryIntroduction);
        // writeValue tags the value with its type, which lets a null count be written and then
        // read back by readValue.
        dest.writeValue(categoryCount);
    }
}
