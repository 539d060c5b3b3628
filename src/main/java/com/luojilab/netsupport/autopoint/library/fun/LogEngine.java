package com.luojilab.netsupport.autopoint.library.fun;

/**
 * Where tracked events end: EventTracker hands each event to the engine as one query-string
 * record, queued (saveLog) or to be sent at once (saveInstantLog), and stamps it with the
 * engine's clock.
 */
public interface LogEngine {

    /**
     * Queued and instant records have one format; only how the engine handles them differs.
     */
    void saveLog(String record);

    void saveInstantLog(String record);

    /** The time an event is stamped with ("t"). */
    String getCurrentTime();
}
