// Stand-in for NoHttp (com.yanzhenjie.nohttp), which is not served: one file to download: url, target
// folder and file name; deleteOld replaces an existing file. Can be cancelled.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;

public class DownloadRequest {

    final String url;
    final RequestMethod method;
    final File file;
    final boolean range;
    final boolean deleteOld;
    private volatile boolean canceled;

    public DownloadRequest(String url, RequestMethod method, String fileFolder, String filename, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.method = method;
        this.file = new File(fileFolder, filename);
        this.range = isRange;
        this.deleteOld = isDeleteOld;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String url() {
        return url;
    }
}
