/*
 * Playback room data that Gson fills on top of VideoItem. It holds links to the signal files, a
 * packaged signal with its MD5 and size, a map of PPT files and the default and fallback CDN
 * hosts.
 */
package com.ixtavan.player.playback.bean;

import com.baijiahulian.player.bean.VideoItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class PBRoomData extends VideoItem {

    /**
     * Has no SerializedName, so Gson matches it only to a JSON key spelled offlineVideoPath.
     */
    public String offlineVideoPath;

    @SerializedName("signal")
    public Signal signal;

    public HashMap<String, String> pptFiles;

    @Expose
    public PBDownloadInfo pbDownloadInfo;

    /**
     * Keys must match the field names exactly, for example chatFileInfo; chat is an array of
     * several files.
     */
    public static class Signal {
        public FileUrl all;
        public FileUrl[] chat;
        public FileUrl expressionDir;
        public FileUrl expression;
        public FileUrl command;
        public FileUrl chatFileInfo;
    }

    public static class FileUrl {
        public String url;
        public String name;
        public File localFile;
    }

    @SerializedName("package_signal")
    public PackageSignal packageSignal;

    public static class PackageSignal {
        @SerializedName("package_url")
        public String packageUrl;
        @SerializedName("package_md5")
        public String packageMD5;
        @SerializedName("package_size")
        public long packageSize;
    }

    @SerializedName("partner_config")
    public PartnerConfig partnerConfig;

    public static class PartnerConfig {
        @SerializedName("cdn_host_default")
        public String cdnHostDefault;
        @SerializedName("cdn_host_fallbacks")
        public List<String> cdnHostFallbacks;
    }
}
