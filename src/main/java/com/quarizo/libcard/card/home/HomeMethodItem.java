/*
 * Holds the data for one card in the home page's study method column, filled by Gson from the JSON
 * keys named in each @SerializedName. HomeMethodItemViewBinder reads these getters to fill the
 * card, pick the upcoming or purchasable layout, and build click routes. Every getter and setter
 * first checks the static $ddIncementalChange hook. When the hook is non-null and isNeedPatch
 * returns true for this object, the method's integer key and its arguments, accessDispatch handles
 * the call and the field is neither read nor written. Otherwise each accessor just reads or writes
 * its own field, and none touches another field, so they can be called in any order.
 */
package com.quarizo.libcard.card.home;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

/**
 * 首页学法栏目
 */
public class HomeMethodItem extends BaseItem {

    /**
     * Static hook shared by every instance. While it is null each accessor goes straight to its
     * field. Once it is set, it is consulted on every accessor call, before the field is touched.
     */
    static DDIncementalChange $ddIncementalChange;

    @SerializedName("params_uuid")
    private String params_uuid = "";

    /**
     * The binder passes this to Router.openUrl when soon is 1. It reads it inside the click
     * handler, so the value at click time is used, not the value at bind time.
     */
    @SerializedName("soonUrl")
    private String soonUrl;
    /**
     * Starts false. The binder never reads it, so only its own accessors use it.
     */
    @Expose
    @SerializedName("hasNextPage")
    private boolean hasNextPage = false;//是否有下一页

    /**
     * The binder appends "" before handing this to the image loader, so a null here becomes the
     * text "null".
     */
    @Expose
    @SerializedName("tellerImage")
    private String tellerImage;
    /**
     * Both audio lists start as null rather than empty, so a caller must check for null before
     * iterating when the JSON leaves them out.
     */
    @Expose
    @SerializedName("freeAudio")
    private List<AudioEntity> freeAudio = null;
    @Expose
    @SerializedName("purchaseAudioList")
    private List<AudioEntity> purchaseAudioList = null;
    /**
     * The binder sends this to the course detail page under the bundle key "params_uuid" and logs
     * it under "pid" for both enter and play events.
     */
    @Expose
    @SerializedName("coursePid")
    private String coursePid;
    /**
     * Shown as the card title, sent as "params_title" to the detail page, and logged as
     * "log_name".
     */
    @Expose
    @SerializedName("courseTitle")
    private String courseTitle;
    /**
     * Kept as a String, so the binder's "{0}元" pattern inserts it unchanged with no number
     * grouping; for "99" the card reads "99元".
     */
    @Expose
    @SerializedName("coursePrice")
    private String coursePrice;
    /**
     * Boxed, so it may be null. A caller that unboxes it without a check would throw.
     */
    @Expose
    @SerializedName("courseNumber")
    private Integer courseNumber;
    /**
     * The binder treats exactly 1 as bought and every other value, including the default 0, as not
     * bought.
     */
    @Expose
    @SerializedName("ifBuy")
    private int ifBuy;
    /**
     * This and tellerSubhead pass through MessageFormat in the binder, so a null shows as the text
     * "null".
     */
    @Expose
    @SerializedName("tellerName")
    private String tellerName;
    @Expose
    @SerializedName("tellerSubhead")
    private String tellerSubhead;
    /**
     * The binder does not read this field.
     */
    @Expose
    @SerializedName("docContent")
    private String docContent;
    /**
     * The binder formats this through MessageFormat and passes it to courseListImage.setImageUrl.
     */
    @Expose
    @SerializedName("courseListUrl")
    private String courseListUrl;
    /**
     * A String for the same reason as coursePrice: "{0}人已购" inserts it as is, so "120" becomes
     * "120人已购".
     */
    @Expose
    @SerializedName("purchasedCount")
    private String purchasedCount;

    /**
     * BackColor is not read by the binder.
     */
    @Expose
    @SerializedName("backColor")
    private BackColor backColor;
    /**
     * Exactly 1 marks an upcoming course. The binder then shows soonTime and soonTitle, hides the
     * price and audition views, and sends root clicks to soonUrl. The binder unboxes this value
     * when comparing it, so it must stay non-null; it starts at 0.
     */
    @Expose
    @SerializedName("soon")
    private Integer soon = 0;
    /**
     * This and soonTitle go to setText unformatted, so a null leaves the view blank rather than
     * showing "null".
     */
    @Expose
    @SerializedName("soonTime")
    private String soonTime;
    @Expose
    @SerializedName("soonTitle")
    private String soonTitle;


    public String getParams_uuid() {

        // The hook is asked only when it exists. An empty argument array is passed for the check,
        // and the Object it returns is cast back to String.
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 883589147, new Object[]{})) {
            return (String) $ddIncementalChange.accessDispatch(this, 883589147, new Object[0]);
        } else {
            return params_uuid;
        }
    }

    public void setParams_uuid(String params_uuid) {
        // The new value travels in the argument array so the routed code can use it. On that path
        // this field keeps its old value.
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 2019340835, new Object[]{params_uuid})) {
            $ddIncementalChange.accessDispatch(this, 2019340835, new Object[]{params_uuid});
        } else {
            this.params_uuid = params_uuid;
        }
    }


    public String getSoonUrl() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 473183163, new Object[]{})) {
            return (String) $ddIncementalChange.accessDispatch(this, 473183163, new Object[0]);
        } else {
            return soonUrl;
        }
    }

    public void setSoonUrl(String soonUrl) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 1901448323, new Object[]{soonUrl})) {
            $ddIncementalChange.accessDispatch(this, 1901448323, new Object[]{soonUrl});
        } else {
            this.soonUrl = soonUrl;
        }
    }

    public boolean isHasNextPage() {

        // The Object result is cast straight to boolean, which unboxes it, so the hook must return
        // a Boolean for this key.
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 1754961117, new Object[]{})) {
            return (boolean) $ddIncementalChange.accessDispatch(this, 1754961117, new Object[0]);
        } else {
            return this.hasNextPage;
        }
    }

    public void setHasNextPage(boolean hasNextPage) {
        // The primitive is boxed into a Boolean because the argument array holds only objects.
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 1285879891, new Object[]{new Boolean(hasNextPage)})) {
            $ddIncementalChange.accessDispatch(this, 1285879891, new Object[]{new Boolean(hasNextPage)});
        } else {
            this.hasNextPage = hasNextPage;
        }
    }

    public String getTellerImage() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -1553206606, new Object[]{})) {
            return (String) $ddIncementalChange.accessDispatch(this, -1553206606, new Object[0]);
        } else {
            return tellerImage;
        }
    }

    public void setTellerImage(String tellerImage) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -506883476, new Object[]{tellerImage})) {
            $ddIncementalChange.accessDispatch(this, -506883476, new Object[]{tellerImage});
        } else {
            this.tellerImage = tellerImage;
        }
    }

    public List<AudioEntity> getFreeAudio() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 1348674636, new Object[]{})) {
            // The cast to List<AudioEntity> is unchecked. Element types are not verified here, so
            // a mismatch would surface only when an element is read.
            return (List<AudioEntity>) $ddIncementalChange.accessDispatch(this, 1348674636, new Object[0]);
        } else {
            return freeAudio;
        }
    }

    public void setFreeAudio(List<AudioEntity> freeAudio) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -117540352, new Object[]{freeAudio})) {
            $ddIncementalChange.accessDispatch(this, -117540352, new Object[]{freeAudio});
        } else {
            this.freeAudio = freeAudio;
        }
    }

    public List<AudioEntity> getPurchaseAudioList() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 982664931, new Object[]{})) {
            return (List<AudioEntity>) $ddIncementalChange.accessDispatch(this, 982664931, new Object[0]);
        } else {
            return purchaseAudioList;
        }
    }

    public void setPurchaseAudioList(List<AudioEntity> purchaseAudioList) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 131593801, new Object[]{purchaseAudioList})) {
            $ddIncementalChange.accessDispatch(this, 131593801, new Object[]{purchaseAudioList});
        } else {
            this.purchaseAudioList = purchaseAudioList;
        }
    }

    public String getCoursePid() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -254626177, new Object[]{})) {
            return (String) $ddIncementalChange.accessDispatch(this, -254626177, new Object[0]);
        } else {
            return coursePid;
        }
    }

    public void setCoursePid(String coursePid) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -1413360321, new Object[]{coursePid})) {
            $ddIncementalChange.accessDispatch(this, -1413360321, new Object[]{coursePid});
        } else {
            this.coursePid = coursePid;
        }
    }

    public String getCourseTitle() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -734236782, new Object[]{})) {
            return (String) $ddIncementalChange.accessDispatch(this, -734236782, new Object[0]);
        } else {
            return courseTitle;
        }
    }

    public void setCourseTitle(String courseTitle) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -888622708, new Object[]{courseTitle})) {
            $ddIncementalChange.accessDispatch(this, -888622708, new Object[]{courseTitle});
        } else {
            this.courseTitle = courseTitle;
        }
    }

    public String getCoursePrice() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 45764929, new Object[]{})) {
            return (String) $ddIncementalChange.accessDispatch(this, 45764929, new Object[0]);
        } else {
            return coursePrice;
        }
    }

    public void setCoursePrice(String coursePrice) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 1816593853, new Object[]{coursePrice})) {
            $ddIncementalChange.accessDispatch(this, 1816593853, new Object[]{coursePrice});
        } else {
            this.coursePrice = coursePrice;
        }
    }

    public Integer getCourseNumber() {

        // Returns the boxed value as is, null included.
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 1826865704, new Object[]{})) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1826865704, new Object[0]);
        } else {
            return courseNumber;
        }
    }

    public void setCourseNumber(Integer courseNumber) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 1977429770, new Object[]{courseNumber})) {
            $ddIncementalChange.accessDispatch(this, 1977429770, new Object[]{courseNumber});
        } else {
            this.courseNumber = courseNumber;
        }
    }

    public int getIfBuy() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -1527266963, new Object[]{})) {
            // Goes through Number.intValue, so any numeric box the hook returns becomes an int. A
            // non-Number result would throw ClassCastException.
            return ((Number) $ddIncementalChange.accessDispatch(this, -1527266963, new Object[0])).intValue();
        } else {
            return ifBuy;
        }
    }

    public void setIfBuy(int ifBuy) {
        // Boxed into an Integer for the same reason as in setHasNextPage.
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 673525461, new Object[]{new Integer(ifBuy)})) {
            $ddIncementalChange.accessDispatch(this, 673525461, new Object[]{new Integer(ifBuy)});
        } else {
            this.ifBuy = ifBuy;
        }
    }

    public String getTellerName() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -1369162598, new Object[]{})) {
            return (String) $ddIncementalChange.accessDispatch(this, -1369162598, new Object[0]);
        } else {
            return tellerName;
        }
    }

    public void setTellerName(String tellerName) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -1794318820, new Object[]{tellerName})) {
            $ddIncementalChange.accessDispatch(this, -1794318820, new Object[]{tellerName});
        } else {
            this.tellerName = tellerName;
        }
    }

    public String getTellerSubhead() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -2146545651, new Object[]{})) {
            return (String) $ddIncementalChange.accessDispatch(this, -2146545651, new Object[0]);
        } else {
            return tellerSubhead;
        }
    }

    public void setTellerSubhead(String tellerSubhead) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -1235512463, new Object[]{tellerSubhead})) {
            $ddIncementalChange.accessDispatch(this, -1235512463, new Object[]{tellerSubhead});
        } else {
            this.tellerSubhead = tellerSubhead;
        }
    }

    public String getDocContent() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 1380696898, new Object[]{})) {
            return (String) $ddIncementalChange.accessDispatch(this, 1380696898, new Object[0]);
        } else {
            return docContent;
        }
    }

    public void setDocContent(String docContent) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 1846946932, new Object[]{docContent})) {
            $ddIncementalChange.accessDispatch(this, 1846946932, new Object[]{docContent});
        } else {
            this.docContent = docContent;
        }
    }

    public String getCourseListUrl() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 7836505, new Object[]{})) {
            return (String) $ddIncementalChange.accessDispatch(this, 7836505, new Object[0]);
        } else {
            return courseListUrl;
        }
    }

    public String getPurchasedCount() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -1714126857, new Object[]{})) {
            return (String) $ddIncementalChange.accessDispatch(this, -1714126857, new Object[0]);
        } else {
            return purchasedCount;
        }
    }

    public void setPurchasedCount(String purchasedCount) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -1316511649, new Object[]{purchasedCount})) {
            $ddIncementalChange.accessDispatch(this, -1316511649, new Object[]{purchasedCount});
        } else {
            this.purchasedCount = purchasedCount;
        }
    }

    public void setCourseListUrl(String courseListUrl) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 1125824933, new Object[]{courseListUrl})) {
            $ddIncementalChange.accessDispatch(this, 1125824933, new Object[]{courseListUrl});
        } else {
            this.courseListUrl = courseListUrl;
        }
    }

    public BackColor getBackColor() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -2129894791, new Object[]{})) {
            return (BackColor) $ddIncementalChange.accessDispatch(this, -2129894791, new Object[0]);
        } else {
            return backColor;
        }
    }

    public void setBackColor(BackColor backColor) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 591151643, new Object[]{backColor})) {
            $ddIncementalChange.accessDispatch(this, 591151643, new Object[]{backColor});
        } else {
            this.backColor = backColor;
        }
    }

    /**
     * Callers that compare this with == 1 unbox it, as the binder does both in bind and in the
     * root click handler.
     */
    public Integer getSoon() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -1814805793, new Object[]{})) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1814805793, new Object[0]);
        } else {
            return soon;
        }
    }

    public void setSoon(Integer soon) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -1523222221, new Object[]{soon})) {
            $ddIncementalChange.accessDispatch(this, -1523222221, new Object[]{soon});
        } else {
            this.soon = soon;
        }
    }

    public String getSoonTime() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, -331830885, new Object[]{})) {
            return (String) $ddIncementalChange.accessDispatch(this, -331830885, new Object[0]);
        } else {
            return soonTime;
        }
    }

    public void setSoonTime(String soonTime) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 632939579, new Object[]{soonTime})) {
            $ddIncementalChange.accessDispatch(this, 632939579, new Object[]{soonTime});
        } else {
            this.soonTime = soonTime;
        }
    }

    public String getSoonTitle() {

        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 506839602, new Object[]{})) {
            return (String) $ddIncementalChange.accessDispatch(this, 506839602, new Object[0]);
        } else {
            return soonTitle;
        }
    }

    public void setSoonTitle(String soonTitle) {
        if (null != $ddIncementalChange && $ddIncementalChange.isNeedPatch(this, 717242348, new Object[]{soonTitle})) {
            $ddIncementalChange.accessDispatch(this, 717242348, new Object[]{soonTitle});
        } else {
            this.soonTitle = soonTitle;
        }
    }
}
