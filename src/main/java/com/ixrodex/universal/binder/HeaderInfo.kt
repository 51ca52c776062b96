package com.ixrodex.universal.binder

import com.ixrodex.universal.source.remote.UniversalSearchType

/**
 * Type: 标题的类型
 * title: 标题名
 * showSeeAll : 是否显示 see all
 */
class HeaderInfo(val title: String, val type: UniversalSearchType, var showSeeAll: Boolean = false)
