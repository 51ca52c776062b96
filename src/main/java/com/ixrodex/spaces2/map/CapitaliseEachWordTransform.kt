package com.ixrodex.spaces2.map

import java.util.Locale
import kotlin.text.MatchResult

/**
 * Function [MatchResult] to [CharSequence]
 * invoked per match of pattern found with in input string
 * Return [CharSequence] is replacement value for the pattern occurred
 */
internal object CapitaliseEachWordTransform : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence {
        // Locale.ROOT keeps the upper-casing the same whatever the device language is.
        return match.value.uppercase(Locale.ROOT)
    }
}
