package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in for JVerification's JVerifyUIConfig (one-tap sign-in, not served): keeps the sign-in page
// options and custom views set through its Builder; no page is shown here.
public class JVerifyUIConfig {
    private final Map<String, Object> options;
    private final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        options = new HashMap<>(builder.options);
        customViews = new ArrayList<>(builder.customViews);
    }

    public static class Builder {
        private final Map<String, Object> options = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder set(String key, Object value) {
            options.put(key, value);
            return this;
        }

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            return set("dialogTheme", new Object[]{width, height, offsetX, offsetY, isBottom});
        }

        public Builder setLogoHidden(boolean hidden) { return set("logoHidden", hidden); }

        public Builder setNumFieldOffsetY(int y) { return set("numFieldOffsetY", y); }

        public Builder setNumberColor(int color) { return set("numberColor", color); }

        public Builder setSloganOffsetY(int y) { return set("sloganOffsetY", y); }

        public Builder setSloganTextColor(int color) { return set("sloganTextColor", color); }

        public Builder setLogBtnOffsetY(int y) { return set("logBtnOffsetY", y); }

        public Builder setPrivacyOffsetY(int y) { return set("privacyOffsetY", y); }

        public Builder setCheckedImgPath(String path) { return set("checkedImgPath", path); }

        public Builder setUncheckedImgPath(String path) { return set("uncheckedImgPath", path); }

        public Builder setLogBtnImgPath(String path) { return set("logBtnImgPath", path); }

        public Builder setLogBtnText(String text) { return set("logBtnText", text); }

        public Builder setLogBtnHeight(int height) { return set("logBtnHeight", height); }

        public Builder setLogBtnWidth(int width) { return set("logBtnWidth", width); }

        public Builder setPrivacyText(String begin, String end) { return set("privacyText", new String[]{begin, end}); }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) { return set("appPrivacyColor", new int[]{baseColor, protocolColor}); }

        public Builder setPrivacyTextCenterGravity(boolean center) { return set("privacyTextCenterGravity", center); }

        public Builder setPrivacyCheckboxSize(int size) { return set("privacyCheckboxSize", size); }

        public Builder setPrivacyState(boolean checked) { return set("privacyState", checked); }

        public Builder setPrivacyCheckboxHidden(boolean hidden) { return set("privacyCheckboxHidden", hidden); }

        /**
         * finishFlag and callback are dropped, so clicking an added view does nothing, unlike
         * JVerification, which runs the callback.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
