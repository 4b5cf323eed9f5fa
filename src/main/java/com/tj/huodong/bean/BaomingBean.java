/*
 * Wraps ValueListItem, one submitted form answer made of the field's customUUID, its type and its
 * value.
 */
package com.tj.huodong.bean;

/**
 * 报名/参赛表单提交值（valueList 的项）
 */
public class BaomingBean {

    /**
     * This is a non-static inner class, so creating one needs an enclosing instance: new
     * BaomingBean().new ValueListItem().
     */
    public class ValueListItem {
        private String customUUID;
        private String type;
        //文本为字符串，多选为选中项的列表
        private Object value;

        public void setCustomUUID(String customUUID) {
            this.customUUID = customUUID;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
