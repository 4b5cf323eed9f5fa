/*
 * Models the entry-upload form: a targetType plus a list of CustomItem fields. Each field has an
 * id, a type code, a file type, a label, help text, a JSON options string, a text length limit
 * stored as a string, and allowNull. OptionItem is one parsed entry of options. For linked
 * dropdown fields it also carries relatedTitle and a RelativeChild list whose relatedOption
 * strings form the second level. SpinnerListAdapter shows OptionItem labels and
 * SpinnerSelectListAdapter shows RelativeChild options.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 参赛（上传作品）表单模型（a/getApplyFormModelByActivityId 的 data）
 */
public class GetCansaiFormData {
    //1 需要个人形象照 2 不需要
    private int targetType;
    private List<CustomItem> custom;

    public int getTargetType() {
        return targetType;
    }

    public List<CustomItem> getCustom() {
        return custom;
    }

    /**
     * customType 1单行文本 2多行文本 3单选 4多选 5文件 6说明 8联动下拉；fileType 1视频 3图片
     */
    public static class CustomItem {
        private String customUUID;
        private int customType;
        private int fileType;
        private String displayName;
        private String help;
        //选项列表的 json 字符串
        private String options;
        /**
         * Stored as a string, so callers must parse it to a number before using it as a length
         * limit.
         */
        private String textLength;
        //0 必填
        private int allowNull;

        public String getCustomUUID() {
            return customUUID;
        }

        public int getCustomType() {
            return customType;
        }

        public int getFileType() {
            return fileType;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getHelp() {
            return help;
        }

        public String getOptions() {
            return options;
        }

        public String getTextLength() {
            return textLength;
        }

        /**
         * Returns the raw code. Only 0 means required, so any other value makes the field
         * optional.
         */
        public int getAllowNull() {
            return allowNull;
        }
    }

    public static class OptionItem {
        private String label;
        private int isDefault;
        //联动下拉：标题与二级选项
        private String relatedTitle;
        private List<RelativeChild> relativeChildren;

        public String getLabel() {
            return label;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public String getRelatedTitle() {
            return relatedTitle;
        }

        public List<RelativeChild> getRelativeChildren() {
            return relativeChildren;
        }
    }

    public static class RelativeChild {
        private String relatedOption;

        public String getRelatedOption() {
            return relatedOption;
        }
    }
}
