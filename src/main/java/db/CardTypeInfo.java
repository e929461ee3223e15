package db;

/**
 * How a certificate mode frames its card: the card's width/height ratio, whether the captured
 * image is turned by 270 degrees first, and the reference frames drawn over the preview.
 */
public class CardTypeInfo {

    public final boolean needRotate;
    public final float ratio;
    private final float[] referParams;
    private final boolean middleLineVisible;

    public CardTypeInfo(boolean needRotate, float ratio, float[] referParams, boolean middleLineVisible) {
        this.needRotate = needRotate;
        this.ratio = ratio;
        this.referParams = referParams;
        this.middleLineVisible = middleLineVisible;
    }

    public CardTypeInfo(boolean needRotate, float ratio) {
        this(needRotate, ratio, new float[]{ratio}, false);
    }

    public boolean needRotate() {
        return needRotate;
    }

    public float getRatio() {
        return ratio;
    }

    /**
     * Width/height ratio of each reference frame, top to bottom.
     */
    public float[] getReferParams() {
        return referParams;
    }

    public boolean isMiddleLineVisible() {
        return middleLineVisible;
    }
}
