/*
 * Holds the list of BannerItem entries that Gson reads from the JSON key datas, and lets that list
 * travel as a Parcelable. writeToParcel writes the list with writeList, and the Parcel constructor
 * rebuilds it into a new ArrayList using BannerItem's class loader. CREATOR hands createFromParcel
 * and newArray to createBean and createArray. The nested Builder collects a list, and build()
 * passes it to a private constructor that stores it through setDatas. Each method yields to
 * accessDispatch when the static $ddIncementalChange is set and isNeedPatch returns true.
 */
package com.quarizo.comfind.ui.home.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.ddbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Banner
 */
public class BannersTopBean extends BaseBean implements Parcelable {
    static DDIncementalChange $ddIncementalChange;

    /**
     * Starts as an empty list, so a bean made with the no-arg constructor, or parsed from JSON
     * that has no datas key, returns an empty list and not null. setDatas and the Builder can
     * still store null.
     */
    @SerializedName("datas")
    @Expose
    private List<BannerItem> datas = new ArrayList<>();

    public List<BannerItem> getDatas() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 601367469, new Object[0])) {
            return (List<BannerItem>) $ddIncementalChange.accessDispatch(this, 601367469);
        } else {
            // Returns the stored list itself, so changes the caller makes show up in this bean.
            return datas;
        }
    }

    public void setDatas(List<BannerItem> datas) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2075312319, new Object[]{datas})) {
            $ddIncementalChange.accessDispatch(this, 2075312319, new Object[]{datas});
        } else {
            // No copy and no null check: the caller's list becomes the bean's list.
            this.datas = datas;
        }
    }

    @Override
    public int describeContents() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143, new Object[0])).intValue();
        } else {
            return 0;
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, new Integer(flags)})) {
            $ddIncementalChange.accessDispatch(this, 603487776, new Object[]{dest, new Integer(flags)});
        } else {
            // writeList writes each element with writeValue, so every BannerItem must be a type
            // Parcel can write, such as a Parcelable.
            dest.writeList(this.datas);
        }
    }

    public BannersTopBean() {
    }

    protected BannersTopBean(Parcel in) {
        // A new list is created first because readList adds into the list it is given, and
        // BannerItem's class loader is what lets the elements be rebuilt.
        this.datas = new ArrayList<>();
        in.readList(this.datas, BannerItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<BannersTopBean> CREATOR = new Parcelable.Creator() {
        static DDIncementalChange $ddIncementalChange;

        @Override
        public Object createFromParcel(Parcel parcel) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 201685851, new Object[]{parcel})) {
                return $ddIncementalChange.accessDispatch(this, 201685851, new Object[]{parcel});
            } else {
                return createBean(parcel);
            }
        }

        @Override
        public Object[] newArray(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1431839228, new Object[]{new Integer(size)})) {
                return (Object[]) $ddIncementalChange.accessDispatch(this, -1431839228, new Object[]{new Integer(size)});
            } else {
                return createArray(size);
            }
        }


        public BannersTopBean createBean(Parcel source) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1055157938, new Object[]{source})) {
                return (BannersTopBean) $ddIncementalChange.accessDispatch(this, -1055157938, new Object[]{source});
            } else {
                return new BannersTopBean(source);
            }
        }


        public BannersTopBean[] createArray(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2104318409, new Object[]{new Integer(size)})) {
                return (BannersTopBean[]) $ddIncementalChange.accessDispatch(this, -2104318409, new Object[]{new Integer(size)});
            } else {
                return new BannersTopBean[size];
            }
        }
    };

    /**
     * Only datas has a setter here; the private constructor copies type as whatever value the
     * Builder holds.
     */
    public static final class Builder {
        static DDIncementalChange $ddIncementalChange;

        private Integer type;
        private List<BannerItem> datas;

        public Builder withDatas(List<BannerItem> datas) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -570098483, new Object[]{datas})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, -570098483, new Object[]{datas});
            } else {
                this.datas = datas;
                return this;
            }
        }

        /**
         * Without a prior withDatas call, builder.datas is null, so the built bean stores null in
         * place of the empty-list default.
         */
        public BannersTopBean build() {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 975585872, new Object[0])) {
                return (BannersTopBean) $ddIncementalChange.accessDispatch(this, 975585872, new Object[0]);
            } else {
                return new BannersTopBean(this);
            }
        }
    }

    private BannersTopBean(Builder builder) {
        this.type = builder.type;
        // Going through setDatas rather than assigning the field means that a dispatched setDatas
        // also applies to beans made by the Builder.
        setDatas(builder.datas);
    }
}
