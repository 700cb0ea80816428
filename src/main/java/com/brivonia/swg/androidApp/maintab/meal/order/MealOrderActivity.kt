/*
 * Shows a meal-ordering screen whose list, dialogs, checkout navigation, snackbars and closing are
 * all driven by the view model through listeners registered in onPostCreate. The view model's item
 * list is diffed into a generic adapter that maps each item subtype to its own view holder. Option
 * and checkout screens are launched for a result. Their results flow back into the view model
 * through confirmOrderItem or updateOrder, or close this screen. Every back action, including the
 * toolbar arrow, first asks the view model whether leaving is allowed.
 */
package com.brivonia.swg.androidApp.maintab.meal.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityMealOrderBinding
import com.brivonia.swg.androidApp.maintab.meal.checkout.MealCheckoutActivity
import com.brivonia.swg.androidApp.maintab.meal.option.MealOptionActivity
import com.brivonia.swg.androidApp.util.GeneralItemAdapter
import com.brivonia.swg.androidApp.util.bindClick
import com.brivonia.swg.androidApp.util.bindDiffableItems
import com.brivonia.swg.androidApp.util.bindVisible
import com.brivonia.swg.androidApp.util.createItemBuilder
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.androidApp.util.dialog.ConfirmDialogView
import com.brivonia.swg.androidApp.util.dialog.OptionsDialogView
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewModel
import com.brivonia.swg.shared.viewModel.meal.MealOrderItemInfo
import com.brivonia.swg.shared.viewModel.meal.MealOrderViewItem
import com.brivonia.swg.shared.viewModel.meal.MealOrderViewModel
import com.google.android.material.snackbar.Snackbar

class MealOrderActivity : AppCompatActivity(R.layout.activity_meal_order) {
    /**
     * The view model is built by the factory held on the application object rather than a default
     * constructor.
     */
    private val viewModel by viewModels<MealOrderViewModel> {
        (application as SWGApplication).mealOrderViewModelFactory
    }

    /**
     * The adapter is lazy because its holders call into viewModel and optionsActivityLauncher; it
     * is first created when onPostCreate assigns it to the list.
     */
    private val adapter by lazy {
        GeneralItemAdapter(
            layoutInflater, false,
            null,
            *arrayOf(
                createItemBuilder<MealOrderViewItem.Address, MealOrderViewItem.Payload> {
                    MealAddressItemViewHolder(it)
                },
                createItemBuilder<MealOrderViewItem.SectionTitle, MealOrderViewItem.Payload> {
                    MealOrderSectionTitleItemViewHolder(it)
                },
                createItemBuilder<MealOrderViewItem.DateSelection, MealOrderViewItem.Payload> {
                    // The holder reports which control was tapped: true opens the period dialog,
                    // false opens the date dialog.
                    MealOrderDateSelectionItemViewHolder(it) { isPeriod ->
                        if (isPeriod) viewModel.clickSelectPeriod()
                        else viewModel.clickSelectDate()
                    }
                },
                createItemBuilder<MealOrderViewItem.OrderItem, MealOrderViewItem.Payload> {
                    // The argument from the tapped item becomes the option screen's intent; its
                    // result comes back through optionsActivityLauncher.
                    MealOrderItemViewHolder(it) { argument ->
                        optionsActivityLauncher.launch(MealOptionActivity.intentOf(this@MealOrderActivity, argument))
                    }
                },
                createItemBuilder<MealOrderViewItem.EmptyItem, MealOrderViewItem.Payload> {
                    MealOrderEmptyItemViewHolder(it)
                }
            ))
    }

    /**
     * Registered as a field initializer so it exists before the activity starts. Only a RESULT_OK
     * with a MealOrderItemInfo extra reaches confirmOrderItem; a cancelled result or a missing
     * extra is dropped.
     */
    private val optionsActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result
                .takeIf { it.resultCode == Activity.RESULT_OK }
                ?.data
                ?.getParcelableExtra<MealOrderItemInfo>(MealOptionActivity.ORDER_ITEM_INFO_KEY)
                ?.let { viewModel.confirmOrderItem(it) }
        }

    private val checkoutActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result
                .takeIf { it.resultCode == Activity.RESULT_OK }
                ?.data
                ?.let { data ->
                    // The checkout screen can ask to close the whole order flow
                    if (data.getBooleanExtra(MealCheckoutActivity.DISMISS_ORDER_KEY, false)) {
                        // When the dismiss flag is set, any updated order in the same result is
                        // ignored.
                        finish()
                        return@registerForActivityResult
                    }
                    // Otherwise the checkout screen's period and item list replace the view
                    // model's order state.
                    data.getParcelableExtra<MealCheckoutViewModel.UpdatedOrder>(MealCheckoutActivity.UPDATED_ORDER_KEY)
                        ?.let { updatedOrder ->
                            viewModel.updateOrder(updatedOrder.period, updatedOrder.orderItemInfos)
                        }
                }
        }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // The binding is created before super.onPostCreate, from the layout already set by the
        // constructor argument.
        val binding = ActivityMealOrderBinding.bind(rootLayout)
        super.onPostCreate(savedInstanceState)

        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, _ ->
            val alpha = 1 - appBarLayout.y / appBarLayout.totalScrollRange * -1
            binding.headerImageView.alpha = alpha

            // While the header image is more than half visible, the white back icon is used;
            // otherwise the dark one.
            if (alpha > 0.5)
                binding.toolbar.setNavigationIcon(R.drawable.ic_back_white)
            else
                binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        }

        binding.recyclerView.adapter = adapter

        // The toolbar arrow goes through the overridden onBackPressed, so the view model's gate
        // applies to it too.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.checkoutButton.bindClick(viewModel::clickCheckout)
        viewModel.isCheckButtonVisible.observe(this) { binding.checkoutButton.bindVisible(it) }
        // Each emitted item list is diffed against the current adapter contents instead of
        // replacing them.
        viewModel.viewItems.asLiveData().observe(this) { adapter.bindDiffableItems(it) }

        viewModel.setOnShowDateDialogListener { callback ->
            OptionsDialogView(this, callback).showDialog()
        }

        viewModel.setOnShowPeriodDialogListener { callback ->
            OptionsDialogView(this, callback).showDialog()
        }

        viewModel.setOnCheckoutListener { info ->
            checkoutActivityLauncher.launch(
                MealCheckoutActivity.intentOf(this, info)
            )
        }

        // Failed results keep the same snackbar but tint its text with the error colour.
        viewModel.setSnackbarResultListener { (success, info) ->
            Snackbar
                .make(binding.rootLayout, info.toI18N(this), Snackbar.LENGTH_LONG)
                .also {
                    if (!success)
                        it.setTextColor(getColor(R.color.error))
                }
                .show()
        }

        viewModel.setConfirmDialogListener(ConfirmDialogView.bindConfiguration(this))
        viewModel.setOnFinishListener { finish() }
    }

    override fun onBackPressed() {
        // The view model decides: super runs only when it returns true; on false the screen stays
        // open.
        if (viewModel.onBackPressed())
            super.onBackPressed()
    }
}
