package com.talnotix.umeng;

public final class R{
    public static final class style{
        public static final int Theme_UMDefault=0x7f110194;
        public static final int umeng_socialize_popup_dialog=0x7f110242;
    }
    public static final class string {
        public static final int app_name=0x7f100028;
        public static final int umeng_socialize_sharetodouban=0x7f1000ca;
        public static final int umeng_socialize_sharetolinkin=0x7f1000cb;
        public static final int umeng_socialize_sharetorenren=0x7f1000cc;
        public static final int umeng_socialize_sharetosina=0x7f1000cd;
        public static final int umeng_socialize_sharetotencent=0x7f1000ce;
        public static final int umeng_socialize_sharetotwitter=0x7f1000cf;
    }
    public static final class layout {
        public static final int socialize_share_menu_item=0x7f0c0123;
        public static final int umeng_socialize_oauth_dialog=0x7f0c0133;
        public static final int umeng_socialize_share=0x7f0c0134;
    }
    public static final class id {
        public static final int progress_bar_parent=0x7f090250;
        public static final int root=0x7f09027e;
        public static final int socialize_image_view=0x7f0902cf;
        public static final int socialize_text_view=0x7f0902d0;
        public static final int umeng_back=0x7f09038f;
        public static final int umeng_del=0x7f090390;
        public static final int umeng_image_edge=0x7f090391;
        public static final int umeng_share_btn=0x7f090392;
        public static final int umeng_share_icon=0x7f090393;
        public static final int umeng_socialize_follow=0x7f090394;
        public static final int umeng_socialize_follow_check=0x7f090395;
        public static final int umeng_socialize_share_bottom_area=0x7f090396;
        public static final int umeng_socialize_share_edittext=0x7f090397;
        public static final int umeng_socialize_share_titlebar=0x7f090398;
        public static final int umeng_socialize_share_word_num=0x7f090399;
        public static final int umeng_socialize_titlebar=0x7f09039a;
        public static final int umeng_title=0x7f09039b;
        public static final int umeng_web_title=0x7f09039c;
        public static final int webView=0x7f0903b8;
    }
    public static final class drawable {
        public static final int umeng_socialize_back_icon=0x7f080150;
        public static final int umeng_socialize_btn_bg=0x7f080151;
        public static final int umeng_socialize_copy=0x7f080152;
        public static final int umeng_socialize_copyurl=0x7f080153;
        public static final int umeng_socialize_delete=0x7f080154;
        public static final int umeng_socialize_edit_bg=0x7f080155;
        public static final int umeng_socialize_fav=0x7f080156;
        public static final int umeng_socialize_menu_default=0x7f080157;
        public static final int umeng_socialize_more=0x7f080158;
        public static final int umeng_socialize_qq=0x7f080159;
        public static final int umeng_socialize_qzone=0x7f08015a;
        public static final int umeng_socialize_share_music=0x7f08015b;
        public static final int umeng_socialize_share_video=0x7f08015c;
        public static final int umeng_socialize_share_web=0x7f08015d;
        public static final int umeng_socialize_sina=0x7f08015e;
        public static final int umeng_socialize_wechat=0x7f08015f;
        public static final int umeng_socialize_wxcircle=0x7f080160;
    }
}
