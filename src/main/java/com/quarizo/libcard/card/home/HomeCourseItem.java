/*
 * Holds one course entry's data: fields mapped to JSON keys through Gson's SerializedName, getter
 * and setter pairs for them, and a private constructor that copies values from a nested Builder.
 * Every accessor first asks the shared static dispatcher whether it should take over the call.
 * Only when the dispatcher is null or declines does the accessor read or write its own field. The
 * constructor sends most values through those setters, so the same check applies while an item is
 * being built. Each field is read and written on its own, with no cross-field rules or validation.
 */
package com.quarizo.libcard.card.home;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

/**
 * id, marginLeft and marginRight, which the constructor writes, are inherited rather than declared
 * here. They are assigned directly, so they never pass through a dispatcher check.
 */
public class HomeCourseItem extends BaseItem {

    // Hot-fix dispatcher; when set, it may take over any accessor call below.
    static DDIncementalChange $ddIncementalChange;

    /**
     * Expose only matters when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. In that case the unmarked fields below are skipped in
     * both directions: recentAudio, courseSlogon, audioMoment, the four read fields,
     * courseSubhead, params_uuid and soonUrl. Without that setting, every field is mapped by its
     * SerializedName key.
     */
    @Expose
    @SerializedName("coursePid")
    private String coursePid = "";

    /**
     * Gson reads and writes these fields by reflection, not through the accessors. JSON mapping
     * therefore never consults the dispatcher, while code that uses the getters and setters does.
     */
    @Expose
    @SerializedName("courseTitle")
    private String courseTitle;

    @Expose
    @SerializedName("coursePrice")
    private String coursePrice;

    /**
     * Boxed, so an absent key or a null builder value leaves it null. Callers that unbox
     * getCourseNumber() must allow for that.
     */
    @Expose
    @SerializedName("courseNumber")
    private Integer courseNumber;

    /**
     * A primitive, so it reads 0 until something sets it. Its getter and setter box and unbox it
     * around the dispatcher, which works only with Objects.
     */
    @Expose
    @SerializedName("ifBuy")
    private int ifBuy;

    @Expose
    @SerializedName("tellerName")
    private String tellerName;

    @Expose
    @SerializedName("tellerSubhead")
    private String tellerSubhead;

    @Expose
    @SerializedName("docContent")
    private String docContent;

    @Expose
    @SerializedName("courseListUrl")
    private String courseListUrl;

    @Expose
    @SerializedName("suitAge")
    private String suitAge;

    /**
     * Filled from a nested JSON object of type BackColor, and null when the key is absent.
     */
    @Expose
    @SerializedName("backColor")
    private BackColor backColor;

    /**
     * Kept as a String, not a number, so no arithmetic or parsing happens in this class.
     */
    @Expose
    @SerializedName("purchasedCount")
    private String purchasedCount;

    /**
     * The explicit null is the same as the default. A non-null value is whatever list reference
     * was deserialized or passed to setFreeAudio.
     */
    @Expose
    @SerializedName("freeAudio")
    private List<AudioEntity> freeAudio = null;

    /**
     * Has no Expose annotation, so it is one of the fields dropped under Expose-only Gson
     * settings.
     */
    @SerializedName("recentAudio")
    private String recentAudio;

    @SerializedName("courseSlogon")
    private String courseSlogon;

    @SerializedName("audioMoment")
    private String audioMoment;

    /**
     * Like freeAudio, stored and returned as a plain List reference with no copying in these
     * accessors.
     */
    @Expose
    @SerializedName("purchaseAudioList")
    private List<AudioEntity> purchaseAudioList = null;

    @SerializedName("readUrl")
    private String readUrl;

    @SerializedName("readTeacherUrl")
    private String readTeacherUrl;

    @SerializedName("readBackUrl")
    private String readBackUrl;

    @SerializedName("readTeacherDesc")
    private String readTeacherDesc;

    @SerializedName("courseSubhead")
    private String courseSubhead;

    /**
     * The constructor never copies this field, so a built item keeps the empty-string initializer
     * until setParams_uuid is called.
     */
    @SerializedName("params_uuid")
    private String params_uuid = "";

    /**
     * The constructor sets it from the builder's primitive boolean, so a builder that never
     * assigns it yields false.
     */
    @Expose
    @SerializedName("hasNextPage")
    private boolean hasNextPage = false;

    /**
     * A boxed Integer whose 0 initializer can be replaced by null: setSoon accepts null, and the
     * constructor passes the builder's Integer through. This class has no no-argument constructor.
     * Unless an InstanceCreator is registered, Gson therefore allocates instances without running
     * any constructor, and initializers like this 0 are not applied to keys missing from the JSON.
     */
    @Expose
    @SerializedName("soon")
    private Integer soon = 0;

    /**
     * Neither exposed nor copied by the constructor. Only setSoonUrl changes it from null.
     */
    @SerializedName("soonUrl")
    private String soonUrl;

    @Expose
    @SerializedName("soonTime")
    private String soonTime;

    @Expose
    @SerializedName("soonTitle")
    private String soonTitle;

    /**
     * The null test comes first, so with no dispatcher the && stops early and no argument array is
     * created. With one, isNeedPatch receives this item, this method's integer key and an empty
     * array, since a getter takes no arguments. A true answer makes accessDispatch supply the
     * return value in place of the field.
     */
    public String getParams_uuid() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 883589147, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 883589147);
        }
        // Reached only when there is no dispatcher or it declined, which is the normal path.
        return params_uuid;
    }

    /**
     * The same key is used in both the check and the dispatch. The new value is passed as the
     * single element of the argument array and again to accessDispatch.
     */
    public void setParams_uuid(String params_uuid) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 2019340835, new Object[]{params_uuid})) {
            $ddIncementalChange.accessDispatch(this, 2019340835, params_uuid);
            // The early return means this method leaves the field unchanged when the dispatcher
            // claims the call. Storing the value is then up to the dispatcher.
            return;
        }
        this.params_uuid = params_uuid;
    }

    public String getSoonUrl() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 473183163, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 473183163);
        }
        return soonUrl;
    }

    public void setSoonUrl(String soonUrl) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1901448323, new Object[]{soonUrl})) {
            $ddIncementalChange.accessDispatch(this, 1901448323, soonUrl);
            return;
        }
        this.soonUrl = soonUrl;
    }

    /**
     * Follows the getter pattern, but the answer must come back as a primitive.
     */
    public boolean isHasNextPage() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1754961117, new Object[0])) {
            // The dispatched result is cast to Boolean and unboxed, so the dispatcher must return
            // a non-null Boolean for this key.
            return ((Boolean) $ddIncementalChange.accessDispatch(this, 1754961117)).booleanValue();
        }
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        // The primitive is wrapped with new Boolean because the argument array and accessDispatch
        // take Objects. For example, setHasNextPage(true) passes a Boolean true to both calls.
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1285879891, new Object[]{new Boolean(hasNextPage)})) {
            $ddIncementalChange.accessDispatch(this, 1285879891, new Boolean(hasNextPage));
            return;
        }
        this.hasNextPage = hasNextPage;
    }

    public String getCourseSubhead() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1830200694, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1830200694);
        }
        return courseSubhead;
    }

    public void setCourseSubhead(String courseSubhead) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -18753388, new Object[]{courseSubhead})) {
            $ddIncementalChange.accessDispatch(this, -18753388, courseSubhead);
            return;
        }
        this.courseSubhead = courseSubhead;
    }

    public String getReadTeacherUrl() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 2126664512, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 2126664512);
        }
        return readTeacherUrl;
    }

    public void setReadTeacherUrl(String readTeacherUrl) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1783903798, new Object[]{readTeacherUrl})) {
            $ddIncementalChange.accessDispatch(this, 1783903798, readTeacherUrl);
            return;
        }
        this.readTeacherUrl = readTeacherUrl;
    }

    public String getReadBackUrl() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1147951843, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1147951843);
        }
        return readBackUrl;
    }

    public void setReadBackUrl(String readBackUrl) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -828887711, new Object[]{readBackUrl})) {
            $ddIncementalChange.accessDispatch(this, -828887711, readBackUrl);
            return;
        }
        this.readBackUrl = readBackUrl;
    }

    public String getReadUrl() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1435306218, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1435306218);
        }
        return readUrl;
    }

    public void setReadUrl(String readUrl) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1427147640, new Object[]{readUrl})) {
            $ddIncementalChange.accessDispatch(this, -1427147640, readUrl);
            return;
        }
        this.readUrl = readUrl;
    }

    /**
     * The cast below is unchecked. Because of generic erasure, only the List type is verified at
     * runtime, and element types are checked only when elements are used as AudioEntity.
     */
    public List<AudioEntity> getFreeAudio() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1348674636, new Object[0])) {
            return (List<AudioEntity>) $ddIncementalChange.accessDispatch(this, 1348674636);
        }
        // Returns the stored reference itself, so a caller that modifies the list changes this
        // item's list.
        return freeAudio;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getFreeAudio.
     */
    public void setFreeAudio(List<AudioEntity> freeAudio) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -117540352, new Object[]{freeAudio})) {
            $ddIncementalChange.accessDispatch(this, -117540352, freeAudio);
            return;
        }
        this.freeAudio = freeAudio;
    }

    public List<AudioEntity> getPurchaseAudioList() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 982664931, new Object[0])) {
            return (List<AudioEntity>) $ddIncementalChange.accessDispatch(this, 982664931);
        }
        return purchaseAudioList;
    }

    public void setPurchaseAudioList(List<AudioEntity> purchaseAudioList) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 131593801, new Object[]{purchaseAudioList})) {
            $ddIncementalChange.accessDispatch(this, 131593801, purchaseAudioList);
            return;
        }
        this.purchaseAudioList = purchaseAudioList;
    }

    public String getCourseSlogon() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 925485976, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 925485976);
        }
        return courseSlogon;
    }

    public void setCourseSlogon(String courseSlogon) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1051597790, new Object[]{courseSlogon})) {
            $ddIncementalChange.accessDispatch(this, 1051597790, courseSlogon);
            return;
        }
        this.courseSlogon = courseSlogon;
    }

    public String getCoursePid() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -254626177, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -254626177);
        }
        return coursePid;
    }

    public void setCoursePid(String coursePid) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1413360321, new Object[]{coursePid})) {
            $ddIncementalChange.accessDispatch(this, -1413360321, coursePid);
            return;
        }
        this.coursePid = coursePid;
    }

    public String getCourseTitle() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -734236782, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -734236782);
        }
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -888622708, new Object[]{courseTitle})) {
            $ddIncementalChange.accessDispatch(this, -888622708, courseTitle);
            return;
        }
        this.courseTitle = courseTitle;
    }

    public String getCoursePrice() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 45764929, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 45764929);
        }
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1816593853, new Object[]{coursePrice})) {
            $ddIncementalChange.accessDispatch(this, 1816593853, coursePrice);
            return;
        }
        this.coursePrice = coursePrice;
    }

    /**
     * May return null, because both the field and the dispatched value are a boxed Integer.
     */
    public Integer getCourseNumber() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1826865704, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1826865704);
        }
        return courseNumber;
    }

    public void setCourseNumber(Integer courseNumber) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1977429770, new Object[]{courseNumber})) {
            $ddIncementalChange.accessDispatch(this, 1977429770, courseNumber);
            return;
        }
        this.courseNumber = courseNumber;
    }

    /**
     * Unlike getHasNextPage, this cast goes through Number, so any numeric type from the
     * dispatcher is accepted. For example, a Long 1 yields 1 through intValue, while a Long
     * outside the int range is narrowed by intValue.
     */
    public int getIfBuy() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1527266963, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -1527266963)).intValue();
        }
        return ifBuy;
    }

    /**
     * The int is wrapped with new Integer for both dispatcher calls. For example, setIfBuy(1)
     * passes an Integer 1 in the array and to accessDispatch.
     */
    public void setIfBuy(int ifBuy) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 673525461, new Object[]{new Integer(ifBuy)})) {
            $ddIncementalChange.accessDispatch(this, 673525461, new Integer(ifBuy));
            return;
        }
        this.ifBuy = ifBuy;
    }

    public String getAudioMoment() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1812250951, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1812250951);
        }
        return audioMoment;
    }

    public void setAudioMoment(String audioMoment) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 52676421, new Object[]{audioMoment})) {
            $ddIncementalChange.accessDispatch(this, 52676421, audioMoment);
            return;
        }
        this.audioMoment = audioMoment;
    }

    public String getTellerName() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1369162598, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1369162598);
        }
        return tellerName;
    }

    public void setTellerName(String tellerName) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1794318820, new Object[]{tellerName})) {
            $ddIncementalChange.accessDispatch(this, -1794318820, tellerName);
            return;
        }
        this.tellerName = tellerName;
    }

    public String getTellerSubhead() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -2146545651, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -2146545651);
        }
        return tellerSubhead;
    }

    public void setTellerSubhead(String tellerSubhead) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1235512463, new Object[]{tellerSubhead})) {
            $ddIncementalChange.accessDispatch(this, -1235512463, tellerSubhead);
            return;
        }
        this.tellerSubhead = tellerSubhead;
    }

    public String getDocContent() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1380696898, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1380696898);
        }
        return docContent;
    }

    public void setDocContent(String docContent) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1846946932, new Object[]{docContent})) {
            $ddIncementalChange.accessDispatch(this, 1846946932, docContent);
            return;
        }
        this.docContent = docContent;
    }

    public String getCourseListUrl() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 7836505, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 7836505);
        }
        return courseListUrl;
    }

    public void setCourseListUrl(String courseListUrl) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1125824933, new Object[]{courseListUrl})) {
            $ddIncementalChange.accessDispatch(this, 1125824933, courseListUrl);
            return;
        }
        this.courseListUrl = courseListUrl;
    }

    public String getSuitAge() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -197420547, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -197420547);
        }
        return suitAge;
    }

    public void setSuitAge(String suitAge) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1707397503, new Object[]{suitAge})) {
            $ddIncementalChange.accessDispatch(this, -1707397503, suitAge);
            return;
        }
        this.suitAge = suitAge;
    }

    /**
     * Returns the stored BackColor reference, or null if it was never set.
     */
    public BackColor getBackColor() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -2129894791, new Object[0])) {
            return (BackColor) $ddIncementalChange.accessDispatch(this, -2129894791);
        }
        return backColor;
    }

    public void setBackColor(BackColor backColor) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 591151643, new Object[]{backColor})) {
            $ddIncementalChange.accessDispatch(this, 591151643, backColor);
            return;
        }
        this.backColor = backColor;
    }

    public String getPurchasedCount() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1714126857, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1714126857);
        }
        return purchasedCount;
    }

    public void setPurchasedCount(String purchasedCount) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1316511649, new Object[]{purchasedCount})) {
            $ddIncementalChange.accessDispatch(this, -1316511649, purchasedCount);
            return;
        }
        this.purchasedCount = purchasedCount;
    }

    public String getRecentAudio() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 840861460, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 840861460);
        }
        return recentAudio;
    }

    public void setRecentAudio(String recentAudio) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 694782538, new Object[]{recentAudio})) {
            $ddIncementalChange.accessDispatch(this, 694782538, recentAudio);
            return;
        }
        this.recentAudio = recentAudio;
    }

    /**
     * May return null after setSoon(null) or construction from a builder whose soon is null, even
     * though the field starts at 0.
     */
    public Integer getSoon() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1814805793, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1814805793);
        }
        return soon;
    }

    /**
     * Accepts null with no check, which overwrites the initial 0.
     */
    public void setSoon(Integer soon) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1523222221, new Object[]{soon})) {
            $ddIncementalChange.accessDispatch(this, -1523222221, soon);
            return;
        }
        this.soon = soon;
    }

    public String getSoonTime() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -331830885, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -331830885);
        }
        return soonTime;
    }

    public void setSoonTime(String soonTime) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 632939579, new Object[]{soonTime})) {
            $ddIncementalChange.accessDispatch(this, 632939579, soonTime);
            return;
        }
        this.soonTime = soonTime;
    }

    /**
     * Follows the same getter pattern as the others. It is one of the Expose fields, so its JSON
     * value reaches the field even under Expose-only settings.
     */
    public String getSoonTitle() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 506839602, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 506839602);
        }
        return soonTitle;
    }

    /**
     * Follows the same setter pattern. When the dispatcher claims the call, soonTitle keeps its
     * previous value.
     */
    public void setSoonTitle(String soonTitle) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 717242348, new Object[]{soonTitle})) {
            $ddIncementalChange.accessDispatch(this, 717242348, soonTitle);
            return;
        }
        this.soonTitle = soonTitle;
    }

    public String getReadTeacherDesc() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1484886386, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1484886386);
        }
        return readTeacherDesc;
    }

    public void setReadTeacherDesc(String readTeacherDesc) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1910010284, new Object[]{readTeacherDesc})) {
            $ddIncementalChange.accessDispatch(this, 1910010284, readTeacherDesc);
            return;
        }
        this.readTeacherDesc = readTeacherDesc;
    }

    /**
     * Copies the builder's values in declaration order. Each setter call runs its own dispatcher
     * check, so a dispatcher active during construction can intercept any of these assignments.
     * params_uuid and soonUrl are not copied and keep their initial values.
     */
    private HomeCourseItem(Builder builder) {
        // id and the two margins bypass any setter and are written straight into the inherited
        // fields.
        id = builder.id;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
        // A null builder value overwrites the field's initializer. Here coursePid loses its
        // empty-string default, and setSoon likewise replaces soon's 0.
        setCoursePid(builder.coursePid);
        setCourseTitle(builder.courseTitle);
        setCoursePrice(builder.coursePrice);
        setCourseNumber(builder.courseNumber);
        // builder.ifBuy is an Integer unboxed into setIfBuy's int parameter. It must be non-null
        // here, or construction throws NullPointerException.
        setIfBuy(builder.ifBuy);
        setTellerName(builder.tellerName);
        setTellerSubhead(builder.tellerSubhead);
        setDocContent(builder.docContent);
        setCourseListUrl(builder.courseListUrl);
        setSuitAge(builder.suitAge);
        setBackColor(builder.backColor);
        setPurchasedCount(builder.purchasedCount);
        setFreeAudio(builder.freeAudio);
        setRecentAudio(builder.recentAudio);
        setCourseSlogon(builder.courseSlogon);
        setAudioMoment(builder.audioMoment);
        setPurchaseAudioList(builder.purchaseAudioList);
        setReadUrl(builder.readUrl);
        setReadTeacherUrl(builder.readTeacherUrl);
        setReadBackUrl(builder.readBackUrl);
        setReadTeacherDesc(builder.readTeacherDesc);
        setCourseSubhead(builder.courseSubhead);
        // builder.hasNextPage is a primitive, so this always passes a concrete true or false.
        setHasNextPage(builder.hasNextPage);
        setSoon(builder.soon);
        setSoonTime(builder.soonTime);
        setSoonTitle(builder.soonTitle);
    }

    /**
     * Holds one value for each copied item field, plus the inherited id and margins. The outer
     * constructor reads these private fields directly, which Java allows because Builder is nested
     * inside HomeCourseItem.
     */
    public static final class Builder {
        private Integer id;
        private int marginLeft;
        private int marginRight;
        private String coursePid;
        private String courseTitle;
        private String coursePrice;
        private Integer courseNumber;
        /**
         * An Integer here but an int in the item, which is why the constructor unboxes it.
         */
        private Integer ifBuy;
        private String tellerName;
        private String tellerSubhead;
        private String docContent;
        private String courseListUrl;
        private String suitAge;
        private BackColor backColor;
        private String purchasedCount;
        private List<AudioEntity> freeAudio;
        private String recentAudio;
        private String courseSlogon;
        private String audioMoment;
        private List<AudioEntity> purchaseAudioList;
        private String readUrl;
        private String readTeacherUrl;
        private String readBackUrl;
        private String readTeacherDesc;
        private String courseSubhead;
        /**
         * A primitive, so it defaults to false when never assigned.
         */
        private boolean hasNextPage;
        /**
         * An Integer with no initializer. Left unassigned, it is null, and the constructor's
         * setSoon call replaces the item's 0 with it.
         */
        private Integer soon;
        private String soonTime;
        private String soonTitle;
    }
}
