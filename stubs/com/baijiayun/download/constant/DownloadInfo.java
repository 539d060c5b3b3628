// Stand-in for the BaiJia video download SDK's record of a downloaded video
// (com.baijiayun.download.constant.DownloadInfo): the ids and keys a player needs to ask for its info again.
package com.baijiayun.download.constant;

public class DownloadInfo {

    public long videoId;
    public String token;
    public String accessKey;
}
