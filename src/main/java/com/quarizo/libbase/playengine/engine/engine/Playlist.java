/*
 * Holds the album being played, its own copy of the album's entry list and a selected index, and
 * moves that index for playback. loadAlbum fills the list; next, previous and selectAudio move the
 * selection; getCurrentAudio reads it through getCurrentPosition, which falls back to a position
 * kept in PreferenceStore while nothing is selected. The core methods synchronize on the instance,
 * but setSelectedIndex and the list getters do not, and those getters hand out the live list, so
 * edits made through them bypass the lock.
 */
package com.quarizo.libbase.playengine.engine.engine;

import android.support.annotation.Nullable;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity;
import com.quarizo.libbase.utils.PreferenceStore;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drasazo.creator.AppDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;

public class Playlist implements Serializable {
    /**
     * Whenever PatchProxy.isSupport reports a replacement for a method through this hook, that
     * method returns what accessDispatch gives and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 2819880526L;
    /**
     * JSON uses the keys named here rather than the field names, so a field can be renamed, but
     * changing a key stops existing JSON from filling it.
     */
    @Expose
    @SerializedName("mAlbumEntity")
    private AlbumEntity album;
    /**
     * -1 means nothing is selected; other values index audioEntities, though setSelectedIndex
     * stores anything it is given.
     */
    @Expose
    @SerializedName("mSelected")
    private int selectedIndex = -1;

    @Expose
    @SerializedName("mAudioEntities")
    private ArrayList<AudioEntity> audioEntities = new ArrayList<>();

    public ArrayList<AudioEntity> getAudioEntities() {
        return audioEntities;
    }

    public AlbumEntity getAlbum() {
        return album;
    }

    /**
     * Accepts only a non-null album with at least one entry; anything else returns false and
     * changes nothing. On success the entries are copied into this list, so later changes to the
     * album's own list don't show here, and selectedIndex keeps its old value.
     */
    public synchronized boolean loadAlbum(AlbumEntity albumEntity) {
        if (PatchProxy.isSupport(new Object[]{albumEntity}, this, changeQuickRedirect, false, 10288, new Class[]{AlbumEntity.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{albumEntity}, this, changeQuickRedirect, false, 10288, new Class[]{AlbumEntity.class}, boolean.class);
        } else if (albumEntity != null && albumEntity.getAudioEntities().size() > 0) {
            clear();
            album = albumEntity;
            audioEntities.addAll(albumEntity.getAudioEntities());
            return true;
        } else {
            return false;
        }
    }

    public synchronized ArrayList<AudioEntity> getAudioList() {
        return this.audioEntities;
    }

    /**
     * Drops the album and the entries but not selectedIndex; afterwards isEmpty is true, so the
     * next getCurrentPosition call resets the index to -1.
     */
    public synchronized void clear() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10289, new Class[0], Void.TYPE)) {
            album = null;
            if (audioEntities != null) {
                audioEntities.clear();
            }

        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10289, new Class[0], Void.TYPE);
        }
    }


    /**
     * True when there is no album or no entries, so entries added through the live list without an
     * album still count as empty, and getSize then reports 0.
     */
    public synchronized boolean isEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10290, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10290, new Class[0], Boolean.TYPE);
        } else {
            boolean empty = album == null;
            empty = empty || audioEntities.size() <= 0;
            empty = empty || album == null;
            empty = empty || audioEntities.size() <= 0;
            return empty;
        }
    }

    @Nullable
    public synchronized AlbumEntity getCurrentAlbum() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10291, new Class[0], AlbumEntity.class)) {
            return (AlbumEntity)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10291, new Class[0], AlbumEntity.class);
        } else {
            return !this.isEmpty() ? this.album : null;
        }
    }

    public synchronized int getSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10292, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10292, new Class[0], Integer.TYPE);
        } else {
            return !this.isEmpty() ? this.audioEntities.size() : 0;
        }
    }

    /**
     * Advances the selection and returns that entry. With 3 entries: from -1 it returns entry 0;
     * from 2 the index becomes 3, is pulled back to 2 and null is returned, so calls at the end
     * keep returning null with the last entry still selected.
     */
    @Nullable
    public synchronized AudioEntity next() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10293, new Class[0], AudioEntity.class)) {
            return (AudioEntity)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10293, new Class[0], AudioEntity.class);
        } else {
            if (!this.isEmpty()) {
                ++this.selectedIndex;
                if (this.selectedIndex < this.getSize()) {
                    return this.selectedIndex >= 0 && this.selectedIndex <= this.getSize() ? this.audioEntities.get(this.selectedIndex) : null;
                }

                if (this.selectedIndex >= this.getSize()) {
                    this.selectedIndex = this.getSize() - 1;
                }

                return null;
            }

            return null;
        }
    }

    /**
     * Steps the selection back. From 0 the index drops to -1, is reset to 0 and null is returned.
     * An index past the end, say 9 with 3 entries, becomes 8, is clamped to 2, and entry 2 is
     * returned.
     */
    @Nullable
    public synchronized AudioEntity previous() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10294, new Class[0], AudioEntity.class)) {
            return (AudioEntity)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10294, new Class[0], AudioEntity.class);
        } else if (!this.isEmpty()) {
            --this.selectedIndex;
            if (this.selectedIndex >= this.getSize()) {
                this.selectedIndex = this.getSize() - 1;
            }
            if (this.selectedIndex > -1) {
                return this.audioEntities.get(this.selectedIndex);
            }

            this.selectedIndex = 0;
            return null;
        } else {
            return null;
        }
    }

    /**
     * With 3 entries this is true for index 2 or more, and false for an empty list.
     */
    public synchronized boolean isLast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10295, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10295, new Class[0], Boolean.TYPE);
        } else {
            return !this.isEmpty() && this.selectedIndex >= this.getSize() - 1;
        }
    }

    /**
     * An index outside 0..size-1, or an empty list, returns null and keeps the previous selection.
     */
    @Nullable
    public synchronized AudioEntity selectAudio(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10296, new Class[]{Integer.TYPE}, AudioEntity.class)) {
            return (AudioEntity) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10296, new Class[]{Integer.TYPE}, AudioEntity.class);
        } else if (!this.isEmpty() && index >= 0 && index < this.getSize()) {
            this.selectedIndex = index;
            return this.audioEntities.get(index);
        } else {
            return null;
        }
    }

    /**
     * An empty list resets the index to -1 and returns it. A non-empty list with nothing selected
     * returns the int stored under "key_play_position" without assigning it, so next() still
     * starts from entry 0.
     */
    public synchronized int getCurrentPosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10297, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10297, new Class[0], Integer.TYPE);
        } else {
            if (this.isEmpty()) {
                this.selectedIndex = -1;
            }

            if (this.selectedIndex == -1 && !this.isEmpty()) {
                PreferenceStore preferenceStore = new PreferenceStore(AppDelegate.getApplication(), "dd.juvenile.audio.speed");
                return preferenceStore.getInt("key_play_position");
            } else {
                return this.selectedIndex;
            }
        }
    }

    /**
     * With nothing selected this can return the entry at the stored position; a position of -1, or
     * one at or past the end, gives null.
     */
    @Nullable
    public synchronized AudioEntity getCurrentAudio() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10298, new Class[0], AudioEntity.class)) {
            return (AudioEntity)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10298, new Class[0], AudioEntity.class);
        } else {
            if (!this.isEmpty()) {
                int position = this.getCurrentPosition();
                return position != -1 && position < this.audioEntities.size() ? this.audioEntities.get(this.getCurrentPosition()) : null;
            } else {
                return null;
            }
        }
    }

    /**
     * No range check and no lock: a value at or past the end makes getCurrentAudio return null,
     * and -1 brings back the stored-position fallback.
     */
    public void setSelectedIndex(int selected) {
        this.selectedIndex = selected;
    }

    /**
     * The current entry; the same as getCurrentAudio.
     */
    @Nullable
    public AudioEntity getCurrent() {
        return getCurrentAudio();
    }

    @Nullable
    public AudioEntity getCurrentAudioEntity() {
        return getCurrentAudio();
    }

    @Nullable
    public AudioEntity getAudioEntity() {
        return getCurrentAudio();
    }

    /**
     * The entries of this list (the live list, not a copy).
     */
    public ArrayList<AudioEntity> getItems() {
        return audioEntities;
    }

    /**
     * This list as the data holder of its entries, for callers that read getData().getAudioEntities().
     */
    public Playlist getData() {
        return this;
    }

    @Nullable
    public AudioEntity moveToNext() {
        return next();
    }

    @Nullable
    public AudioEntity moveToPrevious() {
        return previous();
    }

    @Nullable
    public AudioEntity moveTo(int index) {
        return selectAudio(index);
    }

    /**
     * Makes this album's entries the list (as loadAlbum does; an album without entries is ignored).
     */
    public void setAlbum(AlbumEntity albumEntity) {
        loadAlbum(albumEntity);
    }

    /**
     * The entries as stored under the "mAudioEntities" name (the live list).
     */
    public ArrayList<AudioEntity> getmAudioEntities() {
        return audioEntities;
    }

    /**
     * Moves the entry at [from] to [to] (an index counted after its removal, so moving 1 to 3 in
     * [A,B,C,D] gives [A,C,D,B]); the entry being played stays the selected one. Indices outside the
     * list change nothing.
     */
    public synchronized void moveAudio(int from, int to) {
        int size = audioEntities.size();
        // to must also be below size: after the removal the list holds size-1 entries, and add
        // accepts indices up to that count.
        if (from < 0 || from >= size || to < 0 || to >= size || from == to) {
            return;
        }
        // The selected entry is remembered by object so its new index can be found: with B
        // selected at 1 in [A,B,C,D], moving 1 to 3 leaves selectedIndex at 3.
        AudioEntity current = selectedIndex >= 0 && selectedIndex < size ? audioEntities.get(selectedIndex) : null;
        AudioEntity moved = audioEntities.remove(from);
        audioEntities.add(to, moved);
        if (current != null) {
            selectedIndex = audioEntities.indexOf(current);
        }
    }
}
