/*
 * Describes a meal serving window decoded from JSON, with its menu of sections, items, options and
 * option values, all parcelable. Credits here are strings, unlike the Float credits on placed
 * orders.
 */
package com.brivonia.swg.shared.entity

import android.os.Parcelable
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.DateSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class MealPeriod(
    val id: Int,
    val name: String,
    @Serializable(with = DateSerializer::class) @SerialName("start_at") val startAt: Date,
    @Serializable(with = DateSerializer::class) @SerialName("end_at") val endAt: Date,
    val menu: Menu
) : Parcelable {

  @Parcelize
  @Serializable
  data class Menu(val sections: List<Section>) : Parcelable {

    @Parcelize
    @Serializable
    data class Section(val name: String, val items: List<Item>) : Parcelable {

      @Parcelize
      @Serializable
      data class Item(
          val name: String,
          val description: String,
          @SerialName("image_url") val imageUrl: String,
          val credit: String,
          val options: List<Option>
      ) : Parcelable {

        @Parcelize
        @Serializable
        data class Option(val name: String, val required: Boolean, val values: List<Value>) :
            Parcelable {

          @Parcelize
          @Serializable
          data class Value(
              val name: String,
              val credit: String
          ) : Parcelable
        }
      }
    }
  }
}

/**
 * This is true only when the item's name equals the fixed literal exactly, so extra whitespace or
 * any other wording yields false.
 */
val MealPeriod.Menu.Section.Item.isCustomMeal: Boolean
    get() {
        return name == "客製化餐點"
    }
