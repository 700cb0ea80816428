/*
 * Shows a paged list of payment log entries: the layout id given to the constructor supplies the
 * views, onPostCreate binds them, puts a shared item adapter on the list and feeds it each new
 * item list from the view model. It also passes viewModel::loadNextPage to the list through
 * bindLoadMore.
 */
package com.brivonia.swg.androidApp.maintab.payment.log

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityPaymentLogBinding
import com.brivonia.swg.androidApp.util.GeneralItemAdapter
import com.brivonia.swg.androidApp.util.bindDiffableItems
import com.brivonia.swg.androidApp.util.bindLoadMore
import com.brivonia.swg.androidApp.util.createItemBuilder
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.viewModel.payment.log.PaymentLogViewModel

class PaymentLogActivity : AppCompatActivity(R.layout.activity_payment_log) {
    private val binder =
        ActivityPaymentLogBinding::bind
    private val viewModel by viewModels<PaymentLogViewModel> {
        (application as SWGApplication).paymentLogViewModelFactory
    }
    /**
     * Lazy, so the adapter is built on first use in onPostCreate, once the activity can supply a
     * context for the empty-list text.
     */
    private val adapter by lazy {
        GeneralItemAdapter(
            layoutInflater,
            false,
            viewModel.emptyDescription.toI18N(this),
            createItemBuilder(::PaymentLogViewHolder)
        )
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // The views already exist here because the constructor's layout id set the content, so
        // binding before super.onPostCreate is possible.
        val ui = binder(rootLayout)

        super.onPostCreate(savedInstanceState)

        ui.recyclerView.adapter = adapter
        ui.toolbar.title = viewModel.title.toI18N(this)
        ui.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Observed with the activity as owner; each emitted list replaces the adapter's items.
        viewModel.viewItems.observe(this) {
            adapter.bindDiffableItems(it)
        }

        ui.recyclerView.bindLoadMore(viewModel::loadNextPage)
    }
}
