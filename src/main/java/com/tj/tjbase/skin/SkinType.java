/*
 * Maps each skin to the asset file name returned by getSkinName; only SKIN_BLUE exists.
 */
package com.tj.tjbase.skin;

/**
 * 皮肤类型，skinName 为 assets 中的皮肤包名
 */
public enum SkinType {
    SKIN_BLUE("blue.skin");

    private final String skinName;

    SkinType(String skinName) {
        this.skinName = skinName;
    }

    public String getSkinName() {
        return skinName;
    }
}
