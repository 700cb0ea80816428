/*
 * Shows the payment flow as a RecyclerView of items from a PaymentViewModel built for the Product
 * carried in the launching intent. The adapter maps each PaymentViewItem subtype to a builder, and
 * the action button and text input builders call back into the view model through this activity.
 * In onPostCreate the activity renders each item list the view model emits. It also registers
 * listeners through which the view model opens the payment web page, closes the screen or shows
 * option menus. The web page result goes back to the view model as finished or cancelled.
 */
package com.brivonia.swg.androidApp.maintab.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityPaymentBinding
import com.brivonia.swg.androidApp.util.GeneralItemAdapter
import com.brivonia.swg.androidApp.util.bindDiffableItems
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.shared.entity.Product
import com.brivonia.swg.shared.viewModel.payment.PaymentViewItem
import com.brivonia.swg.shared.viewModel.payment.PaymentViewModel
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class PaymentActivity : AppCompatActivity(R.layout.activity_payment) {

    /**
     * This is a function reference, not a binding: it binds the views of the layout that the
     * constructor has already inflated.
     */
    private val binder = ActivityPaymentBinding::bind

    /**
     * Built lazily on first use in onPostCreate; each builder handles one PaymentViewItem subtype
     * and is spread into the adapter's vararg.
     */
    private val adapter: GeneralItemAdapter by lazy {
        GeneralItemAdapter(
            layoutInflater,
            false,
            null,
            *arrayOf(
                EditingHeaderItemBuilder(PaymentViewItem.EditingHeader::class.java),
                SeparatorItemBuilder(PaymentViewItem.Separator::class.java),
                DescriptionItemBuilder(PaymentViewItem.DescriptionItem::class.java),
                TotalPriceItemBuilder(PaymentViewItem.TotalPriceItem::class.java),
                ResultHeaderItemBuilder(PaymentViewItem.ResultHeader::class.java),
                ReceiptCarrierItemBuilder(PaymentViewItem.ReceiptCarrierItem::class.java),
                ActionButtonItemBuilder(PaymentViewItem.ActionButton::class.java, this),
                TextInputItemBuilder(PaymentViewItem.TextInput::class.java, this)
            )
        )
    }

    /**
     * Created through the application's factory with the intent's product, so reading it throws if
     * the intent has no product extra.
     */
    internal val viewModel: PaymentViewModel by viewModels {
        (application as SWGApplication).paymentViewModelFactory(intent.product)
    }

    /**
     * Registered in a field initializer so that it exists before the activity starts, as the
     * result API requires. Any result code other than RESULT_OK cancels the payment.
     */
    private val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onPaymentFinished()
        } else {
            viewModel.cancelPayment()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        val binding = binder(rootLayout)
        super.onPostCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.recyclerView.adapter = adapter

        viewModel.viewItems.asLiveData().observe(this) { viewItems ->
            adapter.bindDiffableItems(viewItems)
        }
        viewModel.setShowPaymentUrlListener { url ->
            startForResult.launch(PaymentWebViewActivity.intentOf(this, url))
        }
        viewModel.setOnFinishListener {
            finish()
        }
        viewModel.setOnShowOptionMenuListener { items ->
            // Show the option menu on every visible text input row
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            // Only rows laid out between the first and last visible positions get the menu; rows
            // scrolled off screen do not.
            val start = layoutManager.findFirstVisibleItemPosition()
            val end = layoutManager.findLastVisibleItemPosition()
            for (i in start..end) {
                val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(i)
                if (viewHolder is PaymentTextInputViewHolder) {
                    viewHolder.showMenu(layoutInflater, items)
                }
            }
        }
        KeyboardVisibilityEvent.setEventListener(this,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    viewModel.onKeyboardVisibilityChanged(isOpen)
                }
            }
        )
    }

    companion object {
        private const val PRODUCT_KEY = "PRODUCT_KEY"

        /**
         * Stores the product as a Parcelable extra, which the private product getter later
         * requires to be present.
         */
        fun intentOf(context: Context, product: Product): Intent {
            return Intent(context, PaymentActivity::class.java)
                .putExtra(PRODUCT_KEY, product)
        }

        private val Intent.product: Product
            get() = requireNotNull(getParcelableExtra(PRODUCT_KEY))
    }
}
