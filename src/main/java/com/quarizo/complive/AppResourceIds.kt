/*
 * Holds the app's R ids in nested objects by kind, so code that reaches resources by a stable name
 * reads them here instead of importing R. Each entry is a @JvmField val on a Kotlin object, so
 * Java code reads it as a static field, such as AppResourceIds.ViewIds.tvTitle, with no INSTANCE
 * or getter. Each value is read once, when its nested object is first used.
 */
package com.quarizo.complive

/**
 * The resource ids the live screens look up by name, grouped by kind (views, layouts, art,
 * colours, strings); each one is the app's R value.
 */
object AppResourceIds {
    /**
     * View ids, for findViewById on the live screens' layouts; they belong to the player top bar,
     * the screen-cast and share menus, the seek bar and the lesson cards.
     */
    object ViewIds {
        @JvmField val bjScreenMenu = R.id.bjScreenMenu
        @JvmField val bjShareMenu = R.id.bjShareMenu
        @JvmField val bjplayer_duration_tx = R.id.bjplayer_duration_tx
        @JvmField val bjplayer_top_back_vertical_btn = R.id.bjplayer_top_back_vertical_btn
        @JvmField val bjplayer_top_title_screen_tv = R.id.bjplayer_top_title_screen_tv
        @JvmField val bjplayer_top_title_share_tv = R.id.bjplayer_top_title_share_tv
        @JvmField val bjplayer_top_title_tv = R.id.bjplayer_top_title_tv
        @JvmField val btnClassRoom = R.id.btnClassRoom
        @JvmField val flCover = R.id.flCover
        @JvmField val ivCover = R.id.ivCover
        @JvmField val ivMask = R.id.ivMask
        @JvmField val ivTip = R.id.ivTip
        @JvmField val ll_screen_middle = R.id.ll_screen_middle
        @JvmField val ll_screen_progress = R.id.ll_screen_progress
        @JvmField val progress = R.id.progress
        @JvmField val rlScreenMenu = R.id.rlScreenMenu
        @JvmField val rlShareMenu = R.id.rlShareMenu
        @JvmField val screenExit = R.id.screenExit
        @JvmField val screen_current_pos_duration_tx = R.id.screen_current_pos_duration_tx
        @JvmField val screen_current_pos_tx = R.id.screen_current_pos_tx
        @JvmField val screen_devic = R.id.screen_devic
        @JvmField val screen_duration_tx = R.id.screen_duration_tx
        @JvmField val screen_load = R.id.screen_load
        @JvmField val screen_orientation_switch_btn = R.id.screen_orientation_switch_btn
        @JvmField val screen_seekbar = R.id.screen_seekbar
        @JvmField val screen_top_view = R.id.screen_top_view
        @JvmField val screen_video_player_btn = R.id.screen_video_player_btn
        @JvmField val tvCountDown = R.id.tvCountDown
        @JvmField val tvDate = R.id.tvDate
        @JvmField val tvIsLast = R.id.tvIsLast
        @JvmField val tvStudyDate = R.id.tvStudyDate
        @JvmField val tvTitle = R.id.tvTitle
        @JvmField val tvVideoTime = R.id.tvVideoTime
    }
    /**
     * Layout ids, for LayoutInflater.inflate: the un-done fragment, its card items, the load-more
     * footer and the player parts.
     */
    object LayoutIds {
        @JvmField val bjplayer_layout_center_frame_switch_loading = R.layout.bjplayer_layout_center_frame_switch_loading
        @JvmField val fragment_un_done = R.layout.fragment_un_done
        @JvmField val include_screen_player = R.layout.include_screen_player
        @JvmField val item_done_card = R.layout.item_done_card
        @JvmField val item_tip_card = R.layout.item_tip_card
        @JvmField val item_un_done_normal_card = R.layout.item_un_done_normal_card
        @JvmField val item_un_done_special_card = R.layout.item_un_done_special_card
        @JvmField val layout_item_load_more = R.layout.layout_item_load_more
    }
    /**
     * Despite the object's name, the entries here are of three kinds: a mipmap, a drawable and
     * three colour ids. A caller must use the lookup that matches each id's kind, for example a
     * colour getter for black_de.
     */
    object DrawableIds {
        @JvmField val bg_video_uploading = R.mipmap.bg_video_uploading
        /**
         * dd_base_bg_tag_grey appears both here and in ColorIds and holds the same R.color value
         * in both.
         */
        @JvmField val black_de = R.color.black_de
        @JvmField val btn_bg_little_disable = R.drawable.btn_bg_little_disable
        @JvmField val dd_base_bg_tag_grey = R.color.dd_base_bg_tag_grey
        @JvmField val transparent = R.color.transparent
    }
    /**
     * Art for the player controls. The play/pause pair and the full-screen/exit pair are each
     * meant to be swapped by state, and two of them are mipmaps, not drawables.
     */
    object Drawables {
        @JvmField val bj_tv_screen_play_yellow = R.drawable.bj_tv_screen_play_yellow
        @JvmField val ic_video_player_btn_pause = R.mipmap.ic_video_player_btn_pause
        @JvmField val ic_video_player_btn_play = R.mipmap.ic_video_player_btn_play
        @JvmField val icon_exit_full_screen = R.drawable.icon_exit_full_screen
        @JvmField val icon_full_screen = R.drawable.icon_full_screen
    }
    /**
     * Colour ids for text and tag backgrounds. They are passed to a colour lookup, not used as
     * colour values themselves.
     */
    object ColorIds {
        @JvmField val dd_base_bg_tag_grey = R.color.dd_base_bg_tag_grey
        @JvmField val dd_base_text_main = R.color.dd_base_text_main
        @JvmField val dd_base_text_sub = R.color.dd_base_text_sub
    }
    /**
     * String ids; into_classroom is the label for entering a class.
     */
    object StringIds {
        @JvmField val into_classroom = R.string.into_classroom
    }
}
