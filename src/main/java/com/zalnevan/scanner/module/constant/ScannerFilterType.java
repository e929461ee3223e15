package com.zalnevan.scanner.module.constant;

import com.zalnevan.scanner.R;

/**
 * Image filters; the value (also read as type or type id) is what a page stores as its filter type.
 */
public enum ScannerFilterType {
    ORIGIN(0, "原图", R.mipmap.image_filter_origin),
    STRONG(1, "增强", R.mipmap.image_filter_strong),
    BLACK_WHITE(2, "黑白", R.mipmap.image_filter_black_white),
    BRIGHT(3, "增亮", R.mipmap.image_filter_bright),
    GREY(4, "灰度", R.mipmap.image_filter_grey);

    private final int value;
    private final String title;
    private final int previewRes;

    ScannerFilterType(int value, String title, int previewRes) {
        this.value = value;
        this.title = title;
        this.previewRes = previewRes;
    }

    public int getValue() {
        return value;
    }

    public int getType() {
        return value;
    }

    public int getTypeId() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public int getPreviewRes() {
        return previewRes;
    }

    /**
     * The filter stored as [value]; ORIGIN for an unknown value.
     */
    public static ScannerFilterType valueOf(int value) {
        for (ScannerFilterType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return ORIGIN;
    }
}
