/*
 * Callbacks for loading a patch and its info, reporting each start, success and failure, and the
 * cases where no patch or no new patch is found.
 */
package com.luojilab.hotfix.apply.listener;

public interface PatchLoaderLinstener {
    void onLoadPatchFileStart();

    void onLoadPatchInfoStart();

    void onLoaderPatchFailed(Throwable throwable);

    void onLoaderPatchInfoFailed(Throwable throwable);

    void onLoaderPatchInfoSuccess(String patchId, String patchInfo);

    void onLoaderPatchSuccess(String patchPath);

    void onNoNewPatch(String message);

    void onNoPatchFound(String message);
}
