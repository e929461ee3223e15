/*
 * Adds destructuring to android.util.Pair and PairHolder through component1 and component2. It
 * also adds converters between each of them and kotlin.Pair, so the same two values can pass
 * between the pair types.
 */
package app.pair

import android.annotation.SuppressLint
import android.util.Pair

@SuppressLint("UnknownNullness")
operator fun <F, S> Pair<F, S>.component1(): F = first

@SuppressLint("UnknownNullness")
operator fun <F, S> PairHolder<F, S>.component1(): F = first

@SuppressLint("UnknownNullness")
operator fun <F, S> Pair<F, S>.component2(): S = second

@SuppressLint("UnknownNullness")
operator fun <F, S> PairHolder<F, S>.component2(): S = second

fun <F, S> kotlin.Pair<F, S>.toAndroidPair() = Pair(first, second)

fun <F, S> kotlin.Pair<F, S>.toPairHolder() = PairHolder(first, second)

fun <F, S> Pair<F, S>.toKotlinPair() = kotlin.Pair(first, second)

fun <F, S> PairHolder<F, S>.toKotlinPair() = kotlin.Pair(first, second)
