/*
 * Most download callbacks only log. When no patch exists for the version, the local patch is
 * wiped; a successfully fetched file replaces the old patch and is loaded at once. Both actions go
 * through the PatchManager singleton.
 */
package com.luojilab.ddfix.patch.listener;

import com.luojilab.ddfix.patch.PatchManager;
import com.luojilab.ddfix.patch.log.PatchLog;

public class DefaultPatchLoaderListener implements  PatchLoaderLinstener {
    @Override
    public void onLoadPatchInfoStart() {

        PatchLog.i("start load patch info from net ");
    }

    @Override
    public void onLoadPatchFileStart() {
        PatchLog.i("start load patch file  ");

    }


    /**
     * Nothing is cleaned, so a stored patch loaded earlier stays active.
     */
    @Override
    public void onNoNewPatch(String version) {

        PatchLog.i("there is no new patch ");
    }

    @Override
    public void onNoPatchFound(String version) {

        PatchLog.i("get patchinfo sucess,but there is no patch with version "+version );
        PatchLog.i("clean local patch for that the local patch is Expired");

        PatchManager.getInstance().cleanPatch(null);
    }

    @Override
    public void onLoaderPatchSuccess(String patchPathFile) {

        PatchLog.i("get patch file success : " + patchPathFile);

        // Cleaning comes first and excludes the new file from deletion; because the name is
        // non-null, preferences stay. Old redirects are reset before performLoadPatch picks up the
        // kept archive.
        PatchManager. getInstance().cleanPatch(patchPathFile);
        PatchManager. getInstance().performLoadPatch();

    }

    @Override
    public void onLoaderPatchFailed(Throwable e) {

        // The error is neither logged nor acted on; any patch already applied stays in place.
        PatchLog.i("get patch file failed : ");
    }

    @Override
    public void onLoaderPatchInfoSuccess(String patchMd5, String patchUrl) {

        PatchLog.i("get patch info success ,  patchMd5 is "+patchMd5+" ,  patchUrl is "+patchUrl );
    }

    @Override
    public void onLoaderPatchInfoFailed(Throwable e) {
        PatchLog.i("get patch info failed : " ,e);

    }
}
