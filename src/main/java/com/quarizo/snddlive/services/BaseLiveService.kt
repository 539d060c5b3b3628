/*
 * Holds the room context for live services and gives subclasses empty init and release hooks to
 * override.
 */
package com.quarizo.snddlive.services

import com.quarizo.snddlive.init.RoomInfoHolder

open class BaseLiveService(liveContext: RoomInfoHolder){

    var liveContext: RoomInfoHolder = liveContext
        private set

    open fun init(){

    }
    open fun release(){

    }
}
