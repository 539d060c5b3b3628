/*
 * Bundles a course id, a public-class video id and a title into one Parcelable. writeToParcel and
 * the Parcel constructor use the same three-string order, and both writeToParcel and CREATOR first
 * defer to PatchProxy.
 */
package com.quarizo.bizmodel.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 公开课消息通知的跳转实体类
 */
public class PublicClassNotificationBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 课程PID
     */
    public String courseId;

    /**
     * 公开课PID
     */
    public String videoPid;
    /**
     * 课程名称
     */
    public String title;

    /**
     * Stores the values as given, null included; no field has a default.
     */
    public PublicClassNotificationBean(String courseId, String videoPid, String title) {
        this.courseId = courseId;
        this.videoPid = videoPid;
        this.title = title;
    }

    /**
     * Reads courseId, videoPid and title in the order writeToParcel writes them, so swapping any
     * two reads would swap the values.
     */
    public PublicClassNotificationBean(Parcel in) {
        this.courseId = in.readString();
        this.videoPid = in.readString();
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports the call as supported, nothing is written and the method
        // returns.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 115, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.courseId);
        dest.writeString(this.videoPid);
        dest.writeString(this.title);
    }

    /**
     * Android finds this public static CREATOR by name. When PatchProxy returns no supported
     * result, it builds the bean with the Parcel constructor.
     */
    public static final Creator<PublicClassNotificationBean> CREATOR = new Creator<PublicClassNotificationBean>() {
        public PublicClassNotificationBean createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 116, new Class[]{Parcel.class}, PublicClassNotificationBean.class);
            if (result.isSupported) {
                return (PublicClassNotificationBean) result.result;
            } else {
                return new PublicClassNotificationBean(source);
            }
        }

        public PublicClassNotificationBean[] newArray(int size) {
            return new PublicClassNotificationBean[size];
        }
    };
}
