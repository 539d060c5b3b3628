/*
 * Wraps an OkHttp response body so that every read of its content reports cumulative download
 * progress to a ProgressListener. Content type and length come from the wrapped body, while
 * source() builds one buffered source over a ForwardingSource that counts bytes as the consumer
 * pulls them. Progress is driven by whoever reads the body, so no reads means no callbacks. Each
 * method first asks PatchProxy whether a patch handles the call and returns that patch's result if
 * so.
 */
package com.quarizo.juvenile.upgrade.net;

import com.quarizo.juvenile.upgrade.utils.AppUpgradeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadResponseBody extends ResponseBody {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    /**
     * Created on the first source() call and reused afterwards, so all reads go through one
     * counting wrapper.
     */
    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8849, new Class[0], MediaType.class);
        if (proxyResult.isSupported) {
            return (MediaType) proxyResult.result;
        }
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8850, new Class[0], Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) (proxyResult.result)).longValue();
        }
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8851, new Class[0], BufferedSource.class);
        if (proxyResult.isSupported) {
            return (BufferedSource) proxyResult.result;
        }
        if (null == bufferedSource) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8852, new Class[]{Source.class}, Source.class);
        if (proxyResult.isSupported) {
            return (Source) proxyResult.result;
        }
        return new ForwardingSource(source) {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Running total for this wrapper; since source() caches its one wrapper, it covers the
            // whole download.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sink, new Long(byteCount)}, this, changeQuickRedirect, false, 8853, new Class[]{Buffer.class, Long.TYPE}, Long.TYPE);
                if (proxyResult.isSupported) {
                    return (Long) proxyResult.result;
                }
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                AppUpgradeLog.info("AppUpgrade", "totalBytesRead = " + totalBytesRead);
                // Called after every read, including the final one that returns -1 and passes done
                // = true with an unchanged total. For example, reads of 8192, 8192 and 1000 bytes
                // then -1 on a 17384-byte body report 8192, 16384, 17384 and 17384 with done; the
                // length is -1 when the wrapped body does not know it.
                progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                // The count is returned unchanged so the consumer sees the same stream it would
                // without the wrapper.
                return bytesRead;
            }
        };
    }

    public interface ProgressListener {
        void onProgress(long totalBytes, long contentLength, boolean done);
    }
}
