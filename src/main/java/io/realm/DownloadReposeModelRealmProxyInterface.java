/*
 * Declares getter and setter pairs for a download record of 28 fields: task and audio identifiers,
 * status, source URL and local file path, start and end times, progress and size, and ten String
 * fields named ParamsTemp0 to ParamsTemp9.
 */
package io.realm;

public interface DownloadReposeModelRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public long realmGet$taskId();
    public void realmSet$taskId(long value);
    public long realmGet$audioIndex();
    public void realmSet$audioIndex(long value);
    public String realmGet$audioId();
    public void realmSet$audioId(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$audioUrl();
    public void realmSet$audioUrl(String value);
    public String realmGet$audioFilePath();
    public void realmSet$audioFilePath(String value);
    public String realmGet$albumInfo();
    public void realmSet$albumInfo(String value);
    public String realmGet$audioInfo();
    public void realmSet$audioInfo(String value);
    public int realmGet$audioType();
    public void realmSet$audioType(int value);
    /**
     * The end-time pair is spelled downLoadEndTime with a capital L while the start-time pair is
     * downloadStartTime; callers must use each name exactly as declared or the call will not
     * compile.
     */
    public long realmGet$downLoadEndTime();
    public void realmSet$downLoadEndTime(long value);
    public long realmGet$downloadStartTime();
    public void realmSet$downloadStartTime(long value);
    /**
     * downloadProgress and audioSize are float here, while AudioEntityRealmProxyInterface declares
     * audioSize as int; copying a size across needs a cast that drops the fraction, so 3.7f
     * becomes 3.
     */
    public float realmGet$downloadProgress();
    public void realmSet$downloadProgress(float value);
    public float realmGet$audioSize();
    public void realmSet$audioSize(float value);
    public int realmGet$audioLength();
    public void realmSet$audioLength(int value);
    public String realmGet$audioTitle();
    public void realmSet$audioTitle(String value);
    public String realmGet$albumId();
    public void realmSet$albumId(String value);
    public String realmGet$audioPPT();
    public void realmSet$audioPPT(String value);
    /**
     * The ten ParamsTemp fields all have the String type, and nothing in this interface gives any
     * of them a fixed meaning, so what they hold depends on the callers that set them.
     */
    public String realmGet$ParamsTemp0();
    public void realmSet$ParamsTemp0(String value);
    public String realmGet$ParamsTemp1();
    public void realmSet$ParamsTemp1(String value);
    public String realmGet$ParamsTemp2();
    public void realmSet$ParamsTemp2(String value);
    public String realmGet$ParamsTemp3();
    public void realmSet$ParamsTemp3(String value);
    public String realmGet$ParamsTemp4();
    public void realmSet$ParamsTemp4(String value);
    public String realmGet$ParamsTemp5();
    public void realmSet$ParamsTemp5(String value);
    public String realmGet$ParamsTemp6();
    public void realmSet$ParamsTemp6(String value);
    public String realmGet$ParamsTemp7();
    public void realmSet$ParamsTemp7(String value);
    public String realmGet$ParamsTemp8();
    public void realmSet$ParamsTemp8(String value);
    public String realmGet$ParamsTemp9();
    public void realmSet$ParamsTemp9(String value);
}
