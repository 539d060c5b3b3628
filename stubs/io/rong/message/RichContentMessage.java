// Stand-in for the RongCloud IM SDK (io.rong.message.RichContentMessage): text with an image and a link.
package io.rong.message;

import android.os.Parcel;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {
    private String content;
    private String imgUrl;
    private String url;

    public static RichContentMessage obtain(String content, String imgUrl, String url) {
        RichContentMessage message = new RichContentMessage();
        message.content = content;
        message.imgUrl = imgUrl;
        message.url = url;
        return message;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public byte[] encode() {
        // Only the text is encoded, as UTF-8, while the SDK encodes all fields as JSON.
        return content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(imgUrl);
        dest.writeString(url);
    }
}
