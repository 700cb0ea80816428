/*
 * Creates the view holder for text input rows. It hands the holder a non-attaching inflater plus
 * the view model's text change and select click handlers, reached through the activity that owns
 * the view model.
 */
package com.brivonia.swg.androidApp.maintab.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.payment.PaymentViewItem

class TextInputItemBuilder(
    override val itemClass: Class<PaymentViewItem.TextInput>,
    private val activity: PaymentActivity
) :
    GeneralItemBuilder<PaymentViewItem.TextInput, PaymentViewItem.Payload> {
    /**
     * Both handlers are bound to the activity's view model at the moment each holder is created.
     */
    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): GeneralItemViewHolder<PaymentViewItem.TextInput, PaymentViewItem.Payload> =
        PaymentTextInputViewHolder(
            { layoutInflater.inflate(it, parent, false) },
            activity.viewModel::onTextChanged,
            activity.viewModel::onClickSelect
        )
}
