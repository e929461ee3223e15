/*
 * Immutable value for one mode's guide: mode code, title, description, image resource, optional
 * image URL and an enabled flag. Several accessors return the same field under different names,
 * and the image variants other than the main resource always return 0.
 */
package storage;

/**
 * The guide card shown over the camera preview when a function mode is entered.
 */
public class FuncGuideInfo {

    private final int funcMode;
    private final String title;
    private final String desc;
    private final int imageRes;
    /**
     * May be null; FuncGuideHelper passes none.
     */
    private final String imageUrl;
    private final boolean enabled;

    public FuncGuideInfo(int funcMode, String title, String desc, int imageRes, String imageUrl, boolean enabled) {
        this.funcMode = funcMode;
        this.title = title;
        this.desc = desc;
        this.imageRes = imageRes;
        this.imageUrl = imageUrl;
        this.enabled = enabled;
    }

    public int getFuncMode() {
        return funcMode;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getImageRes() {
        return imageRes;
    }

    /**
     * Same value as getImageRes.
     */
    public int imageResId() {
        return imageRes;
    }

    /**
     * No separate image for dark mode, size, background or tint: 0.
     */
    public int imageResDarkId() {
        return 0;
    }

    public int getImageSize() {
        return 0;
    }

    public int getImageBgRes() {
        return 0;
    }

    public int getImageTint() {
        return 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * isValid, isShown and shouldShow all return the enabled flag, so a guide the user turned off
     * is false for each of them.
     */
    public boolean isValid() {
        return enabled;
    }

    public boolean isShown() {
        return enabled;
    }

    public boolean shouldShow() {
        return enabled;
    }
}
