/*
 * On exit, calls notifyOrderUpdate first, then finishListener with false, and reports the action
 * as handled.
 */
package com.brivonia.swg.shared.viewModel.meal

internal class ConfirmExitAction(
    private val viewModel: MealCheckoutViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        viewModel.notifyOrderUpdate()
        viewModel.finishListener?.invoke(false)
        return true
    }
}
