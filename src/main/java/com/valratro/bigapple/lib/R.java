package com.valratro.bigapple.lib;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f02009a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090018;
        public static final int activity_vertical_margin=0x7f09004c;
    }
    public static final class layout {
        public static final int activity_main=0x7f040023;
    }
    public static final class string {
        public static final int app_name=0x7f070015;
        public static final int action_settings=0x7f070014;
        public static final int hello_world=0x7f07002c;
    }
}
