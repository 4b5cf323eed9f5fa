package com.contrarywind.view;

// Stand-in for Android-PickerView's WheelView (library not served): only its divider type is named.
public class WheelView {
    public enum DividerType {
        WRAP
    }
}
