/*
 * Callbacks for installing a patch: check start and result, a failed patch id check, missing dex
 * or patch files, unzip and signature failures, the target class, and success or failure.
 */
package com.luojilab.hotfix.apply.listener;

public interface PactchInstallListener {
    void checkPatchIdFail(String patchId, String message);

    void findDexFileFailFail(String path);

    void findPatchFileFail(String path);

    void onPatchCheckResult(int code, String patchId, String message);

    void onPatchCheckStart();

    void onPatchServiceStart();

    void patchFailed(Exception exception);

    /**
     * Since Exception is a subtype of Throwable, a caller passing an argument typed as Exception
     * gets the overload above instead of this one.
     */
    void patchFailed(Throwable throwable);

    void patchSuccess();

    void patchTargetClass(String className);

    void signatureSecurityCheckFail(int code);

    void unzipPatchFileFail();
}
