/*
 * Tree node for a site, carrying optional site data, child nodes, display flags and a back link to
 * its parent, made Parcelable by hand. writeToParcel writes the fields in a fixed order and
 * recurses into each child and into the parent. createFromParcel reads in the same order,
 * rebuilding children recursively, and then points each child at the new node. Nullable values
 * carry an int presence flag before them.
 */
package com.ixrodex.mec2.data.model

import android.os.Parcel
import android.os.Parcelable

data class MyDaySiteEntity(
    var name: String?=null,
    val isHomeCampus  : Boolean? = null,
    val id  : String? = null,
    val listImage: String? = null,
    val actions: List<MyDaySiteActionItem?>? = null,
    var items : ArrayList<MyDaySiteEntity> = ArrayList(),

    var isExpanded: Boolean = false,
    var isChecked: Boolean = false,
    var childMargin: Int = 0,
    var parentItem: MyDaySiteEntity?=null
):Parcelable {

    // Nullable values are preceded by an int flag: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        val isHomeCampus = isHomeCampus
        if (isHomeCampus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean follows its presence flag as 1 or 0, so true takes two ints (1, 1) and
            // null takes one (0).
            parcel.writeInt(if (isHomeCampus) 1 else 0)
        }
        parcel.writeString(id)
        parcel.writeString(listImage)
        val actions = actions
        if (actions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes after the presence flag, so the reader can tell null (0) from an
            // empty list (1, 0).
            parcel.writeInt(actions.size)
            for (item in actions) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeInt(items.size)
        for (entity in items) {
            // A child's link back to this node is left out here and restored when it is read.
            val childParent = entity.parentItem
            // Without clearing it, the child would write this node as its parent, which writes its
            // children again, recursing without end.
            entity.parentItem = null
            entity.writeToParcel(parcel, flags)
            entity.parentItem = childParent
        }
        parcel.writeInt(if (isExpanded) 1 else 0)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(childMargin)
        val parentItem = parentItem
        if (parentItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The parent is written whole, including its own children, each written with its back
            // link cleared by the loop above.
            parentItem.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyDaySiteEntity> {
        override fun createFromParcel(parcel: Parcel): MyDaySiteEntity {
            val name = parcel.readString()
            // The value int is read only when the flag is nonzero, matching the writer.
            val isHomeCampus = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val id = parcel.readString()
            val listImage = parcel.readString()
            val actions: ArrayList<MyDaySiteActionItem?>?
            if (parcel.readInt() == 0) {
                actions = null
            } else {
                val size = parcel.readInt()
                actions = ArrayList(size)
                repeat(size) {
                    actions.add(if (parcel.readInt() == 0) null else MyDaySiteActionItem.CREATOR.createFromParcel(parcel))
                }
            }
            val itemCount = parcel.readInt()
            val items = ArrayList<MyDaySiteEntity>(itemCount)
            repeat(itemCount) {
                // Each child reads its own nested children and fields the same way.
                items.add(createFromParcel(parcel))
            }
            val isExpanded = parcel.readInt() != 0
            val isChecked = parcel.readInt() != 0
            val childMargin = parcel.readInt()
            // A parent read here is a separate copy, and its children are new objects, not this
            // node.
            val parentItem = if (parcel.readInt() != 0) createFromParcel(parcel) else null
            // Children always arrive without a parent because the writer clears it, so each is
            // linked to this new node.
            return MyDaySiteEntity(name, isHomeCampus, id, listImage, actions, items, isExpanded, isChecked,
                childMargin, parentItem).also { entity -> items.forEach { if (it.parentItem == null) it.parentItem = entity } }
        }

        override fun newArray(size: Int): Array<MyDaySiteEntity?> {
            return arrayOfNulls(size)
        }
    }
}
