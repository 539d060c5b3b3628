package com.quarizo.libbase.playengine.engine.engine;

import com.quarizo.core.models.AudioEntity;

import java.util.ArrayList;

/**
 * A playlist built from home-page rows (see PlayListUtils); its entries are also read as the
 * "v2016" entry list.
 */
public class PlayList extends Playlist {
    /**
     * Keep this value. Java serialization rejects data written with a different serialVersionUID.
     */
    private static final long serialVersionUID = 2819880527L;

    public ArrayList<AudioEntity> getV2016AudioEntities() {
        // Returns whatever getAudioEntities returns.
        return getAudioEntities();
    }
}
