/*
 * Eight persisted fields, each with a getter and a setter: four Id strings (user, course, chapter,
 * schedule work), the path, duration as a long, mimeType as an int and pictureType as a String.
 */
package io.realm;

/**
 * Accessor contract of ExerciseAudioImageBean: one realmGet$/realmSet$ pair per persisted field.
 */
public interface com_quarizo_core_models_ExerciseAudioImageBeanRealmProxyInterface {
    public String realmGet$chapterId();
    public String realmGet$courseId();
    public long realmGet$duration();
    /**
     * mimeType is an int while pictureType is a String; each setter takes the same type its getter
     * returns.
     */
    public int realmGet$mimeType();
    public String realmGet$path();
    public String realmGet$pictureType();
    public String realmGet$scheduleWorkId();
    public String realmGet$userId();
    public void realmSet$chapterId(String value);
    public void realmSet$courseId(String value);
    public void realmSet$duration(long value);
    public void realmSet$mimeType(int value);
    public void realmSet$path(String value);
    public void realmSet$pictureType(String value);
    public void realmSet$scheduleWorkId(String value);
    public void realmSet$userId(String value);
}
