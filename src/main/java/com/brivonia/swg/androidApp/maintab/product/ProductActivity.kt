/*
 * Shows the product list screen, with a header row and one row per product. The activity gets its
 * view model from the application's factory. In onPostCreate it binds the already-inflated layout
 * and wires up the toolbar. It then attaches a lazily built adapter and diffs each new item list
 * from the view model into it. Tapping a product opens the payment screen for that product, and
 * the toolbar menu opens the payment log.
 */
package com.brivonia.swg.androidApp.maintab.product

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityProductBinding
import com.brivonia.swg.androidApp.maintab.payment.PaymentActivity
import com.brivonia.swg.androidApp.maintab.payment.log.PaymentLogActivity
import com.brivonia.swg.androidApp.util.GeneralItemAdapter
import com.brivonia.swg.androidApp.util.bindDiffableItems
import com.brivonia.swg.androidApp.util.createItemBuilder
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.viewModel.product.ProductViewItem
import com.brivonia.swg.shared.viewModel.product.ProductViewModel

class ProductActivity : AppCompatActivity(R.layout.activity_product) {
    /**
     * The bind function is kept as a reference and applied to the root view later, since the
     * constructor's layout id already inflates the content.
     */
    private val binder = ActivityProductBinding::bind

    private val viewModel: ProductViewModel by viewModels { (application as SWGApplication).productViewModelFactory }

    private val adapter by lazy {
        // The adapter is built lazily so that layoutInflater and the activity are ready when the
        // product click lambda starts PaymentActivity.
        GeneralItemAdapter(
            layoutInflater,
            false,
            null,
            createItemBuilder<ProductViewItem.Header, ProductViewItem.Payload> { inflater -> ProductHeaderViewHolder(inflater) },
            createItemBuilder<ProductViewItem.Product, ProductViewItem.Payload> { inflater -> ProductItemViewHolder(inflater) { product -> startActivity(PaymentActivity.intentOf(this@ProductActivity, product)) } }
        )
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        val binding = binder(rootLayout)
        super.onPostCreate(savedInstanceState)

        binding.toolbar.title = viewModel.title.toI18N(this)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Returning true marks the click as handled; any other id returns false so the
                // default menu handling still runs.
                R.id.menu_payment_log -> {
                    startActivity(Intent(this, PaymentLogActivity::class.java))
                    true
                }
                else -> false
            }
        }

        binding.recyclerView.adapter = adapter

        // The items are observed against this activity's lifecycle, and each emitted list is
        // diffed into the adapter.
        viewModel.viewItems.asLiveData().observe(this) { viewItems -> adapter.bindDiffableItems(viewItems) }
    }
}
