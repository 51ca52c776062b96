/*
 * A sticky-header row: a UniversalSearchData built with the given type and entity and its third
 * argument set to false.
 */
package com.ixrodex.universal.binder

import com.ixrodex.universal.source.remote.UniversalSearchType
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader

class HeaderData(type: UniversalSearchType?, entity: Any) : UniversalSearchData(type, entity, false), StickyHeader
