/*
 * Lets DiffUtil compare two lists of mixed Diffable items. Items of different runtime classes are
 * never the same item, and matching, content and payload checks go to the items' own Any-typed
 * methods. Both lists are grouped by runtime class once, at construction, and each entry keeps its
 * list index, so areItemsTheSame can find an item's rank within its class. Unless
 * preservePositionChange is set, an item whose position changed matches only if that rank is
 * unchanged.
 */
package com.brivonia.swg.androidApp.util

import androidx.recyclerview.widget.DiffUtil
import com.brivonia.swg.shared.util.Diffable

class DiffableCallback(
    private val oldItems: List<Diffable<*, *>>,
    private val newItems: List<Diffable<*, *>>,
    private val preservePositionChange: Boolean = false
) : DiffUtil.Callback() {
    /**
     * Each group keeps its entries in list order with their original indexes, so an entry's place
     * in the group is the item's rank among items of its class.
     */
    private val oldIndexedValuesGroupByClass =
        oldItems.withIndex().groupBy { it.value::class }
    private val newIndexedValuesGroupByClass =
        newItems.withIndex().groupBy { it.value::class }

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        if (oldItem::class != newItem::class) return false

        val isSame = oldItem.isSameItemAny(newItem)

        if (preservePositionChange) return isSame

        // A moved item only counts as the same if its position among items of its own class is unchanged
        return if (isSame && oldItemPosition != newItemPosition) {
            // The scan compares stored indexes with the position, so the matching entry's place in
            // the group becomes the rank.
            var oldSameClassPosition = -1
            oldIndexedValuesGroupByClass.getValue(oldItem::class)
                .forEachIndexed { classIndex, indexedValue ->
                    if (indexedValue.index == oldItemPosition) {
                        oldSameClassPosition = classIndex
                        return@forEachIndexed
                    }
                }
            var newSameClassPosition = -1
            newIndexedValuesGroupByClass.getValue(newItem::class)
                .forEachIndexed { classIndex, indexedValue ->
                    if (indexedValue.index == newItemPosition) {
                        newSameClassPosition = classIndex
                        return@forEachIndexed
                    }
                }

            // E.g. old [A1, B, A2] and new [B, A1, A2]: A1 moves from 0 to 1 but is first of class
            // A in both lists, so it still matches.
            oldSameClassPosition == newSameClassPosition
        } else {
            isSame
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return oldItem.isSameContentAny(newItem)
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return oldItem.getChangePayloadAny(newItem)
    }
}
