/*
 * Holds one process-wide Configuration that every TitleBar reads. The background and title sizes
 * are read when a bar is constructed and the title case on each refresh, so background and size
 * settings reach only bars built afterwards.
 */
package com.melvetix.widget.title

import com.melvetix.common.ext.TextCase

/**
 * The look every TitleBar takes when it is built.
 */
object TitleGlobal {

    @JvmField
    val mTitleConfig = Configuration()

    class Configuration {
        // Zero means no resource, and TitleBar then keeps its own background.
        private var backgroundRes = 0
        // In pixels. Zero leaves TitleBar's default sp size in place.
        private var mainTitleSize = 0
        private var minorTitleSize = 0
        private var mainTitleCase = TextCase.Normal
        private var minorTitleCase = TextCase.Normal

        fun setBackgroundRes(res: Int) {
            backgroundRes = res
        }

        fun setMainTitleSize(px: Int) {
            mainTitleSize = px
        }

        fun setMinorTitleSize(px: Int) {
            minorTitleSize = px
        }

        fun setMainTitleCase(case: TextCase) {
            mainTitleCase = case
        }

        fun setMinorTitleCase(case: TextCase) {
            minorTitleCase = case
        }

        fun getBackgroundRes() = backgroundRes
        fun getMainTitleSize() = mainTitleSize
        fun getMinorTitleSize() = minorTitleSize
        fun getMainTitleCase() = mainTitleCase
        fun getMinorTitleCase() = minorTitleCase
    }
}
