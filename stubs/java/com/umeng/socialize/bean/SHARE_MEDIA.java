// Stands for Umeng share's platform enum (com.umeng.socialize.bean.SHARE_MEDIA). A plain stand-in:
// Umeng share and login are not rebuilt here.
package com.umeng.socialize.bean;

/**
 * The share and sign-in platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
