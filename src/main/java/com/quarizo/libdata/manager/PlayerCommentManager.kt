/*
 * Opens the private preferences file for player comments and keeps one editor for it plus the key
 * name player_comment.
 */
package com.quarizo.libdata.manager

import android.content.Context

class PlayerCommentManager(context: Context) {
    private val preferences = context.getSharedPreferences("dd_sp_file_player_comment", Context.MODE_PRIVATE)
    private val editor = preferences.edit()

    private val playerCommentKey = "player_comment"
}
