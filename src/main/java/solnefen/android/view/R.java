package solnefen.android.view;

public final class R {
    public static final class attr {
        public static final int limitThumbRange = 0x7f010013;
        public static final int orientation = 0x7f010012;
        public static final int range = 0x7f01001c;
        public static final int scaleMax = 0x7f010015;
        public static final int scaleMin = 0x7f010014;
        public static final int scaleStep = 0x7f010016;
        public static final int thumb = 0x7f010017;
        public static final int thumbHeight = 0x7f01001a;
        public static final int thumbWidth = 0x7f010019;
        public static final int thumbs = 0x7f010018;
        public static final int track = 0x7f01001b;
    }
    public static final class color {
        public static final int black = 0x7f05000c;
        public static final int black_50_opacity = 0x7f05000d;
        public static final int red = 0x7f05000e;
        public static final int white = 0x7f05000a;
        public static final int white_50_opacity = 0x7f05000b;
    }
    public static final class drawable {
        public static final int icon = 0x7f020028;
        public static final int rangegradient = 0x7f020035;
        public static final int rangeseekbar = 0x7f020036;
        public static final int thumb = 0x7f02003c;
        public static final int trackgradient = 0x7f02003d;
    }
    public static final class string {
        public static final int app_name = 0x7f06001b;
    }
    public static final class styleable {
        public static final int[] RangeSeekBar = {
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
            0x7f01001a, 0x7f01001b, 0x7f01001c
        };
        public static final int RangeSeekBar_limitThumbRange = 1;
        public static final int RangeSeekBar_orientation = 0;
        public static final int RangeSeekBar_range = 10;
        public static final int RangeSeekBar_scaleMax = 3;
        public static final int RangeSeekBar_scaleMin = 2;
        public static final int RangeSeekBar_scaleStep = 4;
        public static final int RangeSeekBar_thumb = 5;
        public static final int RangeSeekBar_thumbHeight = 8;
        public static final int RangeSeekBar_thumbWidth = 7;
        public static final int RangeSeekBar_thumbs = 6;
        public static final int RangeSeekBar_track = 9;
    }
}
