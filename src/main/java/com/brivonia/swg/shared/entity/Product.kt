/*
 * Defines the purchasable product kinds as a sealed hierarchy that can be passed through Android
 * Parcels and encoded with kotlinx.serialization. Each subclass writes its fields in a fixed order
 * and its CREATOR reads them back in that same order. Price tiers are written inline as a count
 * followed by each PriceItem. Product itself declares no CREATOR and writes no type tag, so
 * whoever reads a parcel must already know which subclass's CREATOR to use.
 */
package com.brivonia.swg.shared.entity

import android.os.Parcel
import android.os.Parcelable
import com.brivonia.swg.shared.util.PS
import com.brivonia.swg.shared.util.TextInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Values typed as Product are encoded and decoded through ProductSerializer rather than a
 * generated serializer.
 */
@Serializable(with = ProductSerializer::class)
sealed class Product : Parcelable {
    abstract val name: String
    abstract val maxQuantity: Int
    abstract val prices: List<PriceItem>
    abstract val id: Int
    /**
     * Each subclass fixes this to a constant; LessonCredit and BranchCredit share the same key.
     */
    abstract val formatI18NKey: String

    /**
     * One price tier, laid out in a parcel as two ints: quantity first, then price.
     */
    data class PriceItem(
        val quantity: Int,
        val price: Int
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(quantity)
            parcel.writeInt(price)
        }

        companion object CREATOR : Parcelable.Creator<PriceItem> {
            override fun createFromParcel(parcel: Parcel): PriceItem {
                // Kotlin evaluates arguments left to right, so the first readInt becomes quantity
                // and the second becomes price, matching the write order.
                return PriceItem(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<PriceItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 通时卡
     */
    data class ExtendTime(
        override val name: String,
        override val maxQuantity: Int,
        override val prices: List<PriceItem>,
        override val id: Int,
    ) : Product() {
        override val formatI18NKey: String = "extend_time_selection_unit"

        override fun describeContents(): Int = 0

        /**
         * Parcel layout is name, maxQuantity, the price count, each price pair, then id. For
         * prices [(1, 100), (5, 450)] the stream after maxQuantity is 2, 1, 100, 5, 450, followed
         * by id.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(maxQuantity)
            parcel.writeInt(prices.size)
            // Items carry no header of their own, so the count written just before is the only way
            // the reader knows where the list ends.
            prices.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(id)
        }

        companion object CREATOR : Parcelable.Creator<ExtendTime> {
            override fun createFromParcel(parcel: Parcel): ExtendTime {
                // The non-null assertion throws if the string read is null; writeToParcel always
                // writes the non-null name here.
                val name = parcel.readString()!!
                val maxQuantity = parcel.readInt()
                // List(n) { ... } calls the lambda n times in index order, so the items are
                // consumed sequentially; a count of 0 yields an empty list.
                val prices = List(parcel.readInt()) {
                    PriceItem.CREATOR.createFromParcel(parcel)
                }
                val id = parcel.readInt()
                return ExtendTime(name, maxQuantity, prices, id)
            }

            override fun newArray(size: Int): Array<ExtendTime?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 次卡
     */
    data class LessonCredit(
        override val name: String,
        override val maxQuantity: Int,
        override val prices: List<PriceItem>,
        override val id: Int,
    ) : Product() {
        override val formatI18NKey: String = "credit_format"

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(maxQuantity)
            parcel.writeInt(prices.size)
            prices.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(id)
        }

        companion object CREATOR : Parcelable.Creator<LessonCredit> {
            override fun createFromParcel(parcel: Parcel): LessonCredit {
                // Arguments are read left to right, so this sequence follows the write order:
                // name, maxQuantity, prices, id.
                return LessonCredit(
                    parcel.readString()!!,
                    parcel.readInt(),
                    List(parcel.readInt()) {
                        PriceItem.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<LessonCredit?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same parcel layout and i18n key as LessonCredit.
     */
    data class BranchCredit(
        override val name: String,
        override val maxQuantity: Int,
        override val prices: List<PriceItem>,
        override val id: Int
    ) : Product() {
        override val formatI18NKey: String = "credit_format"

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(maxQuantity)
            parcel.writeInt(prices.size)
            prices.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(id)
        }

        companion object CREATOR : Parcelable.Creator<BranchCredit> {
            override fun createFromParcel(parcel: Parcel): BranchCredit {
                return BranchCredit(
                    parcel.readString()!!,
                    parcel.readInt(),
                    List(parcel.readInt()) {
                        PriceItem.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<BranchCredit?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Unsupported(
        override val name: String,
        override val maxQuantity: Int,
        override val id: Int,
        override val prices: List<PriceItem>
    ) : Product() {

        /**
         * Unlike the other subclasses, the key comes from TextInfo.PS instead of a literal.
         */
        override val formatI18NKey: String = TextInfo.PS

        override fun describeContents(): Int = 0


        /**
         * The order differs from the other subclasses: id is written before the price count and
         * items.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(maxQuantity)
            parcel.writeInt(id)

            parcel.writeInt(prices.size)
            prices.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Unsupported> {
            override fun createFromParcel(parcel: Parcel): Unsupported {
                // The constructor takes id third, so reading left to right matches this class's
                // own write order of name, maxQuantity, id, then prices.
                return Unsupported(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    List(parcel.readInt()) {
                        PriceItem.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<Unsupported?> {
                return arrayOfNulls(size)
            }
        }
    }
}
