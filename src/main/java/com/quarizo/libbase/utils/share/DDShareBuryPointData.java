/*
 * Carries the values of one share tracking event as a set of strings filled in through a Builder.
 * Callers set fields on the Builder through its setters or their alias methods, then build()
 * copies every Builder field into a new instance through the private constructor. Three getters,
 * getSharePageType, getSourceFrom and getLogType, substitute a fixed default when their field is
 * null or empty. The remaining getters return the stored value as is, which is null when it was
 * never set.
 */
package com.quarizo.libbase.utils.share;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DDShareBuryPointData {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields are package-private, so code in this package can read or change them directly,
     * bypassing the getters and their defaults.
     */
    String orientation;
    String id;
    String type;
    String event;
    String cancelEvent;
    String title;
    String status;
    String sharePageType;
    /**
     * The empty-string initializer never survives construction: the constructor copies
     * builder.hostAndPath, which is null unless setHostAndPath was called.
     */
    String hostAndPath = "";
    String sourceFrom;
    String logType;
    String flag;

    /**
     * Copies each Builder field one to one at build() time, so later calls on the same Builder do
     * not change an instance that was already built.
     */
    private DDShareBuryPointData(Builder builder) {
        event = builder.event;
        id = builder.id;
        type = builder.type;
        status = builder.status;
        title = builder.title;
        orientation = builder.orientation;
        cancelEvent = builder.cancelEvent;
        sharePageType = builder.sharePageType;
        hostAndPath = builder.hostAndPath;
        sourceFrom = builder.sourceFrom;
        logType = builder.logType;
        flag = builder.flag;
    }

    /** The builder's flag (null unless set). */
    public String getFlag() {
        return flag;
    }

    public String getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getCancelEvent() {
        return cancelEvent;

    }

    public String getSharePageType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11198, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.isEmpty treats null and "" alike, so both an unset and an empty page type
        // report "native"; for example, pageId("") followed by build() gives "native".
        if (TextUtils.isEmpty(sharePageType)) {
            return "native";
        } else {
            return sharePageType;
        }
    }

    public String getSourceFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11199, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Follows the same rule as the page type: a null or empty value falls back to "app".
        if (TextUtils.isEmpty(sourceFrom)) {
            return "app";
        } else {
            return sourceFrom;
        }
    }

    public String getLogType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11200, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty value falls back to a fixed default label string.
        if (TextUtils.isEmpty(logType)) {
            return "课程";
        } else {
            return logType;
        }
    }

    public String getHostAndPath() {
        return hostAndPath;
    }

    /**
     * Mutable collector: each setter stores its argument and returns this so that calls can be
     * chained, and any field left unset stays null.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String event;
        private String id;
        private String type;
        private String status;
        private String title;
        private String orientation;
        private String cancelEvent;
        private String sharePageType;
        private String hostAndPath;
        private String sourceFrom;
        private String logType;

        public Builder setEvent(String event) {
            this.event = event;
            return this;
        }

        public Builder setSharePageType(String sharePageType) {
            this.sharePageType = sharePageType;
            return this;
        }

        public Builder setHostAndPath(String hostAndPath) {
            this.hostAndPath = hostAndPath;
            return this;
        }

        public Builder setSourceFrom(String sourceFrom) {
            this.sourceFrom = sourceFrom;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setStatus(String status) {
            this.status = status;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOrientation(String orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setCancelEvent(String cancelEvent) {
            this.cancelEvent = cancelEvent;
            return this;
        }

        public Builder setLogType(String logType) {
            this.logType = logType;
            return this;
        }

        /** Kotlin callers' short names: event, id, type, status, orientation = the setters. */
        public Builder event(String event) {
            // Each alias delegates to its setter, so an alias and its setter write the same field
            // and the last call wins.
            return setEvent(event);
        }

        public Builder id(String id) {
            return setId(id);
        }

        public Builder type(String type) {
            return setType(type);
        }

        public Builder status(String status) {
            return setStatus(status);
        }

        public Builder orientation(String orientation) {
            return setOrientation(orientation);
        }

        /** Kotlin callers' names: eventName = event, contentId = id, contentType = type, pageId = share page type. */
        public Builder eventName(String eventName) {
            return setEvent(eventName);
        }

        public Builder contentId(String contentId) {
            return setId(contentId);
        }

        public Builder contentType(String contentType) {
            return setType(contentType);
        }

        /** The content's state (the live share sends "0"), kept as the status. */
        public Builder contentStatus(String contentStatus) {
            return setStatus(contentStatus);
        }

        public Builder pageId(String pageId) {
            return setSharePageType(pageId);
        }

        // ---- the names the course detail screen uses ----

        /** The shared course's id. */
        public Builder courseId(String courseId) {
            // courseId, contentId, id and setId all write the id field, so whichever is called
            // last wins; for example, id("a").courseId("b") builds with id "b".
            return setId(courseId);
        }

        /** The purchase state ("1" bought), kept as the status. */
        public Builder ifBuy(String ifBuy) {
            // ifBuy, contentStatus, status and setStatus share the status field, with the same
            // rule that the last call wins.
            return setStatus(ifBuy);
        }

        /** An extra flag of the share ("1" for a video lecture); kept in the data as flag. */
        public Builder flag(String flag) {
            // flag has no setX form; this is its only setter, and the constructor copies its value
            // into the data's flag field.
            this.flag = flag;
            return this;
        }

        /**
         * Although it is declared after the methods, this is an ordinary field like the rest and
         * stays null until flag() is called.
         */
        private String flag;

        /**
         * build() may be called more than once; each call creates a new instance from the
         * Builder's current values.
         */
        public DDShareBuryPointData build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11201,
                    new Class[0], DDShareBuryPointData.class);
            if (result.isSupported) {
                return (DDShareBuryPointData) result.result;
            }
            return new DDShareBuryPointData(this);
        }
    }
}
