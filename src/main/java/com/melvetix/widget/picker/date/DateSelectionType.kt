/*
 * Enum of three date selection kinds, declaring constants only.
 */
package com.melvetix.widget.picker.date

enum class DateSelectionType {
    Single,
    MultipleConsecutive,
    MultipleNonConsecutive
}
