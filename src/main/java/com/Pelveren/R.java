package com.Pelveren;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int adView=0x7f050003;
        public static final int graphLin=0x7f050006;
        public static final int header=0x7f050002;
        public static final int mainLin=0x7f050001;
        public static final int startRecordBtn=0x7f050005;
        public static final int switcher=0x7f050000;
        public static final int text=0x7f050004;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
