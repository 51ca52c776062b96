/*
 * Converts text to one of four letter cases using the default locale; Normal returns the text
 * unchanged.
 */
package com.melvetix.common.ext

import java.util.Locale

enum class TextCase {
    Firstcase, Uppercase, Lowercase, Normal;

    fun convert(text: String): String = when (this) {
        // Splits on single spaces only, so runs of spaces survive; "hELLO wORLD" becomes "Hello
        // World".
        Firstcase -> text.split(" ").joinToString(" ") { word ->
            word.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }
        Uppercase -> text.uppercase(Locale.getDefault())
        Lowercase -> text.lowercase(Locale.getDefault())
        Normal -> text
    }
}
