package com.melvetix.widget.recycleView

import android.content.Context

/**
 * The library's name for the app's list divider (com.ixrodex.widget.DividerItemDecoration).
 */
class DividerItemDecoration(context: Context?) : com.ixrodex.widget.DividerItemDecoration(context)
