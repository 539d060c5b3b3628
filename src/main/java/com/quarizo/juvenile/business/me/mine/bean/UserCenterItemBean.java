/*
 * Describes one row of the user center list: its type id, a label, a description, a description
 * colour, rightResId and hideLine. The ITEM_ constants are the type ids a caller puts in id, and
 * the class itself never checks them. Rows are made with Builder, where unset ints default to 0
 * and hideLine to false. Rows also travel as Parcelables, whose write and read sides must keep the
 * same order. Builder.build, createFromParcel and writeToParcel each let a Robust patch replace
 * their body.
 */
package com.quarizo.juvenile.business.me.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UserCenterItemBean extends BaseItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //-1地址配置
    public static final int ITEM_SERVER_URL = -1;
    //1 头部信息
    public static final int ITEM_HEADER = 1;
    //2我的账户
    public static final int ITEM_MY_ACCOUNT = 2;
    //3我的订单
    public static final int ITEM_PURCHASE = 3;
    //4帮助中心
    public static final int ITEM_HELP = 4;
    //5缓存
    public static final int ITEM_CACHE = 5;
    //6意见反馈
    public static final int ITEM_FEEDBACK = 6;
    //7推荐给好友
    public static final int ITEM_RECOMMEND_FOR_FRIEND = 7;
    //8关于
    public static final int ITEM_ABOUT = 8;
    // 9设置昵称
    public static final int ITEM_NICK_NAME = 9;
    // 10测试
    public static final int ITEM_TEST = 10;
    //11修改绑定手机 - 关联绑定手机
    public static final int ITEM_EDIT_BIND_PHONE = 11;
    // 12 修改绑定性别
    public static final int ITEM_EDIT_BIND_SEX = 12;
    // 14 修改关联班级:关联年级
    public static final int ITEM_EDIT_BIND_GRADE = 14;
    // 13 修改绑定年龄
    public static final int ITEM_EDIT_BIND_AGE = 13;

    // 15 关联账号认证绑定
    public static final int ITEM_ACCOUNT_AUTH_BIND = 15;

    /**
     * Public and mutable, so code holding a row can change these after build.
     */
    public  String  label;
    public  String  desc;
    public  int rightResId;
    public  int descColor;
    public boolean hideLine;

    /**
     * Only Builder.build calls this; the id is read from the builder's Integer, so the value set
     * with Builder.id lands in the inherited id field.
     */
    private UserCenterItemBean(UserCenterItemBean.Builder builder) {
        this.id = builder.id;
        this.label = builder.label;
        this.desc = builder.desc;
        this.descColor = builder.descColor;
        this.rightResId = builder.rightResId;
        this.hideLine = builder.hideLine;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Boxed, unlike the other builder fields, so it stays null until id(...) is called.
         */
        private Integer id;
        private String  label;
        private String  desc;
        private int descColor;
        private int rightResId;
        private boolean hideLine;

        /**
         * Each setter returns the same Builder so calls chain, e.g. new
         * Builder().id(ITEM_ABOUT).label(...).build() gives a row whose id is 8.
         */
        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder descColor( int descColor) {
            this.descColor = descColor;
            return this;
        }

        public Builder rightResId(int rightResId) {
            this.rightResId = rightResId;
            return this;
        }

        public Builder hideLine(boolean hideLine) {
            this.hideLine = hideLine;
            return this;
        }

        public UserCenterItemBean build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7590, new Class[0], UserCenterItemBean.class);
            if (result.isSupported) {
                return (UserCenterItemBean) result.result;
            }
            return new UserCenterItemBean(this);
        }
    }
    public UserCenterItemBean() {

    }

    /**
     * Field order matches writeToParcel: id, label, desc, descColor, rightResId, hideLine.
     */
    public UserCenterItemBean(Parcel in) {
        id = in.readInt();
        label = in.readString();
        desc = in.readString();
        descColor = in.readInt();
        rightResId = in.readInt();
        // A nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        hideLine = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserCenterItemBean> CREATOR = new Parcelable.Creator<UserCenterItemBean>() {
        @Override
        public UserCenterItemBean createFromParcel(Parcel in) {
            // A patch, if installed, supplies the row; otherwise the Parcel constructor reads it.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 7589, new Class[]{Parcel.class}, UserCenterItemBean.class);
            if (result.isSupported) {
                return (UserCenterItemBean) result.result;
            }
            return new UserCenterItemBean(in);
        }

        @Override
        public UserCenterItemBean[] newArray(int size) {
            return new UserCenterItemBean[size];
        }
    };
    @Override
    public int describeContents() {
        // Zero, because the row holds only strings, ints and a byte, and no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, flags}, this, changeQuickRedirect, false, 7588, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order here must stay id, label, desc, descColor, rightResId, hideLine, the same order
        // the Parcel constructor reads. For example, swapping descColor and rightResId on one side
        // only would make the resource id show up as a colour.
        out.writeInt(id);
        out.writeString(label);
        out.writeString(desc);
        out.writeInt(descColor);
        out.writeInt(rightResId);
        out.writeByte((byte) (hideLine ? 1 : 0));
    }
}
