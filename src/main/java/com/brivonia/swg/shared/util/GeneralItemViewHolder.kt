/*
 * Lets untyped callers reach the typed bind through bindAny.
 */
package com.brivonia.swg.shared.util

interface GeneralItemViewHolder<ItemType : Diffable<in ItemType, Payload>, Payload> {

    fun bind(item: ItemType, payload: Payload?)

    fun bindAny(any: Any, anyPayload: Any?) {
        // Non-Diffable input throws IllegalStateException; the later casts are unchecked, so a
        // wrong Diffable type fails only inside bind.
        val item = (any as? Diffable<*, *>)
            ?: error("should pass current ItemType to holder")

        @Suppress("UNCHECKED_CAST")
        val safeItem = item as ItemType

        @Suppress("UNCHECKED_CAST")
        val safePayload = anyPayload as Payload?

        bind(safeItem, safePayload)
    }
}
