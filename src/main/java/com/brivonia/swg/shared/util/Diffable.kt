package com.brivonia.swg.shared.util

/**
 * An item of a list that a diff can compare with the item it replaces: the same item (identity),
 * the same content, and what changed between the two as payloads for a partial rebind.
 */
interface Diffable<in T, P> {

    /**
     * By default, both checks use equals, so a data class matches only when every property is
     * equal. Override isSameItem to compare by id.
     */
    fun isSameItem(item: T): Boolean = this == item

    fun isSameContent(item: T): Boolean = this == item

    fun getChangePayload(item: T): List<P> = listOf()

    @Suppress("UNCHECKED_CAST")
    fun isSameItemAny(any: Any): Boolean = (any as? T)?.let { isSameItem(it) } ?: false

    @Suppress("UNCHECKED_CAST")
    fun isSameContentAny(any: Any): Boolean = (any as? T)?.let { isSameContent(it) } ?: false

    @Suppress("UNCHECKED_CAST")
    fun getChangePayloadAny(any: Any): List<P> = (any as? T)?.let { getChangePayload(it) } ?: listOf()
}
