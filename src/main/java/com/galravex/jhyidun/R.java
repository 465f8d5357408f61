package com.galravex.jhyidun;

public final class R {
	 
    private R() {}
 
    public static final class anim {
        public static final int xqhy_loading = 0x7f010000;
 
        private anim() {}
    }
 
    public static final class drawable {
        public static final int xqhy_icon_loading = 0x7f040006;
        public static final int xqhy_toast_bg = 0x7f040007;
        private drawable() {}
    }
 
    public static final class id {
    	public static final int tv_toast_content = 0x7f050010;
 
        
        private id() {}
    }
 
    public static final class layout {
        public static final int toast_layout = 0x7f060008;
        private layout() {}
    }
}
