/*
 * Rows of the product list: one fixed header with two translated texts, then one row per buyable
 * product, each matched across list updates by its product's id.
 */
package com.brivonia.swg.shared.viewModel.product

import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.TextInfo

sealed class ProductViewItem : Diffable<ProductViewItem, ProductViewItem.Payload> {

    enum class Payload

    object Header : ProductViewItem() {
        val title: TextInfo = TextInfo.I18N("product_header_title")
        val content: TextInfo = TextInfo.I18N("product_header_content")
    }

    /**
     * One buyable product; isDisabled grays its description.
     */
    data class Product(
        val title: TextInfo,
        val description: TextInfo,
        val buyButtonText: TextInfo,
        val product: com.brivonia.swg.shared.entity.Product,
        val isDisabled: Boolean = false
    ) : ProductViewItem() {
        /**
         * Only the product id decides identity, so a row whose texts or isDisabled change is still
         * the same item.
         */
        override fun isSameItem(item: ProductViewItem): Boolean =
            item is Product && item.product.id == product.id
    }
}
