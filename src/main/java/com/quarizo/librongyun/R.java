package com.quarizo.librongyun;

public final class R {

    public static final class array {

        public static final int rc_reconnect_interval = 2130903041;
    }

    public static final class bool {

        public static final int rc_extension_history = 2131034118;
        public static final int rc_typing_status = 2131034119;
    }

    public static final class integer {

        public static final int rc_image_quality = 2131361810;
        public static final int rc_image_size = 2131361811;
        public static final int rc_max_original_image_size = 2131361812;
        public static final int rc_resume_file_transfer_size_each_slice = 2131361813;
    }

    public static final class string {

        public static final int app_name = 2131755156;
        public static final int push_heartbeat_timer = 2131755767;
        public static final int rc_heartbeat_timer = 2131755769;
        public static final int rc_init_failed = 2131755770;
        public static final int rc_location_sharing_ended = 2131755771;
        public static final int rc_media_message_default_save_path = 2131755772;
        public static final int rc_notification_channel_name = 2131755773;
        public static final int rc_notification_new_msg = 2131755774;
        public static final int rc_notification_new_plural_msg = 2131755775;
        public static final int rc_notification_ticker_text = 2131755776;
        public static final int rc_quit_custom_service = 2131755777;
    }
}
