/*
 * Pairs an item class with a factory that inflates a view holder able to bind items of that class
 * and their payload type.
 */
package com.brivonia.swg.androidApp.util

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.GeneralItemViewHolder

interface GeneralItemBuilder<ItemType : Diffable<ItemType, Payload>, Payload> {
    val itemClass: Class<ItemType>
    fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): GeneralItemViewHolder<in ItemType, Payload>
}
