/*
 * Holds an audio id and type that other classes can read but only this class can set.
 */
package com.quarizo.juvenile.business.player.bean

import com.quarizo.libbase.BaseBean

class PlayerItem : BaseBean() {

    var audioId: String? = null
        private set
    var audioType: String? = null
        private set

}
