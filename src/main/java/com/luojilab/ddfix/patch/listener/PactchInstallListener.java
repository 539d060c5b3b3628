/*
 * Callbacks that PatchManager invokes while checking the stored patch and installing one, from the
 * check result through each failure point to patchSuccess or patchFailed.
 */
package com.luojilab.ddfix.patch.listener;

public interface PactchInstallListener {



    void onPatchCheckStart();


    /**
     * PatchManager passes one of DefaultInstallListener's PATCH_CHECK codes as checkReuslt.
     */
    void onPatchCheckResult(int checkReuslt,String tarPatchId,String curPatchId);

    void onPatchServiceStart();

    void findPatchFileFail(String parPath);

    void signatureSecurityCheckFail(int checkResult);

    void unzipPatchFileFail();

    void findDexFileFailFail(String parPath);

    void checkPatchIdFail(String appPatchId,String currentPatchId);

    void patchTargetClass(String fixClassName);

    void patchSuccess();

    void patchFailed(Exception e);
    void patchFailed(Throwable e);


}
