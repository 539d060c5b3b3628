/*
 * Event that passes its class argument to BaseEvent and carries a public url string, assigned from
 * the constructor argument and writable afterwards.
 */
package com.quarizo.libbase.event;

import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class CirclePlayButtonEvent extends BaseEvent {

    public String url;

    public CirclePlayButtonEvent(Class<?> eventClazz, String url) {

        super(eventClazz);

        this.url = url;
    }

    static DDIncementalChange $ddIncementalChange;
}
