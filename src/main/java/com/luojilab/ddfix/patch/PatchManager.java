/*
 * Applies hot-fix patches at run time. A patch archive in app-private storage has its signature
 * checked, is unzipped, and has the id in its file names matched against the expected patch id;
 * its dex is then loaded with a DexClassLoader. A patch-loader class inside that dex lists
 * replacement classes, and each one is written into the static $ddIncementalChange field of its
 * target class. loadPatch compares the stored patch id in SharedPreferences, lets the install
 * listener clean or load, and then hands off to PatchDownLoader; loadPatchFileFromSdk copies a
 * given file in and loads it. The context and directories are static state set by init, so init
 * must run before cleanPatch or performLoadPatch.
 */
package com.luojilab.ddfix.patch;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.luojilab.ddfix.patch.listener.DefaultInstallListener;
import com.luojilab.ddfix.patch.listener.DefaultPatchLoaderListener;
import com.luojilab.ddfix.patch.log.PatchLog;
import com.luojilab.ddfix.patch.utils.PatchDownLoader;
import com.luojilab.ddfix.patch.utils.SignatureSecurityCheck;
import com.luojilab.ddfix.patch.utils.Utils;
import com.luojilab.ddfix.patchbase.AbstractPatchLoader;
import com.luojilab.ddfix.patchbase.annotation.ClassReplace;
import com.luojilab.ddfix.patchbase.utils.EnhancedReflectUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Set;

import org.json.JSONObject;

public class PatchManager {


    public static  final String UNKONWN_PATCH_ID="unKnown";

    /**
     * Set by init; cleanPatch reads preferences through it, so it is null until loadPatch or
     * loadPatchFileFromSdk has run.
     */
    private static Context mContext;

    /**
     * Under getFilesDir(), DIR holds the downloaded or copied patch archive, DEX_SRC holds its
     * unzipped contents and PATCH holds the DexClassLoader's optimized output.
     */
    private final static String DIR = "ddpatch";
    private final static String PATCH = "patch";
    private final static String DEX_SRC = "dex_src";


    /**
     * PATCH_ID holds the id of the stored patch, which loadPatch compares with the requested id;
     * cleanPatch(null) clears both keys.
     */
    public static final String SP_NAME = "ddfix";
    public static final String PATCH_ID = "patch_id";
    public static final String SP_PATCH_MD5 = "patch_md5";

    /**
     * Loaded by name from the patch dex and cast to AbstractPatchLoader. If the patch lacks it,
     * loading fails with ClassNotFoundException and performLoadPatch then cleans up.
     */
    private static  String appPatchLoaderName="com.luojilab.ddfix.patchbuild.patchinfo.AppPatchLoaderImpl";


    /**
     * Eager singleton; both default listeners call back into it through getInstance.
     */
    private static PatchManager instance = new PatchManager();

    /**
     * Null until performLoadPatchImpl first builds it; cleanPatch resets redirected classes only
     * when it is set.
     */
    private DexClassLoader dexClassLoader;

    /**
     * Shared by every method and assigned in init.
     */
    private static File apkPath, apkUnzipPath, optDexPath;
    /**
     * Expected patch id; performLoadPatchImpl rejects an archive whose file-name id differs from
     * it.
     */
    private static String patchId;

    /**
     * Both setters ignore null, so these fields are never null.
     */
    private DefaultInstallListener installListener=new DefaultInstallListener();
    private DefaultPatchLoaderListener loaderListener=new DefaultPatchLoaderListener();

    private PatchManager() {

    }

    public static PatchManager getInstance() {

        return instance;
    }

    /**
     * Runs at each load entry point, so a new appPatchId replaces the previous one; the three
     * working directories are created only if absent.
     */
    private void init(Context context, String appPatchId) {

        mContext = context;
        patchId = appPatchId;
        apkPath = new File(mContext.getFilesDir(), DIR);
        if (!apkPath.exists()) {
            apkPath.mkdirs();
        }

        apkUnzipPath = new File(mContext.getFilesDir(), DEX_SRC);
        if (!apkUnzipPath.exists()) {
            apkUnzipPath.mkdirs();
        }

        optDexPath = new File(mContext.getFilesDir(), PATCH);
        if (!optDexPath.exists()) {
            optDexPath.mkdirs();
        }
    }


    /**
     * Any exception or error, including one thrown by a listener, is reported to
     * installListener.patchFailed rather than thrown to the caller.
     */
    public void loadPatch(final Context application, final String appPatchId, JSONObject jsonObject, final String appCurVersion){


        try {
            init(application,appPatchId);

            // An empty id stops here, after the directories have already been created.
            if (TextUtils.isEmpty(patchId)||application==null){
                return;
            }

                //check for patch in local
                installListener.onPatchCheckStart();

                SharedPreferences sharePreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

                // have a check for local patch file
                String curPath = sharePreferences.getString(PATCH_ID,null);
                // There are three outcomes: nothing stored, a different id (e.g. stored "7",
                // requested "8"), or the same id. The default listener cleans in the second case
                // and loads the stored patch in the third, synchronously and before the download
                // below.
                if (curPath==null){
                    installListener.onPatchCheckResult(DefaultInstallListener.PATCH_CHECK_NO_PATCH, appPatchId,curPath);
                }
                else if (!appPatchId.equals(curPath)){
                    installListener.onPatchCheckResult(DefaultInstallListener.PATCH_CHECK_OTHER_VERSION_PATCH, appPatchId,curPath);
                }else {

                    installListener.onPatchCheckResult(DefaultInstallListener.PATCH_CHECK_SAME_VERSION_SAME_PATCHID,appPatchId,curPath);
                }



            // Runs even when the stored patch matched, so a newer patch can still be found;
            // apkPath is given as the downloader's directory.
            PatchDownLoader patchDownLoader =new PatchDownLoader(jsonObject,appCurVersion,mContext,appPatchId,
                                                                 loaderListener,apkPath);
            patchDownLoader.loadPatchFromNetwork();

        } catch (Exception e) {
            e.printStackTrace();

            installListener.patchFailed(e);
        }catch (Throwable e){
            e.printStackTrace();

            installListener.patchFailed(e);

        }
    }


    /**
     * Returns silently if the path is empty or the file is missing. Otherwise it deletes the
     * working files without resetting preferences or redirected classes, copies the file into
     * apkPath as patch.apk and loads it.
     */
    public void loadPatchFileFromSdk(Context application, String sdkPatchPath, String appPatchId) {

        PatchLog.i("sdkPatch is "+sdkPatchPath);
        init(application,appPatchId);

        if (TextUtils.isEmpty(sdkPatchPath)){

            return;
        }
        File inputFile=new File(sdkPatchPath);
        if (!inputFile.exists()){

            return;
        }

        PatchLog.i("begin clean file ");
        cleanPatchFile(null);

        PatchLog.i("inputFile  is "+inputFile.getName()+"--"+inputFile.length());
        Utils.copy(inputFile,new File(apkPath,"patch.apk"));

        for (File file:apkPath.listFiles()){

            PatchLog.i("file in apkPath is "+file.getName()+"--"+file.length());

        }
        performLoadPatch();
    }



    /**
     * Reads the id from the name of the first file in apkUnzipPath that starts with "patchid". The
     * name is split on runs of hyphens (regex "-*-") and the fifth part is the id, e.g.
     * "patchid-a-b-c-42" gives 42. Fewer than five parts, no such file, or no directory all yield
     * "unKnownPatchId". Which matching file counts as first depends on listFiles order, which is
     * unspecified.
     */
    private String getPatchId(){

        String appPatchId="unKnownPatchId";
        if (apkUnzipPath==null){

            return appPatchId;
        }

        // only the first "patchid" file is considered
        for (File file : apkUnzipPath.listFiles()) {
            if (!file.getName().startsWith("patchid")) {
                continue;
            }
            String names[] = file.getName().split("-*-");
            if (names.length > 4) {
                appPatchId = names[4];
            }
            break;
        }
        if (appPatchId==null){

            appPatchId="unKnownPatchId";
        }

        return appPatchId;
    }

    /**
     * Uses the same parsing as getPatchId but returns the third part, e.g. "patchid-a-b-c-42"
     * gives b. It still needs more than four parts and otherwise returns "unKnownApplicationId".
     */
    private String getApplicationId(File apkUnzipPath){

        String appPatchId="unKnownApplicationId";
        if (apkUnzipPath==null){

            return appPatchId;
        }

        // only the first "patchid" file is considered
        for (File file : apkUnzipPath.listFiles()) {
            if (!file.getName().startsWith("patchid")) {
                continue;
            }
            String names[] = file.getName().split("-*-");
            if (names.length > 4) {
                appPatchId = names[2];
            }
            break;
        }
        if (appPatchId==null){

            appPatchId="unKnownApplicationId";
        }

        return appPatchId;
    }



    /**
     * Empties all three working directories and passes excludeFileName only for apkPath, so a
     * freshly fetched archive can be kept. It leaves preferences and redirected classes alone.
     */
    private void cleanPatchFile(String excludeFileName){

        Utils.deleteAllFilesOfDir(apkPath,excludeFileName,false);
        Utils.deleteAllFilesOfDir(apkUnzipPath,null,false);
        Utils.deleteAllFilesOfDir(optDexPath,null,false);
        PatchLog.i("clean patch files success ");
    }

    /**
     * resets the patched classes and removes the patch files
     */
    public void cleanPatch(String existPathFileName) {
        // The outer catch keeps cleanup from throwing into callers such as performLoadPatch and
        // the listeners.
        try{

            try {

                // Undoes performLoadPatchImpl's redirection: the same patch-loader listing is read
                // and each target's $ddIncementalChange is set back to null. It is skipped if no
                // patch dex has been loaded in this process.
                if (dexClassLoader != null) {
                    AbstractPatchLoader patchesInfo = (AbstractPatchLoader) Class.forName(appPatchLoaderName, true, dexClassLoader).newInstance();
                    Set<String> patchedClasses = patchesInfo.getPatchedClasses();
                    for (String patchedClassName : patchedClasses) {
                        Class<?> patchClass = dexClassLoader.loadClass(patchedClassName);
                        ClassReplace classReplace = patchClass.getAnnotation(ClassReplace.class);

                        if (classReplace != null) {
                            String fixClassName = classReplace.toFixClass().getName();
                            // The target class comes from the host class loader, the same loader
                            // performLoadPatchImpl used when it set the field.
                            Class<?> genClazz = getClass().getClassLoader().loadClass(fixClassName);
                            Field changeQuickRedirectField = genClazz.getDeclaredField("$ddIncementalChange");
                            changeQuickRedirectField.setAccessible(true);
                            changeQuickRedirectField.set(null, null);
                        }
                    }
                    PatchLog.i("clean loadded patch success ");

                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            // Files are removed even if the reset above failed, because those reflection
            // exceptions are only printed.
            cleanPatchFile(existPathFileName);
            // A null name means a full wipe, so the stored id and md5 are removed too (putString
            // with null removes the key). When a name is given, as with a kept download, the
            // preferences stay.
            if (existPathFileName==null){

                SharedPreferences sharePreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                sharePreferences.edit().putString(PATCH_ID,null).commit();
                sharePreferences.edit().putString(SP_PATCH_MD5,null).commit();
            }

            PatchLog.i("clean patch success ");
        }catch (Throwable e){

            e.printStackTrace();
        }

    }






    /**
     * Loads whatever patch is in apkPath. On any failure, cleanPatch(null) resets classes already
     * redirected, deletes all patch files and clears the stored id, so a half-applied patch does
     * not persist.
     */
    public void performLoadPatch() {

        if (!performLoadPatchImpl()){
            cleanPatch(null);
        }
    }


    public boolean performLoadPatchImpl() {

        try {
            installListener.onPatchServiceStart();

            File apkFile=null;
            // listFiles order is unspecified, so with several candidates the file chosen is
            // arbitrary.
            for (File file : apkPath.listFiles()) {
                if (file.getName().endsWith(".apk")||file.getName().endsWith(".dex")){

                    apkFile=file;
                    break;
                }
            }
            if (apkFile==null){
                installListener.findPatchFileFail(apkPath.getAbsolutePath());
                return false;
            }

            PatchLog.i("start  SignatureSecurityCheck");

            SignatureSecurityCheck checkForSignature=new SignatureSecurityCheck(mContext,installListener);
            boolean signatureCheckResult=checkForSignature.verifySignature(apkFile);
            // On a false result this method returns without a listener call of its own.
            if (!signatureCheckResult){
                return false;
            }

            PatchLog.i("start unzip  apkFile");

            try {
                Utils.unZip(apkFile.getAbsolutePath(),apkUnzipPath.getAbsolutePath());
            } catch (Exception e) {

                // All three directories are emptied here, and performLoadPatch's cleanPatch then
                // runs as well.
                cleanPatchFile(null);
                installListener.unzipPatchFileFail();
                return false;
            }


            String currentPatchId=getPatchId();

            // patchId is the id given to init; a mismatch, such as expected "42" against file-name
            // id "41", rejects the archive.
            if (!patchId.equals(currentPatchId)){

                installListener.checkPatchIdFail(patchId,currentPatchId);
                return false;
            }

            //load class

            String zipPath = null;
            for (File file : apkUnzipPath.listFiles()) {
                if (file.getName().endsWith(".dex")) {

                    zipPath = apkUnzipPath.getAbsolutePath()+"/"+file.getName();
                    break;
                }
            }

            if (TextUtils.isEmpty(zipPath)){

                installListener.findDexFileFailFail(apkUnzipPath.getAbsolutePath());
                return false;
            }

            // Old optimized files are deleted so that the directory holds only the output for the
            // dex loaded next.
            for (File optFile : optDexPath.listFiles()) {
                optFile.delete();
            }


            // Assigned before the redirect loop, so if the loop throws midway, cleanPatch can walk
            // the same listing and reset the classes already redirected. The host class loader is
            // the parent, so patch code can reference app classes.
            dexClassLoader = new DexClassLoader(zipPath, optDexPath.getAbsolutePath(),
                                                null, getClass().getClassLoader());

            AbstractPatchLoader patchesInfo = (AbstractPatchLoader) Class.forName(appPatchLoaderName, true, dexClassLoader).newInstance();
            Set<String> patchedClasses = patchesInfo.getPatchedClasses();
            for (String patchedClassName : patchedClasses) {
                Class<?> patchClass = dexClassLoader.loadClass(patchedClassName);
                ClassReplace classReplace = patchClass.getAnnotation(ClassReplace.class);

                // Classes without @ClassReplace are loaded but not wired. For the rest, one
                // instance of the patch class is stored in the target's static $ddIncementalChange
                // field, which cleanPatch later sets back to null.
                if (classReplace != null) {
                    Object fixObject = patchClass.newInstance();

                    String fixClassName = classReplace.toFixClass().getName();
                    Class<?> genClazz = getClass().getClassLoader().loadClass(fixClassName);
                    Field changeQuickRedirectField = genClazz.getDeclaredField("$ddIncementalChange");
                    changeQuickRedirectField.setAccessible(true);
                    changeQuickRedirectField.set(null, fixObject);
                    installListener.patchTargetClass(fixClassName);

                }
            }

            installListener.patchSuccess();
            return true;

        } catch (ClassNotFoundException e) {
            e.printStackTrace();

            installListener.patchFailed(e);
        } catch (InstantiationException e) {
            e.printStackTrace();

            installListener.patchFailed(e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();

            installListener.patchFailed(e);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();

            installListener.patchFailed(e);
        } catch (Exception e) {
            e.printStackTrace();

            installListener.patchFailed(e);
        } catch (Throwable e) {
            e.printStackTrace();

            installListener.patchFailed(e);

        }

        return false;

    }


    public DefaultPatchLoaderListener getLoaderListener() {
        return loaderListener;
    }

    /**
     * Null is ignored. PatchDownLoader gets this field when loadPatch runs, so a change applies to
     * later loadPatch calls.
     */
    public void setLoaderListener(DefaultPatchLoaderListener loaderListener) {

        if (loaderListener!=null){

            this.loaderListener = loaderListener;
        }
    }

    public DefaultInstallListener getInstallListener() {
        return installListener;
    }

    /**
     * Null is ignored; the field is read at each use, so a replacement applies from the next
     * callback.
     */
    public void setInstallListener(DefaultInstallListener installListener) {

        if (installListener!=null){

            this.installListener = installListener;
        }
    }

    /**
     * One switch sets both the log output and the reflection helper's isThrowable flag; both are
     * static, so the setting is process-wide.
     */
    public void isDebug(boolean isDebug){

        PatchLog.isLogOpen=isDebug;
        EnhancedReflectUtils.isThrowable=isDebug;

    }
}
