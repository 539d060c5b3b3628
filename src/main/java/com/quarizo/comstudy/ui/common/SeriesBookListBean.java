/*
 * Reuses ClassRoomHomeListAudioBean's fields unchanged as a separate type and adds only the static
 * change hook.
 */
package com.quarizo.comstudy.ui.common;

import com.quarizo.libcard.models.ClassRoomHomeListAudioBean;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class SeriesBookListBean extends ClassRoomHomeListAudioBean {
    static DDIncementalChange $ddIncementalChange;
}
