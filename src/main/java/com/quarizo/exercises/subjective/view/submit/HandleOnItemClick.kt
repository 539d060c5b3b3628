/*
 * Callbacks for deleting a media item by position and previewing one.
 */
package com.quarizo.exercises.subjective.view.submit

import com.luck.picture.lib.entity.LocalMedia

interface HandleOnItemClick {
    fun delByPositon(position: Int)
    fun preview(item: LocalMedia)
}
