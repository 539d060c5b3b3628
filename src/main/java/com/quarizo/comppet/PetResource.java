/*
 * Gathers the resource ids the pet screens use into nested holder classes by kind: layouts, view
 * ids, images, colours and animations. Every value is copied from com.quarizo.libbase.R, not from
 * a pet package R. Screens refer to PetResource.Layout, PetResource.Id and the like instead.
 * Private constructors keep the outer class and each holder from being instantiated.
 */
package com.quarizo.comppet;

import com.quarizo.libbase.R;

/**
 * The pet component's resource ids under the names its screens use; the values are those of R.
 */
public final class PetResource {

    private PetResource() {
    }

    public static final class Layout {
        public static final int activity_dd_pet_supernatant = R.layout.activity_dd_pet_supernatant;
        public static final int activity_dd_pet_zoom = R.layout.activity_dd_pet_zoom;
        public static final int item_pet_skill_item = R.layout.item_pet_skill_item;
        public static final int view_left_pet = R.layout.view_left_pet;
        public static final int view_right_pet = R.layout.view_right_pet;
        public static final int view_bottom_left_pet = R.layout.view_bottom_left_pet;
        public static final int view_bottom_right_pet = R.layout.view_bottom_right_pet;
        public static final int view_bottom_register_step_1 = R.layout.view_bottom_register_step_1;
        public static final int view_bottom_noob = R.layout.view_bottom_noob;

        private Layout() {
        }
    }

    public static final class Id {
        /**
         * These ids belong to views in the layouts above, and findViewById only finds them in an
         * inflated view tree that holds them.
         */
        public static final int tv_skill_1 = R.id.tv_skill_1;
        public static final int iv_name_editor = R.id.iv_name_editor;
        public static final int iv_exit = R.id.iv_exit;
        public static final int iv_pet = R.id.iv_pet;
        public static final int ll_bubble = R.id.ll_bubble;
        public static final int tv_bubble = R.id.tv_bubble;
        public static final int iv_close = R.id.iv_close;
        public static final int tv_user_name = R.id.tv_user_name;
        public static final int btn_noob = R.id.btn_noob;

        private Id() {
        }
    }

    /**
     * Named Drawable, but the first five values are mipmap ids and only the last two are drawable
     * ids.
     */
    public static final class Drawable {
        public static final int ic_skill_delete = R.mipmap.ic_skill_delete;
        public static final int ic_skill_return = R.mipmap.ic_skill_return;
        public static final int ic_skill_box = R.mipmap.ic_skill_box;
        public static final int ic_skill_up = R.mipmap.ic_skill_up;
        public static final int ic_skill_delay = R.mipmap.ic_skill_delay;
        public static final int pet_space_button_advance_skill_normal = R.drawable.pet_space_button_advance_skill_normal;
        public static final int pet_space_button_advance_skill_unable = R.drawable.pet_space_button_advance_skill_unable;

        private Drawable() {
        }
    }

    /**
     * Named Colors, a plural, so it is not mistaken for the android.graphics.Color class.
     */
    public static final class Colors {
        public static final int dd_base_dedao_orange = R.color.dd_base_dedao_orange;

        private Colors() {
        }
    }

    public static final class Anim {
        public static final int pet_activity_close = R.anim.pet_activity_close;

        private Anim() {
        }
    }
}
