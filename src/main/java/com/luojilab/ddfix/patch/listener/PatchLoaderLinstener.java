/*
 * Callbacks that PatchManager.loadPatch hands to PatchDownLoader for the patch-info and patch-file
 * stages; the default implementation cleans or loads patches in response to them.
 */
package com.luojilab.ddfix.patch.listener;

public interface PatchLoaderLinstener {


    void onLoadPatchInfoStart();

    void onLoadPatchFileStart();

    void onNoNewPatch(String version);

    void onNoPatchFound(String version);

    void onLoaderPatchSuccess(String patchPathFile);

    void onLoaderPatchFailed(Throwable e);

    void onLoaderPatchInfoSuccess(String patchMd5,String patchUrl);

    void onLoaderPatchInfoFailed(Throwable e);

}
