/*
 * Holds one saved exercise draft as a Realm object: user, course, chapter and homework ids, the
 * typed text, and a list of ExerciseAudioImageBean entries, with Gson keys equal to the field
 * names. Each public getter or setter first asks the Robust PatchProxy whether a hot patch takes
 * over the call. If a patch handles it, the getter returns the patch's result or the setter skips
 * its write. Otherwise the call goes to the matching realmGet$ or realmSet$ method. On a plain
 * instance those methods just read or write the field, while a managed Realm proxy overrides them
 * to reach the database.
 */
package com.quarizo.core.models;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_quarizo_core_models_ExerciseDraftRealmBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 笔记草稿数据bean
 */

public class ExerciseDraftRealmBean extends RealmObject
        implements com_quarizo_core_models_ExerciseDraftRealmBeanRealmProxyInterface {

    /**
     * Every accessor hands this to PatchProxy.proxy, which uses it to decide whether a hot patch
     * replaces the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("userId")
    private String userId;
    /**
     * 课程id
     */
    @SerializedName("courseId")
    private String courseId;
    /**
     * 章节id
     */
    @SerializedName("chapterId")
    private String chapterId;

    /**
     * 作业ID
     */
    @SerializedName("scheduleWorkId")
    private String scheduleWorkId;

    @SerializedName("exerciseText")
    private String exerciseText;

    /**
     * A plain new instance holds null here until setAudioImageBeans is called, because neither a
     * field initializer nor the constructor creates a list.
     */
    @SerializedName("audioImageBeans")
    private RealmList<ExerciseAudioImageBean> audioImageBeans;

    /**
     * A managed proxy must have its Realm context injected before any accessor runs. A plain
     * instance created with new is not a RealmObjectProxy and skips this step.
     */
    public ExerciseDraftRealmBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUserId() {
        // Every getter follows this pattern: the empty Object[] and Class[] describe a call with
        // no arguments, and String.class names the expected return type.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3308, new Class[0],
                String.class);
        // When a patch claims the call, its result is cast and returned, and the Realm value is
        // never read.
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        // Setters pass their argument in the Object[] and its type in the Class[]. If a patch
        // handles the call, the write is skipped entirely and the stored value stays as it was.
        if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 3309,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$userId(userId);
    }

    public String getCourseId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3310, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$courseId();
    }

    public void setCourseId(String courseId) {
        if (PatchProxy.proxy(new Object[]{courseId}, this, changeQuickRedirect, false, 3311,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$courseId(courseId);
    }

    public String getChapterId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3312, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$chapterId();
    }

    public void setChapterId(String chapterId) {
        if (PatchProxy.proxy(new Object[]{chapterId}, this, changeQuickRedirect, false, 3313,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$chapterId(chapterId);
    }

    public String getScheduleWorkId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3314, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$scheduleWorkId();
    }

    public void setScheduleWorkId(String scheduleWorkId) {
        if (PatchProxy.proxy(new Object[]{scheduleWorkId}, this, changeQuickRedirect, false, 3315,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$scheduleWorkId(scheduleWorkId);
    }

    public String getExerciseText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3316, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$exerciseText();
    }

    public void setExerciseText(String exerciseText) {
        if (PatchProxy.proxy(new Object[]{exerciseText}, this, changeQuickRedirect, false, 3317,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$exerciseText(exerciseText);
    }

    public RealmList<ExerciseAudioImageBean> getAudioImageBeans() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3318, new Class[0],
                RealmList.class);
        if (result.isSupported) {
            // The patched value is cast to a raw RealmList, so its element type is not checked at
            // this point.
            return (RealmList) result.result;
        }
        return realmGet$audioImageBeans();
    }

    public void setAudioImageBeans(RealmList<ExerciseAudioImageBean> audioImageBeans) {
        if (PatchProxy.proxy(new Object[]{audioImageBeans}, this, changeQuickRedirect, false, 3319,
                new Class[]{RealmList.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioImageBeans(audioImageBeans);
    }

    /**
     * On a plain instance these realm accessors only touch the field. A managed Realm proxy
     * overrides them so that values are read from and written to the database.
     */
    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$courseId() {
        return courseId;
    }

    @Override
    public void realmSet$courseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public String realmGet$chapterId() {
        return chapterId;
    }

    @Override
    public void realmSet$chapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    @Override
    public String realmGet$scheduleWorkId() {
        return scheduleWorkId;
    }

    @Override
    public void realmSet$scheduleWorkId(String scheduleWorkId) {
        this.scheduleWorkId = scheduleWorkId;
    }

    @Override
    public String realmGet$exerciseText() {
        return exerciseText;
    }

    @Override
    public void realmSet$exerciseText(String exerciseText) {
        this.exerciseText = exerciseText;
    }

    /**
     * This returns the list as a raw RealmList, and getAudioImageBeans passes it on as
     * RealmList<ExerciseAudioImageBean> through an unchecked conversion.
     */
    @Override
    public RealmList realmGet$audioImageBeans() {
        return audioImageBeans;
    }

    @Override
    public void realmSet$audioImageBeans(RealmList audioImageBeans) {
        this.audioImageBeans = audioImageBeans;
    }


}
