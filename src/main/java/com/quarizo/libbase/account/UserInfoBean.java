/*
 * Holds one user's account record as a plain data object. Gson fills it from the JSON keys named
 * by the @SerializedName annotations, and app code can also assemble it through the nested
 * Builder. Every getter, setter, builder method and build() first asks the static
 * $ddIncementalChange hook, when one is set, whether to handle the call; if the hook answers yes,
 * accessDispatch supplies the result and the normal field access is skipped. The Builder collects
 * values in its own fields, and build() passes itself to the private constructor, which copies
 * each value into the bean through the public setters, so the hook also sees those writes. Field
 * initializers give a Gson-parsed bean defaults for keys missing from the JSON, but a built bean
 * gets whatever the Builder held, including null.
 */
package com.quarizo.libbase.account;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * Beyond what BaseBean contributes, the state is the annotated fields below. userPhone is public,
 * so callers can write it directly without going through setUserPhone or the hook.
 */
public class UserInfoBean extends BaseBean {

    /**
     * Shared by every instance and null unless assigned from outside this class; while it is null,
     * each accessor runs its plain body. Gson skips static fields by default, so this value never
     * goes to or comes from JSON. The Builder has its own static field with the same name, and
     * setting one does not set the other.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * token
     */
    @SerializedName("token")
    private String token = "";

    /**
     * identity
     */
    @SerializedName("identity")
    private String identity = "";

    /**
     * 状态 ,1:有效
     */
    @SerializedName("status")
    private String status = "1";

    /**
     * 渠道id
     */
    @SerializedName("pid")
    private String pid = "-1";

    /**
     * 昵称
     */
    @SerializedName("nickName")
    private String nickName;

    /**
     * 用户头像
     */
    @SerializedName("userHeadUrl")
    private String userHeadUrl;

    /**
     * 手机号
     */
    @SerializedName("userPhone")
    public String userPhone = "";

    /**
     * 0:表示手机未绑定  1:表示手机绑定
     */
    @SerializedName("first")
    private int first;

    /**
     * 用户性别。性别代码：0 女；1 男；2 女，描述：女；3 男，描述：男。
     */
    @SerializedName("sex")
    private String sex;

    /**
     * 用户年龄
     */
    @SerializedName("age")
    private String age = "0";

    /**
     * 用户年级
     */
    @SerializedName("grade")
    private String grade = "0";

    /**
     * 用户头部状态，默认为空。status=0,为空字符表示没有权限，status=1,为1时表示未上传头像,status=2,为2时表示成功,status=3,为3时表示未通过审核
     */
    @SerializedName("headStatus")
    private String headStatus;

    /**
     * qq是否绑定
     */
    @SerializedName("qqBind")
    private Integer qqBind = 0;

    /**
     * 微信是否绑定
     */
    @SerializedName("wechatBind")
    private Integer wechatBind = 0;

    /**
     * 华为是否绑定
     */
    @SerializedName("huaweiBind")
    private Integer huaweiBind = 0;

    /**
     * 学分余额
     */
    @SerializedName("integralAmount")
    private String userIntegral = "0";

    /**
     * 气泡
     */
    @SerializedName("bubble")
    private Bubble bubble;

    /**
     * 学分兑换配置
     */
    @SerializedName("conf")
    private Config conf;

    /**
     * The same guard opens every accessor. The hook is asked with this instance, a fixed integer
     * for the method and the call's arguments, and only a true answer routes the call to
     * accessDispatch, whose Object result is cast back to the return type. A null hook or a false
     * answer falls through to the field, which starts at 0 but is null after build() if the
     * builder's qqBind was never set.
     */
    public Integer getQqBind() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1008631519, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1008631519);
        }
        return this.qqBind;
    }

    /**
     * The argument goes in an Object array to isNeedPatch and again to accessDispatch. When the
     * hook takes the call, the method returns at once and the assignment below is skipped.
     */
    public void setQqBind(Integer qqBind) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -788859343, new Object[]{qqBind})) {
            $ddIncementalChange.accessDispatch(this, -788859343, qqBind);
            return;
        }
        this.qqBind = qqBind;
    }

    /**
     * Returned as a boxed Integer, so a caller that unboxes it to int must handle null, which a
     * built bean holds when wechatBind(...) was never called on the builder.
     */
    public Integer getWechatBind() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 786429863, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 786429863);
        }
        return this.wechatBind;
    }

    public void setWechatBind(Integer wechatBind) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -696322453, new Object[]{wechatBind})) {
            $ddIncementalChange.accessDispatch(this, -696322453, wechatBind);
            return;
        }
        this.wechatBind = wechatBind;
    }

    /**
     * Starts at 0 like the other bind flags. The private constructor sets it last, after conf.
     */
    public Integer getHuaweiBind() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 968240936, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 968240936);
        }
        return this.huaweiBind;
    }

    /**
     * Accepts null; no range check is made, so any Integer value is stored as given.
     */
    public void setHuaweiBind(Integer huaweiBind) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 644853514, new Object[]{huaweiBind})) {
            $ddIncementalChange.accessDispatch(this, 644853514, huaweiBind);
            return;
        }
        this.huaweiBind = huaweiBind;
    }

    /**
     * Null unless the JSON held a "bubble" key or a builder supplied one. The reference is
     * returned as stored, not copied.
     */
    public Bubble getBubble() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -828785111, new Object[0])) {
            return (Bubble) $ddIncementalChange.accessDispatch(this, -828785111);
        }
        return this.bubble;
    }

    /**
     * Stores the caller's Bubble reference, so later changes to that object are seen through this
     * bean.
     */
    public void setBubble(Bubble bubble) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2038587759, new Object[]{bubble})) {
            $ddIncementalChange.accessDispatch(this, -2038587759, bubble);
            return;
        }
        this.bubble = bubble;
    }

    /**
     * Read from the JSON key "conf". The field has no initializer, so it is null when that key is
     * absent.
     */
    public Config getConf() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 286529017, new Object[0])) {
            return (Config) $ddIncementalChange.accessDispatch(this, 286529017);
        }
        return this.conf;
    }

    public void setConf(Config conf) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 778016081, new Object[]{conf})) {
            $ddIncementalChange.accessDispatch(this, 778016081, conf);
            return;
        }
        this.conf = conf;
    }

    /**
     * The field starts as an empty string, but build() replaces it with the builder's value, which
     * is null when userPhone(...) was not called.
     */
    public String getUserPhone() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1588491116, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1588491116);
        }
        return this.userPhone;
    }

    /**
     * Writing the public field directly has the same effect on the value but never consults the
     * hook.
     */
    public void setUserPhone(String userPhone) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -111299086, new Object[]{userPhone})) {
            $ddIncementalChange.accessDispatch(this, -111299086, userPhone);
            return;
        }
        this.userPhone = userPhone;
    }

    /**
     * The initializer is the string "-1". It is kept and returned as a string; nothing here parses
     * it as a number.
     */
    public String getPid() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 580584388, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 580584388);
        }
        return this.pid;
    }

    public void setPid(String pid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 525490074, new Object[]{pid})) {
            $ddIncementalChange.accessDispatch(this, 525490074, pid);
            return;
        }
        this.pid = pid;
    }

    /**
     * A Gson-parsed bean whose JSON has no token key returns the empty string from its initializer
     * rather than null.
     */
    public String getToken() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1517115754, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1517115754);
        }
        return this.token;
    }

    /**
     * No trimming or validation; an empty or null token is stored unchanged.
     */
    public void setToken(String token) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1181040120, new Object[]{token})) {
            $ddIncementalChange.accessDispatch(this, -1181040120, token);
            return;
        }
        this.token = token;
    }

    /**
     * 返回用户头部状态，默认为空。status=0,为空字符表示没有权限，status=1,为1时表示未上传头像,
     * status=2,为2时表示成功,status=3,为3时表示未通过审核
     */
    public String getHeadStatus() {
        // Returned as the raw string with no mapping to the codes listed above, so callers compare
        // strings themselves. The field has no initializer, so it is null when the JSON lacks the
        // key.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1827432943, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1827432943);
        }
        return headStatus;
    }

    public void setHeadStatus(String headStatus) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1179169669, new Object[]{headStatus})) {
            $ddIncementalChange.accessDispatch(this, 1179169669, headStatus);
            return;
        }
        this.headStatus = headStatus;
    }

    /**
     * 返回用户的身份信息
     */
    public String getIdentity() {
        // Defaults to the empty string for a Gson-parsed bean and to null for a built bean with no
        // identity(...) call.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -926209723, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -926209723);
        }
        return identity;
    }

    public void setIdentity(String identity) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -612935215, new Object[]{identity})) {
            $ddIncementalChange.accessDispatch(this, -612935215, identity);
            return;
        }
        this.identity = identity;
    }

    /**
     * 返回用用户昵称
     */
    public String getNickName() {
        // No initializer, so it is null when absent from the JSON or not set on the builder.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -902037643, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -902037643);
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 136399265, new Object[]{nickName})) {
            $ddIncementalChange.accessDispatch(this, 136399265, nickName);
            return;
        }
        this.nickName = nickName;
    }

    /**
     * 返回用户头像地址
     */
    public String getUserHeadUrl() {
        // Returned exactly as received; no URL check or normalization happens here.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1491717173, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1491717173);
        }
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1399288947, new Object[]{userHeadUrl})) {
            $ddIncementalChange.accessDispatch(this, 1399288947, userHeadUrl);
            return;
        }
        this.userHeadUrl = userHeadUrl;
    }

    /**
     * 返回 0:表示手机未绑定  1:表示手机绑定
     */
    public int getFirst() {
        // The dispatched result is cast to Number and unboxed with intValue, so the hook may
        // return any numeric box; for example, a Long of 1 yields 1. A null result would throw
        // NullPointerException during unboxing. As a primitive, the field is 0 by default in both
        // the bean and the builder.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 122220660, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 122220660)).intValue();
        }
        return first;
    }

    public void setFirst(int first) {
        // The int is boxed with new Integer because the hook takes Object arguments. Each of the
        // two calls boxes separately, producing two distinct Integer objects with equal values.
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 268034222, new Object[]{new Integer(first)})) {
            $ddIncementalChange.accessDispatch(this, 268034222, new Integer(first));
            return;
        }
        this.first = first;
    }

    /**
     * 状态 ,1:有效
     */
    public String getStatus() {
        // The initializer is "1", but build() overwrites it with the builder's status, which is
        // null unless status(...) was called.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1904385297, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1904385297);
        }
        return status;
    }

    /**
     * Any string is accepted; no check against the value documented above.
     */
    public void setStatus(String status) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1585115781, new Object[]{status})) {
            $ddIncementalChange.accessDispatch(this, 1585115781, status);
            return;
        }
        this.status = status;
    }

    /**
     * This field is bound to the JSON key "integralAmount", not "userIntegral", so changing the
     * annotation breaks parsing even though the Java name stays the same. The balance stays a
     * String, "0" by default, and is never parsed.
     */
    public String getUserIntegral() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2146038772, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -2146038772);
        }
        return userIntegral;
    }

    /**
     * The value is stored as text; a caller doing arithmetic must parse it and handle a null or
     * non-numeric string.
     */
    public void setUserIntegral(String userIntegral) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 323611114, new Object[]{userIntegral})) {
            $ddIncementalChange.accessDispatch(this, 323611114, userIntegral);
            return;
        }
        this.userIntegral = userIntegral;
    }

    /**
     * 用户性别。性别代码：0 女；1 男；2 女，描述：女；3 男，描述：男。
     */
    public String getSex() {
        // The code is returned as a string with no initializer, so it is null when the key is
        // missing; mapping the code to a description is left to callers.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1884020681, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1884020681);
        }
        return sex;
    }

    public void setSex(String sex) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2017657803, new Object[]{sex})) {
            $ddIncementalChange.accessDispatch(this, -2017657803, sex);
            return;
        }
        this.sex = sex;
    }

    /**
     * 用户年龄
     */
    public String getAge() {
        // A string defaulting to "0"; no numeric conversion or range check is applied.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1353067728, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1353067728);
        }
        return age;
    }

    public void setAge(String age) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1297330162, new Object[]{age})) {
            $ddIncementalChange.accessDispatch(this, -1297330162, age);
            return;
        }
        this.age = age;
    }

    /**
     * 用户年级
     */
    public String getGrade() {
        // Also a string defaulting to "0", handled the same way as age.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1025873784, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1025873784);
        }
        return grade;
    }

    /**
     * Stores the string as given, including null.
     */
    public void setGrade(String grade) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 342224230, new Object[]{grade})) {
            $ddIncementalChange.accessDispatch(this, 342224230, grade);
            return;
        }
        this.grade = grade;
    }

    /**
     * Each chained method stores one value and returns this, unless the Builder's own hook takes
     * the call, in which case the chain continues with whatever accessDispatch returned, cast to
     * Builder. Methods may be called in any order and repeated; a later call for the same field
     * overwrites the earlier one.
     */
    public static final class Builder {

        /**
         * Separate from the outer class's field of the same name. build() still writes through the
         * outer setters, so those writes consult the outer hook, not this one.
         */
        static DDIncementalChange $ddIncementalChange;

        /**
         * These fields have no initializers, so every reference field not set before build() stays
         * null and replaces the bean's default. For example, new
         * Builder().token("t").build().getStatus() returns null, while a Gson-parsed bean missing
         * "status" returns "1".
         */
        private String token;
        private String identity;
        /**
         * Primitive, so first is 0 when first(...) is never called, matching the bean's own
         * default.
         */
        private int first;
        private String status;
        private String pid;
        private String nickName;
        private String userHeadUrl;
        private String userPhone;
        private String sex;
        private String age;
        private String grade;
        private String headStatus;
        private Integer qqBind;
        private Integer wechatBind;
        private Integer huaweiBind;
        private String userIntegral;
        private Bubble bubble;
        private Config conf;

        /**
         * Everything starts at Java defaults; no values are required before build().
         */
        public Builder() {
        }

        /**
         * set token
         */
        public Builder token(String val) {
            // Just assigns and returns this. Passing null is allowed and clears any value set by
            // an earlier call.
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1084054380, new Object[]{val})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, -1084054380, val);
            }
            token = val;
            return this;
        }

        /**
         * set identity
         */
        public Builder identity(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1242368239, new Object[]{val})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, 1242368239, val);
            }
            identity = val;
            return this;
        }

        /**
         * set first
         */
        public Builder first(int val) {
            // Boxes the int for the hook's Object array, as setFirst does.
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, 198784370, new Object[]{new Integer(val)})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, 198784370, new Integer(val));
            }
            first = val;
            return this;
        }

        /**
         * set status
         */
        public Builder status(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -139023813, new Object[]{val})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, -139023813, val);
            }
            status = val;
            return this;
        }

        /**
         * set pid
         */
        public Builder pid(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1432954946, new Object[]{val})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, 1432954946, val);
            }
            pid = val;
            return this;
        }

        /**
         * set nickName
         */
        public Builder nickName(String val) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, -1677279457, new Object[]{val})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, -1677279457, val);
            }
            nickName = val;
            return this;
        }

        /**
         * set userHeadUrl
         */
        public Builder userHeadUrl(String val) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, -69639095, new Object[]{val})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, -69639095, val);
            }
            userHeadUrl = val;
            return this;
        }

        /**
         * set userPhone
         */
        public Builder userPhone(String val) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, 2098075754, new Object[]{val})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, 2098075754, val);
            }
            userPhone = val;
            return this;
        }

        /**
         * set sex
         */
        public Builder sex(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1054734777, new Object[]{val})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, -1054734777, val);
            }
            sex = val;
            return this;
        }

        /**
         * set age
         */
        public Builder age(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 630294862, new Object[]{val})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, 630294862, val);
            }
            age = val;
            return this;
        }

        /**
         * set grade
         */
        public Builder grade(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1026586250, new Object[]{val})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, -1026586250, val);
            }
            grade = val;
            return this;
        }

        /**
         * The parameter shadows the field, hence the this. qualifier; the other methods avoid the
         * clash by naming their parameter val.
         */
        public Builder headStatus(String headStatus) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, 1734219835, new Object[]{headStatus})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, 1734219835, headStatus);
            }
            this.headStatus = headStatus;
            return this;
        }

        /**
         * Stores the Integer reference, which may be null; the bean's setter receives it unchanged
         * at build time.
         */
        public Builder qqBind(Integer qqBind) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1132287435, new Object[]{qqBind})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, 1132287435, qqBind);
            }
            this.qqBind = qqBind;
            return this;
        }

        public Builder wechatBind(Integer wechatBind) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, -1145007279, new Object[]{wechatBind})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, -1145007279, wechatBind);
            }
            this.wechatBind = wechatBind;
            return this;
        }

        public Builder huaweiBind(Integer huaweiBind) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, -687643438, new Object[]{huaweiBind})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, -687643438, huaweiBind);
            }
            this.huaweiBind = huaweiBind;
            return this;
        }

        public Builder userIntegral(String userIntegral) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, -649734474, new Object[]{userIntegral})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, -649734474, userIntegral);
            }
            this.userIntegral = userIntegral;
            return this;
        }

        /**
         * The Bubble reference is handed to the built bean as is, so one Bubble can end up shared
         * by several beans from the same builder.
         */
        public Builder bubble(Bubble bubble) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 795234479, new Object[]{bubble})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, 795234479, bubble);
            }
            this.bubble = bubble;
            return this;
        }

        /**
         * Like bubble, the Config reference is passed through without copying.
         */
        public Builder conf(Config conf) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -211930385, new Object[]{conf})) {
                return (Builder) $ddIncementalChange.accessDispatch(this, -211930385, conf);
            }
            this.conf = conf;
            return this;
        }

        /**
         * 构造实体类
         */
        public UserInfoBean build() {
            // Each call creates a new bean from the builder's current values, so one Builder can
            // produce several beans. Changing the builder afterwards does not alter beans already
            // built, though objects such as Bubble and Config are shared between them.
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 12731904, new Object[0])) {
                return (UserInfoBean) $ddIncementalChange.accessDispatch(this, 12731904);
            }
            return new UserInfoBean(this);
        }
    }

    /**
     * Field initializers run before this body, and each setter call then overwrites its field with
     * the builder's value. No default survives unless the outer hook intercepts that setter, in
     * which case the field keeps its initializer.
     */
    private UserInfoBean(Builder builder) {
        setToken(builder.token);
        setIdentity(builder.identity);
        setFirst(builder.first);
        setStatus(builder.status);
        setPid(builder.pid);
        setNickName(builder.nickName);
        setUserHeadUrl(builder.userHeadUrl);
        setUserPhone(builder.userPhone);
        setSex(builder.sex);
        setAge(builder.age);
        setGrade(builder.grade);
        setHeadStatus(builder.headStatus);
        setQqBind(builder.qqBind);
        setWechatBind(builder.wechatBind);
        setUserIntegral(builder.userIntegral);
        setBubble(builder.bubble);
        setConf(builder.conf);
        setHuaweiBind(builder.huaweiBind);
    }

    /**
     * Gson uses a public no-argument constructor when one exists, so the field initializers run
     * and supply defaults for keys missing from the JSON. BaseBean's no-argument constructor runs
     * implicitly first.
     */
    public UserInfoBean() {
    }
}
