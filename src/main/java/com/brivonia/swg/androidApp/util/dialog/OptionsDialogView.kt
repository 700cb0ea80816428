/*
 * Builds a single-choice options dialog: each configured option becomes a text row whose tag holds
 * its list position. Clicking a row makes it the only selected one, and the confirm button passes
 * the selected position to its listener. Listeners return a Boolean, and true closes the
 * AlertDialog that showDialog created and stored in the dialog field, which stays null until then.
 */
package com.brivonia.swg.androidApp.util.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.DialogOptionTextviewBinding
import com.brivonia.swg.androidApp.databinding.ViewOptionsDialogBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.OptionsDialogConfig
import com.brivonia.swg.shared.util.TextInfo

class OptionsDialogView(context: Context, configuration: (OptionsDialogConfig) -> Unit) :
    FrameLayout(context, null, 0) {

    private val binding: ViewOptionsDialogBinding =
        ViewOptionsDialogBinding.inflate(LayoutInflater.from(context), this, true)

    private var dialog: AlertDialog? = null

    init {
        val config = OptionsDialogConfig().also(configuration)
        val inflater = LayoutInflater.from(context)
        binding.titleTextView.text = config.title.toI18N(context)

        config.options.forEachIndexed { index, info ->
            val option: DialogOptionTextviewBinding =
                DialogOptionTextviewBinding.inflate(inflater, binding.root, false)
            option.textView.text = info.toI18N(context)
            // The confirm handler reads this tag back to report which option was chosen.
            option.textView.tag = index
            // Toggles the clicked option and deselects all others
            option.textView.setOnClickListener { itemView ->
                with(binding.optionsLayout) {
                    // Keeps at most one row selected, and clicking the selected row again clears
                    // the selection.
                    children.forEach { child ->
                        if (child == itemView) child.isSelected = !child.isSelected
                        else child.isSelected = false
                    }
                }
            }
            binding.optionsLayout.addView(option.textView)
        }

        config.confirmButton?.let { (info: TextInfo, listener: (Int) -> Boolean) ->
            binding.confirmButton.text = info.toI18N(context)
            binding.confirmButton.setOnClickListener {
                run {
                    val selected = binding.optionsLayout.children.find { it.isSelected }
                    // When no row is selected, the index is -1. For example, with three options
                    // and none picked, listener(-1) is called.
                    val index = selected?.tag as? Int ?: -1
                    if (listener(index)) dialog?.dismiss()
                }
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
        // The stored dialog is the one both button handlers close when their listener returns
        // true.
        dialog = AlertDialog.Builder(context, R.style.SWGDialogTheme)
            .setView(this)
            .create()
        dialog?.show()
    }

}
