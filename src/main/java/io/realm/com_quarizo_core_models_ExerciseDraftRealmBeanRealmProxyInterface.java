/*
 * Six persisted fields, each with a getter and a setter in field order: four Id strings, the
 * exerciseText and audioImageBeans, a raw RealmList.
 */
package io.realm;

/**
 * Accessor contract of ExerciseDraftRealmBean: one realmGet$/realmSet$ pair per persisted field.
 */
public interface com_quarizo_core_models_ExerciseDraftRealmBeanRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$courseId();
    public void realmSet$courseId(String value);
    public String realmGet$chapterId();
    public void realmSet$chapterId(String value);
    public String realmGet$scheduleWorkId();
    public void realmSet$scheduleWorkId(String value);
    public String realmGet$exerciseText();
    public void realmSet$exerciseText(String value);
    /**
     * The raw RealmList carries no element type, so callers cast each element themselves.
     */
    public RealmList realmGet$audioImageBeans();
    public void realmSet$audioImageBeans(RealmList value);
}
