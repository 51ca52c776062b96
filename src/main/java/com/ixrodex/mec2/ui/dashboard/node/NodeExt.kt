package com.ixrodex.mec2.ui.dashboard.node

import com.ixrodex.mec2.data.model.DiscoverFilterItem
import com.ixrodex.mec2.data.model.DiscoverFilterSubItem
import com.melvetix.common.ext.toArrayList

/**
 * Clears the selection state on every sub-item, nested levels included.
 */
fun DiscoverFilterItem.resetDataToNormal() {
    items.forEach {
        it.setSelectedToNormal()
    }
}

/**
 * Clears selected and preSelect down the whole tree, in place; a null items list ends the
 * recursion. Returns the same instance, so calls can be chained.
 */
fun DiscoverFilterSubItem.setSelectedToNormal(): DiscoverFilterSubItem {
    isSelected = false
    preSelect = false
    items?.forEach {
        it.setSelectedToNormal()
    }
    return this
}


/**
 *  Here's a breakdown of the extension's functionality:
 *
 *  Deep Copying: The extension deeply copies the attributes of the DiscoverFilterSubItem object, including its nested items.
 *  Attribute Copying: It uses clone() to copy the values of attributes from the original item to the new item.
 *  Recursive Processing: If the items attribute is not null, it recursively calls itself to process each nested item and assigns it to the copied item.
 *
 */
private fun DiscoverFilterSubItem.deepCopy(): DiscoverFilterSubItem {
    val item = this.clone();
    // Replaces items with recursively copied children so the copy gets its own nested list; null
    // stays null.
    item.items = this.items?.map { it.deepCopy() };
    return item
}

/**
 * Deep Copying: The extension deeply copies the attributes of the DiscoverFilterItem object, including its nested list of sub-items.
 * Attribute Copying: It uses Kotlin's copy function to create a new DiscoverFilterItem object with the same attributes as the original item.
 * Recursive Processing: It recursively calls the deepCopy() extension on each sub-item in the items list and assigns it to the copied item.
 */
private fun DiscoverFilterItem.deepCopy(): DiscoverFilterItem {
    // copy() keeps the same references, so items is rebuilt from deep copies of each sub-item.
    return this.copy(
        items = this.items.map {
            it.deepCopy()
        }
    )
}

/**
 * Deep Copying: The extension deeply copies each DiscoverFilterItem object in the list, including its nested list of sub-items.
 * Functionality: It applies the deepCopy() extension to each DiscoverFilterItem object in the list, resulting in a new read-only list of copied objects.
 */
fun ArrayList<DiscoverFilterItem>.deepCopy(): List<DiscoverFilterItem> {
    // Returns a read-only list in the input order; an empty input gives an empty list.
    return buildList {
        for (item in this@deepCopy) {
            add(item.deepCopy())
        }
    };
}


/**
 * Extension Function: The extension function is defined on the List<DiscoverFilterSubItem> type, which represents a list of DiscoverFilterSubItem objects.
 *
 * Return Type: The extension function returns an ArrayList<DiscoverFilterSubItem>, which is a mutable list implementation in Kotlin.
 *
 * Sorting: Inside the extension function, it uses the sortedWith() function to sort the list. It sorts the list using a custom comparator
 * that compares the names of the DiscoverFilterSubItem objects alphabetically.
 * The ignoreCase flag is set to true, meaning letter case will be ignored during comparison.
 *
 * Conversion: After sorting the list, the extension function uses the toArrayList() function to convert the sorted list to an ArrayList.
 */
fun List<DiscoverFilterSubItem>.sortByAlphabetically(): ArrayList<DiscoverFilterSubItem> {
    // Orders by name ignoring case, e.g. "apple" before "Banana". sortedWith is stable, so names
    // that are equal apart from case keep their input order.
    return sortedWith { item, item1 -> item.name.compareTo(item1.name, true) }.toArrayList();
}
