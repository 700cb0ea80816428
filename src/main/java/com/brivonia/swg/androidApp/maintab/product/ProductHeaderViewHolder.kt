/*
 * Renders the product list's header row by inflating its layout through the supplied inflater and
 * filling its title and content text from a Header item.
 */
package com.brivonia.swg.androidApp.maintab.product

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemProductHeaderBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.product.ProductViewItem

class ProductHeaderViewHolder(
    inflater: (Int) -> View
) : RecyclerView.ViewHolder(inflater(R.layout.item_product_header)),
    GeneralItemViewHolder<ProductViewItem.Header, ProductViewItem.Payload> {

    /**
     * The binding is created once per holder and reused on every bind.
     */
    private val binding = ItemProductHeaderBinding.bind(itemView)

    /**
     * The payload is ignored, and both texts are rewritten on each bind so a recycled holder keeps
     * no stale text.
     */
    override fun bind(item: ProductViewItem.Header, payload: ProductViewItem.Payload?) {
        binding.titleTextView.bindI18N(item.title)
        binding.contentTextView.bindI18N(item.content)
    }
}
