/*
 * Comment record deserialized by Gson. It holds the author's avatar URL and nickname, the comment
 * id, text and creation time, an optional reply with its time, and praise state and count. The two
 * time fields are strings shown as received; nothing here parses them. Only praiseStatus and
 * praiseCount have setters, so those are the only fields this class lets callers change after
 * parsing. Every accessor first checks the static $ddIncementalChange hook. When the hook is set
 * and isNeedPatch agrees, the accessor returns or applies the dispatched value rather than
 * touching the field.
 */
package com.quarizo.libcard.card.comment;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class PlayerComment extends BaseItem {

    static DDIncementalChange $ddIncementalChange;

    @Expose
    @SerializedName("userHeadUrl")
    private String userHeadUrl;
    @Expose
    @SerializedName("nickName")
    private String nickName;
    @Expose
    @SerializedName("commentPid")
    private String commentPid;
    @Expose
    @SerializedName("commentContent")
    private String commentContent;
    @Expose
    @SerializedName("commentCreateTime")
    private String commentCreateTime;
    /**
     * A null or empty reply means there is none, and the binder then hides the whole reply block.
     */
    @Expose
    @SerializedName("commentReply")
    private String commentReply;
    @Expose
    @SerializedName("commentReplyTime")
    private String commentReplyTime;
    /**
     * The binder treats 0 as not praised and any other value as praised, and picks the icon from
     * that.
     */
    @Expose
    @SerializedName("praiseStatus")
    private int praiseStatus;
    /**
     * The binder hides the count when it is 0 and shows any other value, negatives included, as
     * decimal text.
     */
    @Expose
    @SerializedName("praiseCount")
    private int praiseCount;

    public String getUserHeadUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1491717173, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1491717173);
        }
        return userHeadUrl;
    }


    public String getNickName() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -902037643, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -902037643);
        }
        return nickName;
    }


    public String getCommentPid() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1741810281, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1741810281);
        }
        return commentPid;
    }


    public String getCommentContent() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1630308073, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1630308073);
        }
        return commentContent;
    }


    public String getCommentCreateTime() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1477306695, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1477306695);
        }
        return commentCreateTime;
    }


    public String getCommentReply() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1875581096, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1875581096);
        }
        return commentReply;
    }


    public String getCommentReplyTime() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2144248053, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -2144248053);
        }
        return commentReplyTime;
    }


    public int getPraiseStatus() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2092274046, new Object[0])) {
            // The dispatched Object is cast through Number, so any boxed numeric type can be
            // narrowed to int.
            return ((Number) $ddIncementalChange.accessDispatch(this, 2092274046)).intValue();
        }
        return praiseStatus;
    }


    public void setPraiseStatus(int praiseStatus) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -174907572, new Object[]{new Integer(praiseStatus)})) {
            // Returning early skips the field assignment below when the hook handles the call.
            $ddIncementalChange.accessDispatch(this, -174907572, new Integer(praiseStatus));
            return;
        }
        this.praiseStatus = praiseStatus;
    }


    public int getPraiseCount() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1548625335, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 1548625335)).intValue();
        }
        return praiseCount;
    }


    /**
     * There is no range check, so a negative value is stored and later displayed as is.
     */
    public void setPraiseCount(int praiseCount) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -780952885, new Object[]{new Integer(praiseCount)})) {
            $ddIncementalChange.accessDispatch(this, -780952885, new Integer(praiseCount));
            return;
        }
        this.praiseCount = praiseCount;
    }


}
