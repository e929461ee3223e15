/*
 * Unsigned division and remainder for UInt and ULong, inlined into callers. Each passes the same
 * bits, viewed as a signed Int or Long, to UnsignedMath.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.math

import bh.UnsignedMath
import kotlin.internal.InlineOnly

/**
 * toInt and toUInt reinterpret the 32 bits without changing them. For example, UInt 4294967295
 * reaches UnsignedMath as -1, and the returned bits convert straight back.
 */
@OptIn(ExperimentalUnsignedTypes::class)
@SinceKotlin("1.5")
@InlineOnly
public inline fun uintDivide(dividend: UInt, divisor: UInt): UInt =
    UnsignedMath.uintDivide(dividend.toInt(), divisor.toInt()).toUInt()

@OptIn(ExperimentalUnsignedTypes::class)
@SinceKotlin("1.5")
@InlineOnly
public inline fun ulongDivide(dividend: ULong, divisor: ULong): ULong =
    UnsignedMath.ulongDivide(dividend.toLong(), divisor.toLong()).toULong()


@OptIn(ExperimentalUnsignedTypes::class)
@SinceKotlin("1.5")
@InlineOnly
public inline fun uintRemainder(dividend: UInt, divisor: UInt): UInt =
    UnsignedMath.uintRemainder(dividend.toInt(), divisor.toInt()).toUInt()

@OptIn(ExperimentalUnsignedTypes::class)
@SinceKotlin("1.5")
@InlineOnly
public inline fun ulongRemainder(dividend: ULong, divisor: ULong): ULong =
    UnsignedMath.ulongRemainder(dividend.toLong(), divisor.toLong()).toULong()
