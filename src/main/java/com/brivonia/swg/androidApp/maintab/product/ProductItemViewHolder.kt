/*
 * Binds one product row: the holder inflates item_product once, and each bind call stores the
 * current Product and fills the name, description and buy texts from a ProductViewItem.Product.
 * Because the click listener reads the stored product at click time, a recycled holder reports
 * whichever product it was last bound to.
 */
package com.brivonia.swg.androidApp.maintab.product

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemProductBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.entity.Product
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.product.ProductViewItem

class ProductItemViewHolder(inflater: (Int) -> View, onClick: (Product) -> Unit) :
    RecyclerView.ViewHolder(inflater(R.layout.item_product)),
    GeneralItemViewHolder<ProductViewItem.Product, ProductViewItem.Payload> {

    private val binding: ItemProductBinding
    /**
     * Set only in bind, so a click before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: Product

    init {
        binding = ItemProductBinding.bind(itemView)
        itemView.setOnClickListener { onClick.invoke(item) }
    }

    override fun bind(item: ProductViewItem.Product, payload: ProductViewItem.Payload?) {
        binding.run {
            this@ProductItemViewHolder.item = item.product
            nameTextView.bindI18N(item.title)
            // Disabled items keep the same texts but show the description in textGray instead of
            // textBlack.
            descriptionTextView.setTextColor(if (item.isDisabled) itemView.context.getColor(R.color.textGray) else itemView.context.getColor(R.color.textBlack))
            descriptionTextView.bindI18N(item.description)
            buyTextView.bindI18N(item.buyButtonText)
        }
    }
}
