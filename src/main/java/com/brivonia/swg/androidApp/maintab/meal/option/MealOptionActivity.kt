/*
 * Shows the option screen for one meal: a collapsing header with image, name, description and
 * credit, a list of option rows, and a confirm button. The launch Intent carries a Parcelable
 * argument, which the application's factory turns into a MealOptionViewModel. The view model
 * drives the list through LiveData of view items, and each item class is mapped to its own view
 * holder whose callbacks go back into the view model. On confirm, the view model calls a listener
 * that returns the order item info as the activity result and closes the screen.
 */
package com.brivonia.swg.androidApp.maintab.meal.option

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityMealOptionBinding
import com.brivonia.swg.androidApp.util.GeneralItemAdapter
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.androidApp.util.Screen
import com.brivonia.swg.androidApp.util.bindClick
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.bindState
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealOptionViewItem
import com.brivonia.swg.shared.viewModel.meal.MealOptionViewModel
import com.google.android.material.appbar.AppBarLayout
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class MealOptionActivity : AppCompatActivity(R.layout.activity_meal_option) {

    companion object {
        private const val ARGUMENT_KEY = "ARGUMENT_KEY"
        const val ORDER_ITEM_INFO_KEY = "ORDER_ITEM_INFO_KEY"

        /**
         * Build every launch Intent here: getArgument requires the ARGUMENT_KEY extra, so an
         * Intent without it makes the first viewModel access throw.
         */
        fun intentOf(
            context: Context,
            argument: MealOptionViewModel.Argument
        ): Intent {
            return Intent(context, MealOptionActivity::class.java).apply {
                setArgument(this, argument)
            }
        }

        private fun setArgument(intent: Intent, value: MealOptionViewModel.Argument) {
            intent.putExtra(ARGUMENT_KEY, value)
        }

        private fun getArgument(intent: Intent): MealOptionViewModel.Argument {
            // requireNotNull throws IllegalArgumentException when the extra is absent, so the
            // screen fails on first use instead of running without an argument.
            return requireNotNull(intent.extras?.getParcelable(ARGUMENT_KEY))
        }
    }

    /**
     * The factory lambda runs only on the first access of viewModel and reads the argument from
     * the intent at that moment; viewModels keeps the same instance across configuration changes,
     * so the factory is not rerun then.
     */
    internal val viewModel: MealOptionViewModel by viewModels {
        (application as SWGApplication).mealOptionViewModelFactory(getArgument(intent))
    }

    /**
     * One builder per MealOptionViewItem class; the adapter is built lazily on first use in
     * onPostCreate, after the activity and its viewModel are available.
     */
    private val adapter: GeneralItemAdapter by lazy {
        GeneralItemAdapter(
            layoutInflater,
            false,
            null,
            *arrayOf(
                object : GeneralItemBuilder<MealOptionViewItem.Title, MealOptionViewItem.Payload> {
                    override val itemClass: Class<MealOptionViewItem.Title> get() {
                        return MealOptionViewItem.Title::class.java
                    }

                    override fun createViewHolder(
                        layoutInflater: LayoutInflater,
                        parent: ViewGroup
                    ): GeneralItemViewHolder<MealOptionViewItem.Title, MealOptionViewItem.Payload> {
                        // The holder supplies the layout id, and inflating against parent without
                        // attaching gives correct layout params while leaving attachment to the
                        // RecyclerView.
                        val viewProvider = { id: Int ->
                            layoutInflater.inflate(id, parent, false)
                        }
                        return MealOptionTitleViewHolder(viewProvider)
                    }
                },
                object :
                    GeneralItemBuilder<MealOptionViewItem.Value, MealOptionViewItem.Payload> {
                    override val itemClass: Class<MealOptionViewItem.Value> get() {
                        return MealOptionViewItem.Value::class.java
                    }

                    override fun createViewHolder(
                        layoutInflater: LayoutInflater,
                        parent: ViewGroup
                    ): GeneralItemViewHolder<MealOptionViewItem.Value, MealOptionViewItem.Payload> {
                        val viewProvider = { id: Int ->
                            layoutInflater.inflate(id, parent, false)
                        }
                        // Value rows report a tap through viewModel::select, so the selection
                        // state lives in the view model and comes back as new view items.
                        return MealOptionValueViewHolder(viewProvider, viewModel::select)
                    }
                },
                object :
                    GeneralItemBuilder<MealOptionViewItem.Reminder, MealOptionViewItem.Payload> {
                    override val itemClass: Class<MealOptionViewItem.Reminder> get() {
                        return MealOptionViewItem.Reminder::class.java
                    }

                    override fun createViewHolder(
                        layoutInflater: LayoutInflater,
                        parent: ViewGroup
                    ): GeneralItemViewHolder<MealOptionViewItem.Reminder, MealOptionViewItem.Payload> {
                        val viewProvider = { id: Int ->
                            layoutInflater.inflate(id, parent, false)
                        }
                        // Reminder rows forward each text edit to the view model rather than
                        // keeping it in the view.
                        return MealOptionReminderViewHolder(viewProvider, viewModel::onTextChange)
                    }
                },
                object :
                    GeneralItemBuilder<MealOptionViewItem.Amount, MealOptionViewItem.Payload> {
                    override val itemClass: Class<MealOptionViewItem.Amount> get() {
                        return MealOptionViewItem.Amount::class.java
                    }

                    override fun createViewHolder(
                        layoutInflater: LayoutInflater,
                        parent: ViewGroup
                    ): GeneralItemViewHolder<MealOptionViewItem.Amount, MealOptionViewItem.Payload> {
                        val viewProvider = { id: Int ->
                            layoutInflater.inflate(id, parent, false)
                        }
                        // Amount rows get separate plus and minus callbacks; the changed count
                        // reaches the row only through the next viewItems emission.
                        return MealOptionAmountViewHolder(
                            viewProvider,
                            viewModel::clickPlusButton,
                            viewModel::clickMinusButton
                        )
                    }
                }
            )
        )
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // The layout is already inflated by the AppCompatActivity constructor argument, so the
        // views can be bound in onPostCreate.
        val binding = ActivityMealOptionBinding.bind(rootLayout)
        super.onPostCreate(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.recyclerView.adapter = adapter

        with(binding) {
            // Custom meals show a bundled cover drawable with extra top and side padding, while
            // other meals load viewModel.iconUrl.
            if (viewModel.isCustomMeal) {
                headerImageView.setPadding(
                    Screen.dpToPx(16),
                    Screen.dpToPx(32),
                    Screen.dpToPx(16),
                    headerImageView.paddingBottom
                )

                Glide.with(this@MealOptionActivity)
                    .load(R.drawable.custom_meal_cover_icon)
                    .centerCrop()
                    .into(headerImageView)
            } else {
                Glide.with(this@MealOptionActivity)
                    .load(viewModel.iconUrl)
                    .centerCrop()
                    .into(headerImageView)
            }

            collapsingToolbarLayout.title = viewModel.name
            descriptionTextView.text = viewModel.description
            creditCountTextView.text = viewModel.credit
            // Places the expanded title below a header whose height is 200/420 of the screen
            // width, e.g. a 1080 px wide screen gives (1080 × 200 / 420).toInt() = 514 px, plus 32
            // dp.
            collapsingToolbarLayout.expandedTitleMarginTop =
                (Screen.devicePxSize.width * 200f / 420f).toInt() + Screen.dpToPx(32)

            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, _ ->
                val alpha = 1 - appBarLayout.y / appBarLayout.totalScrollRange * -1
                contentLayout.alpha = alpha
                // While the header is mostly visible, the white back icon is used over the image,
                // and the dark one is used once the toolbar is mostly collapsed.
                if (alpha > 0.5f) {
                    toolbar.setNavigationIcon(R.drawable.ic_back_white)
                } else {
                    toolbar.setNavigationIcon(R.drawable.ic_back)
                }
            })


            viewModel.viewItems.observe(this@MealOptionActivity) {
                // Each emission hands the whole item list to the adapter, so rows change only
                // through the view model.
                adapter.setDiffableItems(it, false)
            }
            viewModel.confirmButtonState.observe(this@MealOptionActivity, confirmButton::bindState)
            viewModel.buttonText.observe(this@MealOptionActivity, confirmButton::bindI18N)
            confirmButton.run {
                // The start icon is chosen once from isEdit and is not observed, unlike the
                // button's state and text above.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this@MealOptionActivity,
                        if (viewModel.isEdit) R.drawable.ic_update_selector else R.drawable.ic_plus_selector
                    ),
                    null,
                    null,
                    null
                )
                bindClick(viewModel::onConfirmClick)
            }

            KeyboardVisibilityEvent.setEventListener(
                this@MealOptionActivity,
                object : KeyboardVisibilityEventListener {
                    override fun onVisibilityChanged(isOpen: Boolean) {
                        // While the keyboard is open, the confirm button is hidden and the 56 dp
                        // bottom padding that keeps the last row clear of it is removed.
                        confirmButton.visibility = if (!isOpen) View.VISIBLE else View.GONE
                        recyclerView.setPadding(
                            recyclerView.paddingLeft,
                            recyclerView.paddingTop,
                            recyclerView.paddingRight,
                            if (isOpen) 0 else Screen.dpToPx(56)
                        )
                        // Collapsing the header on keyboard open leaves more room for the focused
                        // row.
                        if (isOpen) {
                            binding.appBarLayout.setExpanded(false)
                        }
                    }
                })
        }

        // Confirming returns RESULT_OK with the order item info under ORDER_ITEM_INFO_KEY, where
        // the launching screen reads it, then closes this activity.
        viewModel.orderConfirmListener = { orderItemInfo ->
            Intent().apply {
                putExtra(ORDER_ITEM_INFO_KEY, orderItemInfo)
            }.let {
                setResult(RESULT_OK, it)
            }

            finish()
        }

        // Lets the view model move the list to a given row index, such as a row that needs
        // attention.
        viewModel.scrollToIndexListener = {
            binding.recyclerView.scrollToPosition(it)
        }
    }
}
