package callback

/**
 * What the AR measuring reports to its screen. Calls may come from the GL thread.
 */
interface IndicateListener {
    /**
     * Shows (or hides) the measured result, e.g. an area "1.00m²".
     */
    fun showMeasureResult(show: Boolean, result: String)

    /**
     * Shows a tip; canAdd tells whether a measuring point can be added now.
     */
    fun showTip(tip: String, canAdd: Boolean)

    /**
     * The measuring was reset or reopened; closed tells whether it is still closed.
     */
    fun reset(closed: Boolean)
}
