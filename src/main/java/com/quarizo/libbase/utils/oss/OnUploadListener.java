/*
 * Callback contract for OssUploader uploads: byte progress, success with the object key, and
 * failure with a client and/or service exception.
 */
package com.quarizo.libbase.utils.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface OnUploadListener {
    public void onUploadSuccess(String objectKey);

    /**
     * Either argument may be null; a failed credential request passes only a ClientException.
     */
    public void   onUploadFailure(ClientException clientException,ServiceException serviceException);

    public void onUploadProgress(long currentSize,long totalSize);
}
