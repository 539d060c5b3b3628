/*
 * Reads the certificates of the patch archive and of the installed app through the package
 * manager, compares them as sets and reports a failed check to the install listener before
 * returning false. Order of certificates does not matter: both sides become strings, are sorted
 * and then compared.
 */
package com.luojilab.ddfix.patch.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.luojilab.ddfix.patch.listener.DefaultInstallListener;

import java.io.File;
import java.util.Arrays;

/**
 * Checks that a patch apk is signed with the app's own certificates before it is unpacked.
 * No readable signature in the patch -> PATCH_SIGNATURE_CHECK_FAILED; other certificates ->
 * PATCH_SIGNATURE_VERIFY_FAILED (both reported to the install listener).
 */
public class SignatureSecurityCheck {

    private final Context context;
    private final DefaultInstallListener installListener;

    public SignatureSecurityCheck(Context context, DefaultInstallListener installListener) {
        this.context = context;
        this.installListener = installListener;
    }

    @SuppressWarnings("deprecation")
    public boolean verifySignature(File patchFile) {
        Signature[] patchSignatures = null;
        Signature[] appSignatures = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Reads certificates from the archive without installing it; the result is null when
            // the file cannot be parsed.
            PackageInfo patchInfo = pm.getPackageArchiveInfo(patchFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (patchInfo != null) {
                patchSignatures = patchInfo.signatures;
            }
            PackageInfo appInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (appInfo != null) {
                appSignatures = appInfo.signatures;
            }
        } catch (Exception e) {
            patchSignatures = null;
        }
        // An empty app set passes this test, but sameSet then fails on the length difference.
        if (patchSignatures == null || patchSignatures.length == 0 || appSignatures == null) {
            installListener.signatureSecurityCheckFail(DefaultInstallListener.PATCH_SIGNATURE_CHECK_FAILED);
            return false;
        }
        if (!sameSet(patchSignatures, appSignatures)) {
            installListener.signatureSecurityCheckFail(DefaultInstallListener.PATCH_SIGNATURE_VERIFY_FAILED);
            return false;
        }
        return true;
    }

    private static boolean sameSet(Signature[] a, Signature[] b) {
        // Different counts fail at once, so a patch with one extra certificate is refused.
        if (a.length != b.length) {
            return false;
        }
        String[] x = new String[a.length];
        String[] y = new String[b.length];
        for (int i = 0; i < a.length; i++) {
            x[i] = a[i].toCharsString();
            y[i] = b[i].toCharsString();
        }
        // Sorting makes order irrelevant, e.g. {B, A} equals {A, B}; duplicates must match in
        // number too.
        Arrays.sort(x);
        Arrays.sort(y);
        return Arrays.equals(x, y);
    }
}
