/*
 * Wire shape of a product: numeric id, name, max_quantity and prices as nested integer lists.
 */
package com.brivonia.swg.shared.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "Product")
data class ProductData (
    val id: Int,
    val name: String,
    @SerialName(value = "max_quantity") val maxQuantity: Int,
    val prices: List<List<Int>>
)
