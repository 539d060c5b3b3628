/*
 * Represents an avatar entry for the user center list: an avatar URL, an optional local File and a
 * label, built through AvatarBuilder or restored from a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order, since Parcel data carries no field names. Each
 * non-trivial method first asks the Robust PatchProxy whether a patch replaces it; when one does,
 * the patch's result is returned and the original body is skipped.
 */
package com.quarizo.juvenile.business.me.info.multitype;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class UserCenterAvatarItem extends BaseItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String  avatarUrl;
    public File   AvatarFile;
    public String  label;

    /**
     * Copies the builder's values by reference; only AvatarBuilder.build calls this constructor.
     */
    private UserCenterAvatarItem(UserCenterAvatarItem.AvatarBuilder builder) {
        id = builder.id;
        this.avatarUrl = builder.avatarUrl;
        this.AvatarFile = builder.avatarFile;
        this.label = builder.label;
    }

    public static final class AvatarBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int    id;
        private String avatarUrl;
        private File avatarFile;
        private String label;

        public UserCenterAvatarItem.AvatarBuilder avatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public UserCenterAvatarItem.AvatarBuilder label(String label) {
            this.label = label;
            return this;
        }

        public UserCenterAvatarItem build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7436, new Class[0], UserCenterAvatarItem.class);
            if (result.isSupported) {
                return (UserCenterAvatarItem) result.result;
            }
            return new UserCenterAvatarItem(this);
        }
    }

    public UserCenterAvatarItem() {

    }

    /**
     * Reads avatarUrl, AvatarFile and label in the order writeToParcel writes them; changing one
     * side without the other shifts every later read onto the wrong field.
     */
    public UserCenterAvatarItem(Parcel in) {
        avatarUrl = in.readString();
        // File implements Serializable, so it travels as a serialized object, and a null
        // AvatarFile written as null comes back as null.
        AvatarFile = (File) in.readSerializable();
        label = in.readString();
    }

    public static final Parcelable.Creator<UserCenterAvatarItem> CREATOR = new Parcelable.Creator<UserCenterAvatarItem>() {
        @Override
        public UserCenterAvatarItem createFromParcel(Parcel in) {
            // Goes through parseItem so that a patch can take over unparceling.
            return parseItem(in);
        }

        @Override
        public UserCenterAvatarItem[] newArray(int size) {
            return newItemArray(size);
        }

        public UserCenterAvatarItem parseItem(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 7435, new Class[]{Parcel.class}, UserCenterAvatarItem.class);
            if (result.isSupported) {
                return (UserCenterAvatarItem) result.result;
            }
            return new UserCenterAvatarItem(in);
        }

        public UserCenterAvatarItem[] newItemArray(int size) {
            return new UserCenterAvatarItem[size];
        }
    };
    /**
     * Zero means the parcel holds no file descriptors; AvatarFile is sent as a serialized path
     * object, not as an open descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, flags}, this, changeQuickRedirect, false, 7434, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        out.writeString(avatarUrl);
        out.writeSerializable(AvatarFile);
        out.writeString(label);
    }
}
