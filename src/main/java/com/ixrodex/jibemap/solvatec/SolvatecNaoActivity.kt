package com.ixrodex.jibemap.solvatec

import java.text.DecimalFormat

/**
 * Shared formatting of the live map's timings (seconds with two decimals).
 */
object SolvatecNaoActivity {
    val df: DecimalFormat = DecimalFormat("#.##")
}
