/*
 * Read-only pairing of a user id with that user's muted flag.
 */
package com.quarizo.snddlive.model.stream

interface IGCIMoutedStatus{

    val userId: String

    val moutedState : Boolean

}
