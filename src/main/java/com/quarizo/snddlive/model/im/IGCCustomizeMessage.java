/*
 * A Rong IM message content, registered under the tag SignalMsg, whose only payload is the signal
 * string. encode wraps signal in a JSON object and returns its UTF-8 bytes, and the byte[]
 * constructor reverses this. For Parcel transfer, writeToParcel writes signal with ParcelUtils,
 * and CREATOR rebuilds the object through the Parcel constructor, which reads it back from the
 * same position. encode, writeToParcel, toString and createFromParcel each first ask PatchProxy
 * whether a Robust patch replaces them.
 */
package com.quarizo.snddlive.model.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制信令消息
 */
@MessageTag(value = "SignalMsg", flag = 3)
public class IGCCustomizeMessage extends MessageContent {

    public static ChangeQuickRedirect changeQuickRedirect;

    //信令内容
    private String signal;

    /**
     * The no-argument constructor leaves signal null.
     */
    public IGCCustomizeMessage() {
    }

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    /**
     * UTF-8 is always available in Java, so the first catch stays empty in practice; malformed
     * JSON is only logged, and signal stays null.
     */
    public IGCCustomizeMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // signal is assigned only when the key exists, so {} or an object with other keys
            // decodes to a null signal.
            if (jsonObject.has("signal"))
                signal = jsonObject.optString("signal");
        } catch (JSONException e) {
            RLog.e("JSONException", "JSONException");
        }
    }

    /**
     * 给消息赋值。
     *
     * @param in 实现 Parcelable 接口的对象。
     */
    public IGCCustomizeMessage(Parcel in) {
        // Reads exactly the one string that writeToParcel wrote, so the two must stay in step if
        // fields are added.
        setSignal(ParcelUtils.readFromParcel(in));
    }

    public static final Parcelable.Creator<IGCCustomizeMessage> CREATOR = new Parcelable.Creator<IGCCustomizeMessage>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public IGCCustomizeMessage createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 15044, new Class[]{Parcel.class}, IGCCustomizeMessage.class);
            if (result.isSupported) {
                return (IGCCustomizeMessage) result.result;
            }
            return new IGCCustomizeMessage(source);
        }

        @Override
        public IGCCustomizeMessage[] newArray(int size) {
            return new IGCCustomizeMessage[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch reports that it handled the call, nothing more is written.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 15042, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        ParcelUtils.writeToParcel(dest, signal);

    }

    @Override
    public byte[] encode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15041, new Class[0], byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        JSONObject jsonObj = new JSONObject();
        try {
            // org.json removes the key when put receives null, so a null signal encodes as {} and
            // decodes back to null.
            jsonObj.put("signal", signal);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding throws, which Java's guaranteed charsets rule out.
        return null;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15043, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "{ \"signal:\"" + signal + "}";
    }


}
