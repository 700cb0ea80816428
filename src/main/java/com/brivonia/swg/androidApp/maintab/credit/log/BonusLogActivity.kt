/*
 * Shows the history of one bonus: `intentOf` attaches a `Me.Bonus` to the launch intent, and the
 * activity reads it back to build its view model through the application's factory. The view
 * model's `listItems` flow feeds a RecyclerView whose adapter maps each of the four `ListItem`
 * types to its own view holder. The list's load-more hook calls `tryLoadNext`, and the view model
 * can close the screen through the finish listener set in `onPostCreate`.
 */
package com.brivonia.swg.androidApp.maintab.credit.log

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asLiveData
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityBonusLogBinding
import com.brivonia.swg.androidApp.util.GeneralItemAdapter
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.androidApp.util.bindDiffableItems
import com.brivonia.swg.androidApp.util.bindLoadMore
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.viewModel.credit.BonusLogViewModel

class BonusLogActivity : AppCompatActivity(R.layout.activity_bonus_log) {

    companion object {
        private const val BONUS = "BONUS"
        /**
         * Stores the bonus under the `BONUS` key, which `getBonus` reads back with
         * `getParcelableExtra`.
         */
        fun intentOf(context: Context, bonus: Me.Bonus) =
            Intent(context, BonusLogActivity::class.java).apply {
                putExtra(BONUS, bonus)
            }

        /**
         * Throws `IllegalStateException` when the activity was started without the extra, for
         * example by an intent not built with `intentOf`.
         */
        private fun getBonus(intent: Intent): Me.Bonus =
            intent.getParcelableExtra(BONUS) ?: throw IllegalStateException("must provide bonus")
    }

    private val binder = ActivityBonusLogBinding::bind
    /**
     * The factory lambda runs only when the view model is first accessed, so the intent is read
     * then rather than at construction.
     */
    private val viewModel: BonusLogViewModel by viewModels {
        (application as SWGApplication).bonusLogViewModelFactory(bonus = getBonus(intent))
    }

    /**
     * Built lazily so `layoutInflater` and `viewModel` are touched only after the activity exists;
     * the first use is in `onPostCreate`.
     */
    private val adapter: GeneralItemAdapter by lazy {
        GeneralItemAdapter(
            layoutInflater,
            builderArgs = *arrayOf(
                object : GeneralItemBuilder<BonusLogViewModel.ListItem.Header, Unit> {
                    // The adapter picks a builder by matching the item's class, so each `ListItem`
                    // type needs exactly one entry here.
                    override val itemClass = BonusLogViewModel.ListItem.Header::class.java
                    // Inflates with `attachToRoot` false, because RecyclerView attaches item views
                    // itself; `parent` is still passed so the layout params resolve.
                    override fun createViewHolder(
                        layoutInflater: LayoutInflater,
                        parent: ViewGroup
                    ) =
                        BonusCreditHeaderViewHolder { layoutId ->
                            layoutInflater.inflate(
                                layoutId,
                                parent,
                                false
                            )
                        }

                },
                object : GeneralItemBuilder<BonusLogViewModel.ListItem.Description, Unit> {
                    override val itemClass = BonusLogViewModel.ListItem.Description::class.java
                    override fun createViewHolder(
                        layoutInflater: LayoutInflater,
                        parent: ViewGroup
                    ) =
                        BonusDescriptionViewHolder(viewModel::onGoToReserveClick) { layoutId ->
                            layoutInflater.inflate(
                                layoutId,
                                parent,
                                false
                            )
                        }

                },
                object : GeneralItemBuilder<BonusLogViewModel.ListItem.Log, Unit> {
                    override val itemClass = BonusLogViewModel.ListItem.Log::class.java
                    override fun createViewHolder(
                        layoutInflater: LayoutInflater,
                        parent: ViewGroup
                    ) =
                        BonusLogViewHolder { layoutId ->
                            layoutInflater.inflate(
                                layoutId,
                                parent,
                                false
                            )
                        }

                },
                object : GeneralItemBuilder<BonusLogViewModel.ListItem.LogHeader, Unit> {
                    override val itemClass = BonusLogViewModel.ListItem.LogHeader::class.java
                    override fun createViewHolder(
                        layoutInflater: LayoutInflater,
                        parent: ViewGroup
                    ) =
                        BonusLogHeaderViewHolder { layoutId ->
                            layoutInflater.inflate(
                                layoutId,
                                parent,
                                false
                            )
                        }
                },
            )
        )
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // Binds to the layout already set through the constructor's layout id, so the views exist
        // before `super.onPostCreate` runs.
        val binding = binder(rootLayout)
        super.onPostCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.bindLoadMore(viewModel::tryLoadNext)
        // Tied to this activity's lifecycle, so lists arrive only while it is active; each new
        // list is diffed against the shown one.
        viewModel.listItems.asLiveData().observe(this) { listItems ->
            adapter.bindDiffableItems(listItems)
        }
        // Lets the view model end the screen, as the toolbar's back navigation does.
        viewModel.setOnFinishListener(::finish)
    }
}
