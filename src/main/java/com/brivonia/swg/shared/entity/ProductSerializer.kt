/*
 * Converts between the Product hierarchy and the flat ProductData wire shape. Decoding reads a
 * ProductData, turns each inner price list into a PriceItem and picks the Product subtype from the
 * numeric id. Encoding reverses this by copying the shared fields back into a ProductData, so a
 * decoded value encodes to the same id, name, limit and price pairs.
 */
package com.brivonia.swg.shared.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ProductSerializer : KSerializer<Product> {
    /**
     * Reusing ProductData's descriptor means formats see exactly that class's structure for this
     * serializer.
     */
    override val descriptor: SerialDescriptor = ProductData.serializer().descriptor

    override fun deserialize(decoder: Decoder): Product {
        val data = decoder.decodeSerializableValue(ProductData.serializer())
        val name = data.name
        // In the price mapping below, an inner list with fewer than two entries throws from
        // indexing, and any entries after the second are dropped.
        val maxQuantity = data.maxQuantity
        // Each price entry is a [quantity, price] pair
        val prices = data.prices.map { Product.PriceItem(it[0], it[1]) }
        // Ids 1 to 3 choose the known subtypes; any other id, say 7, yields Unsupported holding 7,
        // so that id survives re-encoding.
        return when (data.id) {
            1 -> Product.ExtendTime(name, maxQuantity, prices, data.id)
            2 -> Product.BranchCredit(name, maxQuantity, prices, data.id)
            3 -> Product.LessonCredit(name, maxQuantity, prices, data.id)
            else -> Product.Unsupported(name, maxQuantity, data.id, prices)
        }
    }

    override fun serialize(encoder: Encoder, value: Product) {
        // Each branch builds the same ProductData, turning every PriceItem back into a [quantity,
        // price] list.
        val data = when (value) {
            is Product.ExtendTime -> {
                ProductData(
                    id = value.id,
                    name = value.name,
                    maxQuantity = value.maxQuantity,
                    prices = value.prices.map { listOf(it.quantity, it.price) }
                )
            }
            is Product.LessonCredit -> {
                ProductData(
                    id = value.id,
                    name = value.name,
                    maxQuantity = value.maxQuantity,
                    prices = value.prices.map { listOf(it.quantity, it.price) }
                )
            }
            is Product.BranchCredit -> {
                ProductData(
                    id = value.id,
                    name = value.name,
                    maxQuantity = value.maxQuantity,
                    prices = value.prices.map { listOf(it.quantity, it.price) }
                )
            }
            is Product.Unsupported -> {
                ProductData(
                    id = value.id,
                    name = value.name,
                    maxQuantity = value.maxQuantity,
                    prices = value.prices.map { listOf(it.quantity, it.price) }
                )
            }
        }
        encoder.encodeSerializableValue(ProductData.serializer(), data)
    }
}
