package com.ixrodex.spaces.entities

/**
 * A booking made for someone else.
 */
class ResourceDelegateDecorator : ResourceBookDecorator() {
    var actualUserName: String? = null
    var actualUserId: String? = null

    fun clone(source: ResourceBookDecorator) {
        after = source.after
        before = source.before
        summary = source.summary
        resourceId = source.resourceId
        name = source.name
        isDesk = source.isDesk
    }
}
