/*
 * Saves the playback state and metadata of an on-demand video into a DDVideoEntity record of a
 * Realm, through the shared instance from getInstance. saveVideoEntity tries three targets in
 * order: the record for this video and the current user, then any record for this video, then an
 * entity from realm.a. The first one found gets the caller's fields and the current time. All the
 * work runs in one try block, and its finally closes the realm.
 */
package com.quarizo.bizwidget.demandplayer.model;

import com.quarizo.core.models.DDVideoEntity;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.utils.realmmanagers.RealmQueries;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import io.realm.Realm;

public class DemandVideoSaver {
    /**
     * Set once by getInstance and never cleared in this class.
     */
    private static DemandVideoSaver instance;
    public static ChangeQuickRedirect changeQuickRedirect;



    /**
     * The lock is taken only while instance is still null. The second null check stops two threads
     * that both passed the first check from creating two objects.
     */
    public static DemandVideoSaver getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 420, new Class[0], DemandVideoSaver.class);
        if (proxy.isSupported) {
            return (DemandVideoSaver) proxy.result;
        }
        if (instance == null) {
            synchronized (DemandVideoSaver.class) {
                if (instance == null) {
                    instance = new DemandVideoSaver();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the given entity's values into a Realm record rather than storing the passed object
     * itself.
     */
    public void saveVideoEntity(final DDVideoEntity videoEntity) {
        if (PatchProxy.proxy(new Object[]{videoEntity}, this, changeQuickRedirect, false, 422, new Class[]{DDVideoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        Realm realm = RealmQueries.Companion.getRealm();
        try {
            realm.c();
            // 先按视频和当前用户查找
            DDVideoEntity userEntity = (DDVideoEntity) realm.b(DDVideoEntity.class).a("videoId", videoEntity.getVideoId()).a("userId", UserManager.getUserId()).b();
            // A record saved earlier by the current user for this video is updated in place, and
            // its video id is left as found.
            if (userEntity != null) {
                // Appending "" turns each value into a string, so a null source is stored as the
                // text "null" rather than null.
                userEntity.setModulePid(videoEntity.getModulePid() + "");
                userEntity.setModuleTitle(videoEntity.getModuleTitle() + "");
                userEntity.setSectionPid(videoEntity.getSectionPid() + "");
                userEntity.setTitle(videoEntity.getTitle() + "");
                userEntity.setIfBuy(videoEntity.getIfBuy());
                // The access time is always the moment of saving, never a value from the caller.
                userEntity.setLastAccessTime(System.currentTimeMillis());
                userEntity.setVideoType(videoEntity.getVideoType());
                userEntity.setUserId(UserManager.getUserId());
                userEntity.setInitPicture(videoEntity.getInitPicture() + "");
                userEntity.setLogoUrl(videoEntity.getLogoUrl() + "");
                userEntity.setStartVideo(videoEntity.getStartVideo() + "");
                userEntity.setEndVideo(videoEntity.getEndVideo() + "");
                userEntity.setSerialNumber(videoEntity.getSerialNumber());
                userEntity.setPartnerId(videoEntity.getPartnerId());
                userEntity.setToken(videoEntity.getToken() + "");
                userEntity.setCurrentPosition(videoEntity.getCurrentPosition());
                userEntity.setDuration(videoEntity.getDuration());
            } else {
                // 再只按视频查找
                DDVideoEntity videoOnlyEntity = (DDVideoEntity) realm.b(DDVideoEntity.class).a("videoId", videoEntity.getVideoId()).b();
                // A record of this video under another user is rewritten with the current user's
                // id, so the next save for this user matches the first query.
                if (videoOnlyEntity != null) {
                    videoOnlyEntity.setModulePid(videoEntity.getModulePid() + "");
                    videoOnlyEntity.setModuleTitle(videoEntity.getModuleTitle() + "");
                    videoOnlyEntity.setSectionPid(videoEntity.getSectionPid() + "");
                    videoOnlyEntity.setTitle(videoEntity.getTitle() + "");
                    videoOnlyEntity.setIfBuy(videoEntity.getIfBuy());
                    videoOnlyEntity.setLastAccessTime(System.currentTimeMillis());
                    videoOnlyEntity.setVideoType(videoEntity.getVideoType());
                    videoOnlyEntity.setUserId(UserManager.getUserId() + "");
                    videoOnlyEntity.setInitPicture(videoEntity.getInitPicture() + "");
                    videoOnlyEntity.setLogoUrl(videoEntity.getLogoUrl() + "");
                    videoOnlyEntity.setStartVideo(videoEntity.getStartVideo() + "");
                    videoOnlyEntity.setEndVideo(videoEntity.getEndVideo() + "");
                    videoOnlyEntity.setSerialNumber(videoEntity.getSerialNumber());
                    videoOnlyEntity.setPartnerId(videoEntity.getPartnerId());
                    videoOnlyEntity.setToken(videoEntity.getToken() + "");
                    videoOnlyEntity.setCurrentPosition(videoEntity.getCurrentPosition());
                    videoOnlyEntity.setDuration(videoEntity.getDuration());
                } else {
                    // Only this branch sets videoId, since the other two records already match it.
                    // A null result is skipped without writing anything.
                    DDVideoEntity entity = realm.a(DDVideoEntity.class);
                    if (entity != null) {
                        entity.setModulePid(videoEntity.getModulePid() + "");
                        entity.setModuleTitle(videoEntity.getModuleTitle() + "");
                        entity.setSectionPid(videoEntity.getSectionPid() + "");
                        entity.setTitle(videoEntity.getTitle() + "");
                        entity.setIfBuy(videoEntity.getIfBuy());
                        entity.setLastAccessTime(System.currentTimeMillis());
                        entity.setVideoType(videoEntity.getVideoType());
                        entity.setUserId(UserManager.getUserId());
                        entity.setInitPicture(videoEntity.getInitPicture() + "");
                        entity.setLogoUrl(videoEntity.getLogoUrl() + "");
                        entity.setStartVideo(videoEntity.getStartVideo() + "");
                        entity.setEndVideo(videoEntity.getEndVideo() + "");
                        entity.setSerialNumber(videoEntity.getSerialNumber());
                        entity.setPartnerId(videoEntity.getPartnerId());
                        entity.setToken(videoEntity.getToken() + "");
                        entity.setCurrentPosition(videoEntity.getCurrentPosition());
                        entity.setDuration(videoEntity.getDuration());
                        entity.setVideoId(videoEntity.getVideoId());
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a null argument, is logged and swallowed, so the
            // caller gets no sign that saving failed.
            Logger.e(e, "");
        } finally {
            // realm.d() runs only when realm.b() is true. close runs on every path, including
            // after an exception.
            if (realm.b()) {
                realm.d();
            }
            realm.close();
        }
    }


}
