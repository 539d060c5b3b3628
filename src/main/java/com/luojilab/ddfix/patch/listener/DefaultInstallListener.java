/*
 * Every callback except onPatchCheckResult only logs. onPatchCheckResult acts: it wipes the stored
 * patch when its id differs from the requested one and loads it at once when the ids match. It
 * calls into the PatchManager singleton, so this work runs synchronously inside loadPatch before
 * the download starts.
 */
package com.luojilab.ddfix.patch.listener;

import com.luojilab.ddfix.patch.PatchManager;
import com.luojilab.ddfix.patch.log.PatchLog;

public class DefaultInstallListener implements  PactchInstallListener {



    /**
     * The first two codes go to signatureSecurityCheckFail and the last three to
     * onPatchCheckResult, which PatchManager.loadPatch passes.
     */
    public static final int PATCH_SIGNATURE_CHECK_FAILED=601;
    public static final int PATCH_SIGNATURE_VERIFY_FAILED=602;
    public static final int PATCH_CHECK_NO_PATCH=603;
    public static final int PATCH_CHECK_OTHER_VERSION_PATCH=604;
    public static final int PATCH_CHECK_SAME_VERSION_SAME_PATCHID=605;



    @Override
    public void onPatchCheckStart() {
        PatchLog.i("start check local patch  ");

    }

    @Override
    public void onPatchCheckResult(int result, String tarPathId,String curPatchId) {

        // Unknown codes fall to the empty default and are ignored.
        switch (result) {


            case PATCH_CHECK_NO_PATCH: {

                PatchLog.i("there is no any patch local ");
                PatchLog.i("check for patch with PatchId : "+tarPathId);

            }
            break;

            case PATCH_CHECK_OTHER_VERSION_PATCH: {

                PatchLog.i("there is old patch local with different PatchId :"+curPatchId+", curPatchId is "+tarPathId);
                PatchLog.i("clean pacth local  ");
                // A full wipe resets redirected classes, deletes files and clears the stored id
                // before the download that follows.
                PatchManager.getInstance().cleanPatch(null);

                PatchLog.i("check for new version ");

            }
            break;

            case PATCH_CHECK_SAME_VERSION_SAME_PATCHID: {

                PatchLog.i("there is old patch local with  same PatchId : "+tarPathId);
                PatchLog.i("load old patch first ");

                // The stored patch is applied now, before the network check; if it fails,
                // performLoadPatch itself calls cleanPatch(null).
                PatchManager.getInstance().performLoadPatch();
                PatchLog.i("check for update ");

            }
            break;



            default:

        }

    }

    @Override
    public void onPatchServiceStart() {

        PatchLog.i("start patch!!!  ");

    }

    @Override
    public void findPatchFileFail(String path) {


        PatchLog.e("error: not found any apk/dex pathfile in  "+path);


    }

    @Override
    public void signatureSecurityCheckFail(int result) {

            // Codes other than the two signature constants are ignored.
            switch (result){

                case PATCH_SIGNATURE_CHECK_FAILED:{

                    PatchLog.e("error: signature check failed");

                }

                break;

                case PATCH_SIGNATURE_VERIFY_FAILED:{

                    PatchLog.e("error: signature verify failed, the patch file should user the same signature with app");

                }
                break;

                default:
            }

    }

    @Override
    public void unzipPatchFileFail() {

        PatchLog.e("error: unzipPatchFileFail");
    }

    @Override
    public void findDexFileFailFail(String path) {

        PatchLog.e("error: not found any .dex file in  "+path);

    }

    @Override
    public void checkPatchIdFail(String appPatchId,String currentPatchId) {
        PatchLog.e("error: check patchid fail , appPatchId is  "+appPatchId+", but currentpatchid is "+currentPatchId);

    }

    @Override
    public void patchTargetClass(String fixClassName) {


        PatchLog.i("patching  class  "+fixClassName);

    }

    @Override
    public void patchSuccess() {


        PatchLog.i("patch  sucess!!!!  ");
    }

    /**
     * There are two overloads because PatchManager's catch blocks pass both Exception and
     * Throwable; both log the same way.
     */
    @Override
    public void patchFailed(Exception e) {

        PatchLog.e("patch  failed!!!!  ", e);

    }

    @Override
    public void patchFailed(Throwable e) {

        PatchLog.e("patch  failed!!!!  ", e);
    }
}
