/*
 * Event carrying a public int score; the field's default 0 is replaced by the constructor
 * argument.
 */
package com.quarizo.libbase.event;

import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class ScoreGetEvent extends BaseEvent {


    public int score = 0;//是否有积分获得

    public ScoreGetEvent(Class<?> eventClazz, int score) {
        super(eventClazz);
        this.score = score;
    }

    static DDIncementalChange $ddIncementalChange;
}
