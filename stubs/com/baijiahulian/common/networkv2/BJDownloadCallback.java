// Stand-in for the BaiJia common network client's download callback
// (com.baijiahulian.common.networkv2.BJDownloadCallback).
package com.baijiahulian.common.networkv2;

import java.io.File;

public interface BJDownloadCallback {

    void onFailure(HttpException e);

    void onProgress(long total, long write);

    void onDownloadFinish(BJResponse response, File saveFile);
}
