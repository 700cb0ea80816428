/*
 * Cancels a meal order when invoked as a click action on the checkout screen. Invoking it launches
 * cancelOrder in the view model's scope and reports the action as handled right away. cancelOrder
 * then updates the view model's cancelling flag, view state, snackbars and finish listener
 * according to whether the cancel call succeeds.
 */
package com.brivonia.swg.shared.viewModel.meal

import com.brivonia.swg.shared.entity.MealOrder
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.fullIntervalTo
import com.brivonia.swg.shared.viewModel.util.SnackBarItem

import kotlinx.coroutines.launch

internal class CancelMealOrderAction(
    private val viewModel: MealCheckoutViewModel,
    private val mealOrder: MealOrder,
    private val viewState: MealCheckoutViewModel.ViewState.Created
) : () -> Boolean {
    override fun invoke(): Boolean {
        viewModel.vmScope.launch {
            cancelOrder()
        }
        // Returns before the cancel finishes, so true means only that the action was started, not
        // that the order was cancelled.
        return true
    }

    private suspend fun cancelOrder() {
        viewModel.isCancelingOrder = true
        try {
            viewModel.mealManager.cancelOrder(mealOrder.id)
            viewModel.isCancelingOrder = false
            // Show the order as deleted in the current view state
            viewModel.viewStateSource.value = viewState.copy(
                mealOrder = mealOrder.copy(status = "DELETED")
            )
            viewModel.meManager.refreshMe()
            viewModel.mainTabManager.showSnackbar(
                SnackBarItem(
                    true,
                    TextInfo.I18N(
                        "order_cancel_description",
                        listOf(
                            mealOrder.period.store.name,
                            mealOrder.period.startAt.fullIntervalTo(mealOrder.period.endAt)
                        )
                    )
                )
            )
            // Passes true here, while ConfirmExitAction passes false to the same listener.
            viewModel.finishListener?.invoke(true)
        } catch (e: Throwable) {
            // On any failure the error goes to snackbarResultListener, the flag is cleared and the
            // list is reloaded; finishListener is not called.
            viewModel.snackbarResultListener?.invoke(SnackBarItem(false, TextInfo.error(e)))
            viewModel.isCancelingOrder = false
            viewModel.updateList()
        }
    }
}
