package com.ixrodex.spaces.svgmap

import android.content.Context
import android.os.Bundle
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces.entities.ResourceEntity
import com.melvetix.common.base.BasicActivity

/**
 * The old floor map of a resource; the spaces2 map shows it now.
 */
object SVGMapActivity {
    fun start(ctx: Context, entity: ResourceEntity) {
        SimpleRouter.P_SPACES2_MAP_RESOURCE.start(ctx as? BasicActivity, bundle = Bundle().apply { putParcelable("ResourceEntity", entity) })
    }
}
