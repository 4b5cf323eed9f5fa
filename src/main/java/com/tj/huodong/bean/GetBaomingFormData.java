/*
 * Models the sign-up form as a list of CustomItem fields. Each field has an id, a type code, a
 * label, help text, a JSON options string, a required flag and a sort key. CustomItem is
 * Comparable on sort, so Collections.sort puts fields in ascending display order. OptionItem is
 * the shape of one entry inside options, with a label and a default flag.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 报名表单模型（a/getApplyMemberModelByActivityId 的 data）
 */
public class GetBaomingFormData {
    private List<CustomItem> custom;

    public List<CustomItem> getCustom() {
        return custom;
    }

    /**
     * 自定义字段，customType 1单行文本 2多行文本 3单选 4多选；按 sort 升序显示
     */
    public static class CustomItem implements Comparable<CustomItem> {
        private String customUUID;
        private int customType;
        private String displayName;
        private String help;
        //选项列表的 json 字符串
        private String options;
        private int required;
        private int sort;

        public String getCustomUUID() {
            return customUUID;
        }

        public int getCustomType() {
            return customType;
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

        public int getRequired() {
            return required;
        }

        /**
         * Only exactly 1 counts as required. 0 or any other value is treated as optional.
         */
        public boolean IsRequired() {
            return required == 1;
        }

        @Override
        public int compareTo(CustomItem o) {
            // Integer.compare avoids the overflow that subtraction could cause. Sort values 5 and
            // 2 give a positive result, so 2 comes first. Equal values return 0 and keep their
            // order under Collections.sort, which is stable.
            return Integer.compare(sort, o.sort);
        }
    }

    public static class OptionItem {
        private String label;
        private int isDefault;

        public String getLabel() {
            return label;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
