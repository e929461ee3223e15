package com.zalnevan.scanner.module.imgedit.objects

/**
 * Length units for a reference length; the factor is how many of the unit make one metre.
 */
enum class ImageAreaCountUnit(val unitName: String, val symbol: String, private val factor: Float) {
    MILLIMETER("毫米", "mm", 1000f),
    CENTIMETER("厘米", "cm", 100f),
    METER("米", "m", 1f),
    KILOMETER("千米", "km", 0.001f);

    fun getFactor(): Float = factor
}
