/*
 * Carries the token and user of a login reply, filled by Gson from the "token" and "user" keys and
 * passed between Android components as a Parcelable. writeToParcel writes the token and then the
 * user, and the Parcel constructor reads them back in that same order, so a new field must go at
 * the same position in both.
 */
package com.quarizo.juvenile.business.login.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.ddbase.BaseBean;
import com.example.ddbase.account.UserInfoBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponseBean extends BaseBean implements Parcelable {
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("user")
    @Expose
    private UserInfoBean user;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public LoginResponseBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeParcelable(this.user, flags);
    }


    protected LoginResponseBean(Parcel in) {
        this.token = in.readString();
        // The user is read with UserInfoBean's class loader so that the nested Parcelable can be
        // rebuilt.
        this.user = in.readParcelable(UserInfoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<LoginResponseBean> CREATOR = new Parcelable.Creator<LoginResponseBean>() {
        @Override
        public LoginResponseBean createFromParcel(Parcel source) {
            return new LoginResponseBean(source);
        }

        @Override
        public LoginResponseBean[] newArray(int size) {
            return new LoginResponseBean[size];
        }
    };
}
