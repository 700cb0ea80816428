/*
 * Backs a RecyclerView over a mixed item list, matching each item to a GeneralItemBuilder by exact
 * Java class. That builder's index is the view type used to create holders. setDiffableItems may
 * append a load-more or empty row, then either swaps the list or diffs it with DiffableCallback.
 * Binding goes through bindAny.
 */
package com.brivonia.swg.androidApp.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.util.ListContentItem

class GeneralItemAdapter(
    private val layoutInflater: LayoutInflater,
    isHorizontal: Boolean = false,
    private val emptyDescription: String? = null,
    vararg builderArgs: GeneralItemBuilder<*, *>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Caller builders come first, so indexOfFirst prefers them over built-in ones for the same
     * class; only one load-more builder is added, chosen by orientation.
     */
    private val itemBuilders = builderArgs.toList() + (if (!isHorizontal) {
        verticalLoadMoreBuilder
    } else {
        horizontalLoadMoreBuilder
    }) + emptyItemBuilder

    private var items: List<Any> = emptyList()

    fun setDiffableItems(
        items: List<Diffable<*, *>>,
        showLoadMore: Boolean,
        forceUseDiffable: Boolean = false,
        preservePositionChange: Boolean = false
    ) {
        val oldItems = this.items
        // showLoadMore takes precedence. With emptyDescription set, an EmptyItem is appended when
        // the list is empty or every item is a ListContentItem with isContent false; e.g. []
        // becomes [EmptyItem(description)].
        val items = when {
            showLoadMore -> items + LoadMoreItem
            emptyDescription != null -> when {
                items.all { it is ListContentItem } -> when {
                    items.all { !(it as ListContentItem).isContent } -> items + EmptyItem(
                        emptyDescription
                    )
                    else -> items
                }
                items.isEmpty() -> items + EmptyItem(emptyDescription)
                else -> items
            }
            else -> items
        }

        // Lists equal element by element cause no notification.
        if (items == oldItems) return

        // Starting from an empty list, or one holding only the load-more row, the list is replaced
        // without diffing unless forceUseDiffable is set.
        if (
            !forceUseDiffable &&
            (oldItems.isEmpty() || (oldItems.size == 1 && oldItems[0] is LoadMoreItem))
        ) {
            this.items = items
            notifyDataSetChanged()
        } else {
            DiffUtil.calculateDiff(
                DiffableCallback(
                    oldItems as List<Diffable<*, *>>,
                    items,
                    preservePositionChange
                )
            ).also {
                // items is updated before dispatching, so the adapter's size matches the notified
                // changes.
                this.items = items
                it.dispatchUpdatesTo(this)
            }
        }
    }

    fun getItems() = items

    fun getItemClass(index: Int): Class<*> = items[index].javaClass

    private var onFirstItemBind: ((Any) -> Unit)? = null
    private var onItemSizeIncreased: ((Any) -> Unit)? = null

    private var oldItemSize = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        itemBuilders[viewType].createViewHolder(layoutInflater, parent) as RecyclerView.ViewHolder

    /**
     * When a non-empty list has grown since the last count, onItemSizeIncreased gets the first
     * item; oldItemSize then records the size, so each growth fires once.
     */
    override fun getItemCount() = if (items.size != oldItemSize && items.isNotEmpty()) {
        if (oldItemSize < items.size) onItemSizeIncreased?.invoke(items.first())
        items.size.also { oldItemSize = it }
    } else items.size

    override fun getItemViewType(position: Int): Int {
        val viewHolderIndex = itemBuilders.indexOfFirst { it.itemClass == items[position].javaClass }
        // An item whose class has no builder throws IllegalStateException here.
        check(viewHolderIndex >= 0) { "unsupported item: ${items[position].javaClass}" }
        return viewHolderIndex
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onFirstItemBind gets 1 when position 0 binds in a list of more than five items.
        if (position == 0 && items.size > 5) {
            onFirstItemBind?.invoke(1)
        }
        (holder as GeneralItemViewHolder<*, *>)
            .bindAny(items[position], null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            // Each payload must be a List: an empty one rebinds with a null payload, otherwise
            // bindAny runs once per element.
            payloads.forEach { if ((it as List<*>).isEmpty()) (holder as GeneralItemViewHolder<*, *>).bindAny(items[position], null) else it.forEach { item -> (holder as GeneralItemViewHolder<*, *>).bindAny(items[position], item)} }
        } else onBindViewHolder(holder, position)
    }
}

val emptyItemBuilder = object : GeneralItemBuilder<EmptyItem, Unit> {
    override val itemClass = EmptyItem::class.java
    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): GeneralItemViewHolder<EmptyItem, Unit> {
        return EmptyItemViewHolder(inflater = {
            layoutInflater.inflate(it, parent, false)
        })
    }
}

val verticalLoadMoreBuilder = object : GeneralItemBuilder<LoadMoreItem, Unit> {
    override val itemClass = LoadMoreItem::class.java
    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): GeneralItemViewHolder<LoadMoreItem, Unit> {
        // The vertical builder uses VerticalLoadMoreViewHolder, not the horizontal holder below.
        return VerticalLoadMoreViewHolder(inflater = {
            layoutInflater.inflate(it, parent, false)
        })
    }
}

/**
 * Shares LoadMoreItem as item class with the vertical builder, so an adapter holds only one of the
 * two.
 */
val horizontalLoadMoreBuilder = object : GeneralItemBuilder<LoadMoreItem, Unit> {
    override val itemClass = LoadMoreItem::class.java
    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): GeneralItemViewHolder<LoadMoreItem, Unit> {
        return HorizontalLoadMoreViewHolder(inflater = {
            layoutInflater.inflate(it, parent, false)
        })
    }
}
