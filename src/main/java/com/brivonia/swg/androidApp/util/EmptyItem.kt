/*
 * Parcelable placeholder row holding a title; any two EmptyItems count as the same item and
 * content.
 */
package com.brivonia.swg.androidApp.util

import android.os.Parcelable
import com.brivonia.swg.shared.util.Diffable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmptyItem(
    val title: String
) : Parcelable, Diffable<EmptyItem, Unit> {
    override fun isSameItem(item: EmptyItem) = true

    override fun isSameContent(item: EmptyItem) = true
}
