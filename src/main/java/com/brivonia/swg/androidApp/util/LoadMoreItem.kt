/*
 * Serves as a single parcelable marker item for a load-more row.
 */
package com.brivonia.swg.androidApp.util

import android.os.Parcel
import android.os.Parcelable
import com.brivonia.swg.shared.util.Diffable

object LoadMoreItem : Parcelable, Diffable<LoadMoreItem, Unit> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<LoadMoreItem> {
        override fun createFromParcel(parcel: Parcel): LoadMoreItem {
            // The int written by writeToParcel is read and discarded; the one instance is
            // returned, so identity survives unparceling.
            parcel.readInt()
            return LoadMoreItem
        }

        override fun newArray(size: Int): Array<LoadMoreItem?> {
            return arrayOfNulls(size)
        }
    }
}
