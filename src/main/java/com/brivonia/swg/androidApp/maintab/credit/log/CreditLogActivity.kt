/*
 * Shows a paged list of credit log entries, either group credits or one branch's credits, chosen
 * by whether a Branch extra is present. The credit type read from the intent selects the view
 * model through the application's factory. The view model's item list feeds the adapter, scrolling
 * asks it to load the next page, and tapping a meal entry opens meal checkout.
 */
package com.brivonia.swg.androidApp.maintab.credit.log

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityCreditLogBinding
import com.brivonia.swg.androidApp.maintab.meal.checkout.MealCheckoutActivity
import com.brivonia.swg.androidApp.util.GeneralItemAdapter
import com.brivonia.swg.androidApp.util.bindDiffableItems
import com.brivonia.swg.androidApp.util.bindLoadMore
import com.brivonia.swg.androidApp.util.createItemBuilder
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.entity.Branch
import com.brivonia.swg.shared.viewModel.credit.CreditLogViewItem
import com.brivonia.swg.shared.viewModel.credit.CreditLogsViewModel
import com.brivonia.swg.shared.viewModel.credit.CreditType
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewModel

class CreditLogActivity : AppCompatActivity(R.layout.activity_credit_log) {

	companion object {
		private const val BRANCH = "BRANCH"
		/**
		 * Puts no Branch extra, so the screen resolves to group credits.
		 */
		fun intentOfGroupLesson(context: Context) =
			Intent(context, CreditLogActivity::class.java)

		fun intentOf(context: Context, branch: Branch) =
			Intent(context, CreditLogActivity::class.java).apply {
				putExtra(BRANCH, branch)
			}
	}

	private val binder = ActivityCreditLogBinding::bind

	private val creditType: CreditType by lazy {
		val branch = intent.getParcelableExtra<Branch>(BRANCH)
		// A missing or unreadable Branch extra falls back to group credits.
		if (branch == null) CreditType.GroupCredit else CreditType.BranchCredit(branch)
	}

	/**
	 * Lazy because it reads the view model, whose creation needs the intent.
	 */
	private val adapter: GeneralItemAdapter by lazy {
		GeneralItemAdapter(
			layoutInflater,
			false,
			viewModel.emptyDescription.toI18N(this),
			createItemBuilder<CreditLogViewItem.Header, CreditLogViewItem.Payload> { inflate ->
				CreditHeaderViewHolder(inflate)
			},
			createItemBuilder<CreditLogViewItem.Log, CreditLogViewItem.Payload> { inflate ->
				CreditLogViewHolder(inflate, viewModel::onClickCollapse) { param ->
					if (param is CreditLogViewItem.Log.Info.Param.Meal) {
						startActivity(
							MealCheckoutActivity.intentOf(
								this@CreditLogActivity,
								MealCheckoutViewModel.Argument.Created(param.mealOrder, true)
							)
						)
					}
				}
			}
		)
	}
	/**
	 * The factory gets the credit type, so it stays fixed for this view model's life.
	 */
	private val viewModel: CreditLogsViewModel by viewModels {
		(application as SWGApplication).creditViewModelFactory(creditType)
	}

	override fun onPostCreate(savedInstanceState: Bundle?) {
		// Binds to the already inflated root, so the constructor's layout must be set first.
		val binding = binder(rootLayout)
		super.onPostCreate(savedInstanceState)

		binding.toolbar
			.setNavigationOnClickListener { finish() }
		binding.recyclerView
			.adapter = adapter

		binding.recyclerView
			.bindLoadMore(viewModel::tryLoadNext)

		// Each emission is diffed against the current items rather than replacing the list
		// wholesale.
		viewModel.listItems.asLiveData().observe(this, Observer {
			adapter.bindDiffableItems(it)
		})
	}

}
