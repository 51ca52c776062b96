package com.melvetix.widget.recycleView

/**
 * One node of an expandable list: the item it shows, its parent and its children.
 */
class NodeWrap(raw: Any, var parent: NodeWrap? = null, var isExpanded: Boolean = false) {

    @get:JvmName("rawProp")
    val raw: Any = raw

    fun getRaw(): Any = raw

    val children = arrayListOf<NodeWrap>()

    fun addNode(node: NodeWrap) {
        node.parent = this
        children.add(node)
    }

    fun addNodes(nodes: List<NodeWrap>) {
        nodes.forEach { addNode(it) }
    }

    fun addChildNode(raw: Any): NodeWrap = NodeWrap(raw, this).also { children.add(it) }
}
