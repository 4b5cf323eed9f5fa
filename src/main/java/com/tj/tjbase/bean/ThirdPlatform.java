/*
 * Describes one bound third-party account: an openid, a nickname and the platform it belongs to.
 * The nested enum maps the server's integer platform flags to constants, and value() gives the
 * flag back for each constant. Lookups by flag return null instead of throwing when the flag is
 * unknown, so callers must check for null before using the result.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 绑定的第三方账号
 */
public class ThirdPlatform implements Serializable {

    /**
     * 平台，数值为服务端 platformFlag：3微信 4QQ 5微博
     */
    public enum PlatformType {
        WeiXin(3),
        QQ(4),
        Weibo(5);

        private final int value;

        PlatformType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * 未知的 platformFlag 返回 null
         */
        public static PlatformType parseValue(int value) {
            // Linear scan over the three constants. For example, 4 returns QQ, while 6 matches
            // nothing and falls through to null.
            for (PlatformType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }

        /**
         * 由会员登录信息里的 platformFlag 得到平台，未知返回 null
         */
        public static PlatformType parseMemberLoginStatus(int platformFlag) {
            // Same lookup as parseValue, so 3 gives WeiXin and any unlisted flag gives null.
            return parseValue(platformFlag);
        }
    }

    private String openid;
    private String nickname;
    /**
     * Null is allowed here, and toString then prints it as the text null.
     */
    private PlatformType platformType;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    @Override
    public String toString() {
        return "ThirdPlatform{openid='" + openid + "', nickname='" + nickname + "', platformType=" + platformType + "}";
    }
}
