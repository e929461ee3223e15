package com.zalnevan.scanner.module.imgpicker;

import java.io.Serializable;

/**
 * What the album picker may return: select mode (0 several, 1 one) and the least and most
 * pictures. A Java bean, so callers may write {@code maxCount = 1} or {@code setMaxCount(1)}.
 */
public class ImagePickerOptions implements Serializable {

    public static final int SELECT_MODE_MULTI = 0;
    public static final int SELECT_MODE_SINGLE = 1;

    private int selectMode = SELECT_MODE_MULTI;
    private int minCount = 1;
    private int maxCount = 500;

    public int getSelectMode() { return selectMode; }

    public void setSelectMode(int selectMode) { this.selectMode = selectMode; }

    public int getMinCount() { return minCount; }

    public void setMinCount(int minCount) { this.minCount = minCount; }

    public void setMinSelectCount(int minCount) { setMinCount(minCount); }

    public int getMaxCount() { return maxCount; }

    public void setMaxCount(int maxCount) { this.maxCount = maxCount; }

    public void setMaxSelectCount(int maxCount) { setMaxCount(maxCount); }

    public boolean isSingleSelect() {
        return selectMode == SELECT_MODE_SINGLE || maxCount == 1;
    }
}
