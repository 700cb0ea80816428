/*
 * Narrows the holder to Unit payloads so implementers write only bind(item); both two-argument
 * paths forward to it.
 */
package com.brivonia.swg.shared.util

interface NoPayloadItemViewHolder<ItemType : Diffable<in ItemType, Unit>> : GeneralItemViewHolder<ItemType, Unit> {

    fun bind(item: ItemType)

    override fun bind(item: ItemType, payload: Unit?) {
        bind(item)
    }

    /**
     * Skips the payload cast and always passes null.
     */
    override fun bindAny(any: Any, anyPayload: Any?) {
        val item = (any as? Diffable<*, *>)
            ?: error("should pass current ItemType to holder")

        @Suppress("UNCHECKED_CAST")
        val safeItem = item as ItemType
        bind(safeItem, null)
    }
}
