/*
 * Holds share data read from or written to JSON through Gson, plus a toString whose body can be
 * swapped at run time through a static hook checked before the default text is built.
 */
package com.quarizo.libbase.biz.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class CommonShareBean extends BaseBean {

    /**
     * When this static hook is null, toString runs its own body; when set, it can take over the
     * call.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * shareTitle : 分享标题
     * shareIntro : 分享内容
     * shareCover : 分享图标
     * shareUrl : 分享地址
     * free : 0（免费 0，付费 1）
     * audioUrl : audioUrl 5秒音频聊天墙，IM用
     */

    @Expose
    @SerializedName("shareTitle")
    public String shareTitle;
    @Expose
    @SerializedName("shareIntro")
    public String shareIntro;
    @Expose
    @SerializedName("shareCover")
    public String shareCover;
    @Expose
    @SerializedName("shareUrl")
    public String shareUrl;
    @Expose
    @SerializedName("free")
    public int free;// 0（免费 0，付费 1）
    @Expose
    @SerializedName("audioUrl")
    public String audioUrl;

    @Override
    public String toString() {
        // The same id goes to both hook calls, and the dispatched result is cast to String.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2128160755, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -2128160755);
        }
        // A null field prints as the word null inside quotes, for example shareTitle='null', while
        // free prints unquoted, as in free=1.
        return "CommonShareBean{" +
                "shareTitle='" + shareTitle + '\'' +
                ", shareIntro='" + shareIntro + '\'' +
                ", shareCover='" + shareCover + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", free=" + free +
                ", audioUrl='" + audioUrl + '\'' +
                '}';
    }
}
