/*
 * Holds one media record, with a path, a duration, an int mimeType code, a picture type and
 * several ids, as a Realm object whose public fields Gson fills by their @SerializedName keys.
 * Callers reach the fields directly, since there are no public getters or setters. The
 * realmGet$/realmSet$ pairs are the points a Realm proxy subclass can override. Nothing is seeded,
 * so strings start null and numbers start at 0.
 */
package com.quarizo.core.models;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import io.realm.RealmObject;
import io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ExerciseAudioImageBean extends RealmObject implements com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("chapterId")
    public String chapterId;
    @SerializedName("courseId")
    public String courseId;
    @SerializedName("duration")
    public long duration;
    /**
     * An int code rather than a MIME type string; nothing in this class gives its values a
     * meaning.
     */
    @SerializedName("mimeType")
    public int mimeType;
    @SerializedName("path")
    public String path;
    @SerializedName("pictureType")
    public String pictureType;
    @SerializedName("scheduleWorkId")
    public String scheduleWorkId;
    @SerializedName("userId")
    public String userId;

    /**
     * Sets no defaults, so when Gson or Realm build the object without some keys, those strings
     * stay null and duration and mimeType stay 0.
     */
    public ExerciseAudioImageBean() {
        // On a Realm proxy subclass, the object context is injected here before any accessor can
        // run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A plain field read on this class; a Realm proxy subclass can override it to serve its own
     * value.
     */
    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public String realmGet$chapterId() {
        return this.chapterId;
    }

    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public String realmGet$courseId() {
        return this.courseId;
    }

    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public long realmGet$duration() {
        return this.duration;
    }

    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public int realmGet$mimeType() {
        return this.mimeType;
    }

    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public String realmGet$path() {
        return this.path;
    }

    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public String realmGet$pictureType() {
        return this.pictureType;
    }

    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public String realmGet$scheduleWorkId() {
        return this.scheduleWorkId;
    }

    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public String realmGet$userId() {
        return this.userId;
    }

    /**
     * A plain field write that stores the value as given, with null or an empty string accepted
     * unchanged.
     */
    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public void realmSet$chapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public void realmSet$courseId(String courseId) {
        this.courseId = courseId;
    }

    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public void realmSet$duration(long duration) {
        this.duration = duration;
    }

    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public void realmSet$mimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public void realmSet$pictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public void realmSet$scheduleWorkId(String scheduleWorkId) {
        this.scheduleWorkId = scheduleWorkId;
    }

    /**
     * Like the other realmSet$ methods, it assigns the field directly, with no check on the value.
     */
    @Override // io.realm.com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
