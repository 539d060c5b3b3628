/*
 * Marks the title row of the essence section as a Parcelable item that carries no content.
 * writeToParcel writes nothing and the Parcel constructor reads nothing, so CREATOR rebuilds an
 * empty EssenceTitleBean from the parcel it is given.
 */
package com.quarizo.juvenile.business.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class EssenceTitleBean extends BaseItem implements Parcelable {
    static DDIncementalChange $ddIncementalChange;


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0]))
            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143)).intValue();
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public EssenceTitleBean() {
    }

    /**
     * Must stay in step with writeToParcel: a new field has to be written there and read here in
     * the same order.
     */
    protected EssenceTitleBean(Parcel in) {
    }

    public static final Parcelable.Creator<EssenceTitleBean> CREATOR = new Parcelable.Creator<EssenceTitleBean>() {
        static DDIncementalChange $ddIncementalChange;

        @Override
        public EssenceTitleBean createFromParcel(Parcel source) {

            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -417346707, new Object[]{source}))
                return (EssenceTitleBean) $ddIncementalChange.accessDispatch(this, -417346707, source);
            return new EssenceTitleBean(source);
        }

        @Override
        public EssenceTitleBean[] newArray(int size) {

            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, -1936988330, new Object[]{new Integer(size)}))
                return (EssenceTitleBean[]) $ddIncementalChange.accessDispatch(this, -1936988330, new Integer(size));
            // Lets the platform allocate a typed array whose size slots all start as null.
            return new EssenceTitleBean[size];
        }
    };
}
