/*
 * Builds a confirmation dialog from a configuration lambda that fills a fresh ConfirmDialogConfig,
 * copying its translated title, description and button texts into the inflated layout and wiring
 * the button clicks. showDialog then wraps this view in an AlertDialog and stores it in the shared
 * dialog field. Button listeners return a Boolean, and true closes that stored dialog.
 */
package com.brivonia.swg.androidApp.util.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ViewConfirmDialogBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.ConfirmDialogConfig

class ConfirmDialogView(context: Context, configuration: (ConfirmDialogConfig) -> Unit) :
    FrameLayout(context, null, 0) {

    private val binding: ViewConfirmDialogBinding =
        ViewConfirmDialogBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until showDialog runs, so a click handled before then closes nothing.
     */
    private var dialog: AlertDialog? = null

    init {
        val config = ConfirmDialogConfig().also(configuration)
        binding.titleTextView.text = config.title.toI18N(context)
        binding.descriptionTextView.text = config.descriptionText.toI18N(context)
        binding.descriptionTextView.gravity = Gravity.CENTER_HORIZONTAL

        // With no confirm entry, the confirm button keeps its layout text and gets no click
        // listener.
        config.confirmButton?.let { (info, listener) ->
            binding.confirmButton.text = info.toI18N(context)
            binding.confirmButton.setOnClickListener {
                run { if (listener()) dialog?.dismiss() }
            }
        }

        config.cancelButton?.let { (info, listener) ->
            binding.cancelButton.text = info.toI18N(context)
            binding.cancelButton.setOnClickListener {
                run { if (listener()) dialog?.dismiss() }
            }
        } ?: run {
            binding.cancelButton.setOnClickListener { dialog?.dismiss() }
        }
    }

    fun showDialog() {
        dialog = AlertDialog.Builder(context, R.style.SWGDialogTheme)
            .setView(this)
            .create()
        dialog?.show()
    }

    companion object {
        /**
         * Returns a function that only needs the configuration lambda, and builds and shows a
         * dialog each time it is called.
         */
        fun bindConfiguration(context: Context): ((ConfirmDialogConfig) -> Unit) -> Unit =
            { configuration -> ConfirmDialogView(context, configuration).showDialog() }
    }

}
