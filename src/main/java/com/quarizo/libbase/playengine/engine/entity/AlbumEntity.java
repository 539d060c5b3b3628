/*
 * Carries an album's id, source, name, image and its list of entries; Playlist.loadAlbum copies
 * that list. The Gson annotations set the JSON keys. Both entry setters append to the existing
 * list instead of replacing it, so a caller that wants a fresh list has to call clear first.
 */
package com.quarizo.libbase.playengine.engine.entity;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumEntity extends BaseItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("albumId")
    private long albumId;
    @Expose
    @SerializedName("albumFrom")
    private int albumFrom;
    @Expose
    @SerializedName("albumName")
    private String albumName;
    @Expose
    @SerializedName("albumImg")
    private String albumImg;
    @Expose
    @SerializedName("audioEntities")
    private ArrayList<AudioEntity> audioEntities = new ArrayList<>();

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public int getAlbumFrom() {
        return albumFrom;
    }

    public void setAlbumFrom(int albumFrom) {
        this.albumFrom = albumFrom;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumImg() {
        return albumImg;
    }

    public void setAlbumImg(String albumImg) {
        this.albumImg = albumImg;
    }

    public ArrayList<AudioEntity> getAudioEntities() {
        return audioEntities;
    }

    /**
     * Appends every element of the argument in order, so passing the same list twice doubles the
     * entries; a null argument makes addAll throw NullPointerException.
     */
    public void setAudioEntities(List<AudioEntity> audioEntities) {
        if (!PatchProxy.isSupport(new Object[]{audioEntities}, this, changeQuickRedirect, false, 10301, new Class[]{List.class}, Void.TYPE)) {
            this.audioEntities.addAll(audioEntities);
        } else {
            PatchProxy.accessDispatch(new Object[]{audioEntities}, this, changeQuickRedirect, false, 10301, new Class[]{List.class}, Void.TYPE);
        }
    }

    /**
     * Appends one entry at the end; ArrayList also accepts null here.
     */
    public void setAudioEntity(AudioEntity audioEntity) {
        if (!PatchProxy.isSupport(new Object[]{audioEntity}, this, changeQuickRedirect, false, 10302, new Class[]{AudioEntity.class}, Void.TYPE)) {
            this.audioEntities.add(audioEntity);
        } else {
            PatchProxy.accessDispatch(new Object[]{audioEntity}, this, changeQuickRedirect, false, 10302, new Class[]{AudioEntity.class}, Void.TYPE);
        }
    }

    /**
     * Empties only the entry list; id, source, name and image stay as they were.
     */
    public void clear() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10303, new Class[0], Void.TYPE)) {
            this.audioEntities.clear();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10303, new Class[0], Void.TYPE);
        }
    }
}
