/*
 * Hosts the meal checkout screen. The argument arrives as a Parcelable intent extra and is handed
 * to the application's view model factory. onPostCreate binds the list adapter and wires every
 * view model listener and LiveData observer to views, dialogs and snackbars. Results go back to
 * the caller through UPDATED_ORDER_KEY or DISMISS_ORDER_KEY. The meal option screen is launched
 * for a result, and any MealOrderItemInfo it returns is fed into viewModel.updateOrder.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityMealCheckoutBinding
import com.brivonia.swg.androidApp.maintab.meal.option.MealOptionActivity
import com.brivonia.swg.androidApp.util.GeneralItemAdapter
import com.brivonia.swg.androidApp.util.Screen
import com.brivonia.swg.androidApp.util.bindClick
import com.brivonia.swg.androidApp.util.bindDiffableItems
import com.brivonia.swg.androidApp.util.bindShowDialog
import com.brivonia.swg.androidApp.util.bindState
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.androidApp.util.dialog.ConfirmDialogView
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewModel
import com.brivonia.swg.shared.viewModel.meal.MealOrderItemInfo
import com.google.android.material.snackbar.Snackbar
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class MealCheckoutActivity :
    AppCompatActivity(R.layout.activity_meal_checkout) {

    companion object {
        /**
         * Public so the launching screen can read these extras from the RESULT_OK intent this
         * activity sets.
         */
        const val UPDATED_ORDER_KEY = "UPDATED_ORDER_KEY"
        const val DISMISS_ORDER_KEY = "DISMISS_ORDER_KEY"
        private const val ARGUMENT_KEY = "ARGUMENT_KEY"

        /**
         * Use this to start the screen, because getArgument throws when the extra is absent.
         */
        fun intentOf(context: Context, argument: MealCheckoutViewModel.Argument): Intent {
            val intent = Intent(context, MealCheckoutActivity::class.java)
            intent.setArgument(argument)
            return intent
        }

        private fun Intent.setArgument(value: MealCheckoutViewModel.Argument) {
            putExtra(ARGUMENT_KEY, value)
        }

        /**
         * requireNotNull throws IllegalArgumentException when there are no extras or no argument
         * under ARGUMENT_KEY. This surfaces on the first access of viewModel.
         */
        private fun Intent.getArgument(): MealCheckoutViewModel.Argument =
            requireNotNull(extras?.getParcelable<MealCheckoutViewModel.Argument>(ARGUMENT_KEY))
    }

    /**
     * The factory lambda runs when viewModel is first read. A view model already held in the
     * activity's ViewModelStore is returned instead of a new one. Builders read this through
     * activity.viewModel, so it is internal rather than private.
     */
    internal val viewModel by viewModels<MealCheckoutViewModel> {
        (application as SWGApplication).mealCheckoutViewModelFactory(intent.getArgument())
    }

    /**
     * One builder per MealCheckoutViewItem subtype, each keyed by its itemClass. The four builders
     * given this activity pass view model callbacks into their holders. The other builders only
     * inflate and display their items.
     */
    private val adapter by lazy {
        GeneralItemAdapter(
            layoutInflater,
            false,
            null,
            MealCheckoutTitleItemBuilder(MealCheckoutViewItem.Title::class.java),
            MealCheckoutSectionTitleItemBuilder(MealCheckoutViewItem.SectionTitle::class.java),
            MealCheckoutConfirmDataItemBuilder(MealCheckoutViewItem.ConfirmData::class.java),
            MealCheckoutEmptyLineItemBuilder(MealCheckoutViewItem.EmptyLine::class.java),
            MealCheckoutDateSelectionItemBuilder(
                MealCheckoutViewItem.DateSelection::class.java,
                this
            ),
            MealCheckoutItemItemBuilder(MealCheckoutViewItem.Item::class.java, this),
            MealCheckoutTotalCreditItemBuilder(MealCheckoutViewItem.TotalCredit::class.java),
            MealCheckoutEditReminderItemBuilder(
                MealCheckoutViewItem.EditReminder::class.java, this
            ),
            MealCheckoutActionButtonItemBuilder(
                MealCheckoutViewItem.ActionButton::class.java, this
            ),
            MealCheckoutCreatedInfoItemBuilder(
                MealCheckoutViewItem.CreatedInfo::class.java
            ),
            MealCheckoutDescriptionItemBuilder(
                MealCheckoutViewItem.Description::class.java
            ),
        )
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // The layout is already inflated by the AppCompatActivity(layoutId) constructor during
        // onCreate, so binding to rootLayout here finds every view.
        val binding = ActivityMealCheckoutBinding.bind(rootLayout)
        super.onPostCreate(savedInstanceState)

        with(binding) {
            recyclerView.adapter = adapter
            // Inside run, this is the view model. The activity is referenced explicitly as
            // this@MealCheckoutActivity for lifecycle owners, contexts and dialog callbacks.
            viewModel.run {
                checkoutButton.bindClick(this::clickCheckout)
                setConfirmDialogListener(ConfirmDialogView.bindConfiguration(this@MealCheckoutActivity))
                setOnShowDateDialogListener(this@MealCheckoutActivity::bindShowDialog)
                setOnShowPeriodDialogListener(this@MealCheckoutActivity::bindShowDialog)
                checkoutButtonState.observe(this@MealCheckoutActivity) {
                    checkoutButton.bindState(it)
                }

                viewItems.observe(this@MealCheckoutActivity) {
                    adapter.bindDiffableItems(it)
                }

                toolbar.setNavigationOnClickListener {
                    onBackPressed()
                }

                // On true, RESULT_OK with DISMISS_ORDER_KEY replaces any result set earlier,
                // including one from the order update listener. On false, the activity finishes
                // with whatever result was last set, or RESULT_CANCELED if none was.
                finishListener = {
                    if (it) setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(DISMISS_ORDER_KEY, true),
                    )
                    finish()
                }

                // The checkout button shows only in Editing. The navigation icon is a close icon
                // while Confirming and a back arrow in every other state.
                viewState.observe(this@MealCheckoutActivity) { state ->
                    checkoutButton.visibility =
                        if (state is MealCheckoutViewModel.ViewState.Editing) View.VISIBLE else View.GONE
                    binding.toolbar.navigationIcon = ContextCompat.getDrawable(
                        this@MealCheckoutActivity,
                        if (state is MealCheckoutViewModel.ViewState.Confirming) R.drawable.ic_nav_close else R.drawable.ic_back
                    )
                }


                // startForResult is registered as a property initializer, which satisfies the rule
                // that registration happens before the activity is started.
                setOnShowMealOptionListener { argument ->
                    startForResult.launch(MealOptionActivity.intentOf(this@MealCheckoutActivity, argument))
                }
                // The result is destructured into a success flag and a message. Only failures
                // recolour the snackbar text with R.color.error.
                snackbarResultListener = { (isSuccess, message) ->
                    Snackbar.make(
                        binding.rootLayout,
                        message.toI18N(this@MealCheckoutActivity),
                        Snackbar.LENGTH_LONG
                    ).apply {
                        if (!isSuccess) {
                            setTextColor(this@MealCheckoutActivity.getColor(R.color.error))
                        }
                    }.show()
                }
                // This sets the result without finishing, so the caller receives it only when the
                // activity later finishes. A later finishListener(true) overwrites it.
                setOnOrderUpdateListener {
                    setResult(Activity.RESULT_OK, Intent().putExtra(UPDATED_ORDER_KEY, it))
                }
                // Hide the checkout button and drop the list's bottom padding while the keyboard is open
                KeyboardVisibilityEvent.setEventListener(this@MealCheckoutActivity, object : KeyboardVisibilityEventListener {
                    override fun onVisibilityChanged(isOpen: Boolean) {
                        binding.checkoutButton.visibility = if (isOpen) View.GONE else View.VISIBLE

                        with(binding.recyclerView) {
                            // Left, top and right padding are kept as they are. Only the bottom
                            // changes, between 0 and 56dp converted to pixels.
                            setPadding(
                                paddingLeft,
                                paddingTop,
                                paddingRight,
                                if (isOpen) 0 else Screen.dpToPx(56)
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * Does not call super, so neither the system back action nor the toolbar arrow finishes the
     * activity directly. Closing goes through the view model and finishListener. The suppression
     * covers the platform deprecation of onBackPressed.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }


    /**
     * Returns that carry no data intent are ignored, as is a RESULT_OK intent lacking
     * ORDER_ITEM_INFO_KEY.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val intent = result.data ?: return@registerForActivityResult
            if (result.resultCode == Activity.RESULT_OK) {
                val info =
                    intent.getParcelableExtra<MealOrderItemInfo>(MealOptionActivity.ORDER_ITEM_INFO_KEY)
                        ?: return@registerForActivityResult
                viewModel.updateOrder(info)
            }
        }

}
