package com.brivonia.swg.androidApp.util

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.shared.util.GeneralItemViewHolder

/**
 * Placeholder row builder; the view holder inflates its own layout, and attachToRoot false lets
 * the RecyclerView attach the view itself.
 */
val emptyItemBuilder = object : GeneralItemBuilder<EmptyItem, Unit> {
    override fun getItemClass() = EmptyItem::class.java
    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): GeneralItemViewHolder<EmptyItem, Unit> {
        return EmptyItemViewHolder(inflater = {
            layoutInflater.inflate(it, parent, false)
        })
    }
}

/**
 * Vertical and horizontal load-more builders both report LoadMoreItem as their class, so a list
 * should register only one of them.
 */
val verticalLoadMoreBuilder = object : GeneralItemBuilder<LoadMoreItem, Unit> {
    override fun getItemClass() = LoadMoreItem::class.java
    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): GeneralItemViewHolder<LoadMoreItem, Unit> {
        // The vertical builder still uses VerticalHorizontalLoadMoreViewHolder, not the horizontal
        // holder below.
        return VerticalHorizontalLoadMoreViewHolder(inflater = {
            layoutInflater.inflate(it, parent, false)
        })
    }
}

val horizontalLoadMoreBuilder = object : GeneralItemBuilder<LoadMoreItem, Unit> {
    override fun getItemClass() = LoadMoreItem::class.java
    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): GeneralItemViewHolder<LoadMoreItem, Unit> {
        return HorizontalLoadMoreViewHolder(inflater = {
            layoutInflater.inflate(it, parent, false)
        })
    }
}
