/*
 * Pairs each listed browser with its Android package name.
 */
package com.ixrodex

enum class Browser(val packageName: String) {
    MS_EDGE("com.microsoft.emmx")
}
