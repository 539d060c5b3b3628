/*
 * Read-only width and height contract for a live video frame size.
 */
package com.quarizo.snddlive.model.stream

interface IGCILiveVideoSize{

    val width : Int

    val height : Int

}
