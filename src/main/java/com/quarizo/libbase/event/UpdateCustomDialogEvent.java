/*
 * Event that hands the given class to the BaseEvent constructor.
 */
package com.quarizo.libbase.event;

public class UpdateCustomDialogEvent extends BaseEvent {
    public UpdateCustomDialogEvent(Class<?> aClass) {
        super(aClass);
    }
}
