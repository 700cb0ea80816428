package com.brivonia.swg.androidApp.maintab.gym

import android.content.Context
import android.icu.text.DecimalFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ViewBranchPassCardBinding
import com.brivonia.swg.androidApp.util.OptionMenu
import com.brivonia.swg.androidApp.util.configMenu
import com.brivonia.swg.androidApp.util.showMenu
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.dto.QRCodeInfo
import com.brivonia.swg.shared.viewModel.gym.GymBranchDisplayData

class BranchPassCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBranchPassCardBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: Listener? = null

    private val layoutInflater = LayoutInflater.from(context)
    private val decimalFormat = DecimalFormat("#.#")

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun bind(data: GymBranchDisplayData.HasProgram) {
        binding.programTitleTextView.text = data.title.toI18N(context)
        binding.timeLimitTextView.text = data.timeLimit.toI18N(context)
        binding.locationTextView.text = data.location.toI18N(context)
        binding.moreButton.visibility = if (data.menuVisible) VISIBLE else GONE

        if(data.creditCount == null) {
            binding.creditCountTextView.visibility = GONE
            binding.creditUnitTextView.visibility = GONE
        }else {
            binding.creditCountTextView.visibility = VISIBLE
            binding.creditUnitTextView.visibility = VISIBLE
            binding.creditCountTextView.text = decimalFormat.format(data.creditCount)
            binding.moreButton.setOnClickListener {
                ListPopupWindow(context, null, R.attr.listPopupWindowStyle).run {
                    configMenu(layoutInflater) {
                        rightToLeft = true
                        anchorView = binding.moreButton
                        setOptions(OptionMenu.Share, OptionMenu.Record, OptionMenu.Buy)
                        onClick = {
                            listener?.onMenuClick(OptionMenu.values()[it])
                        }
                    }.showMenu()
                }
            }
        }

        binding.programButton.setOnClickListener { listener?.onPassClick(data.qrCodeInfo) }
    }

    interface Listener {
        fun onPassClick(qrcodeInfo: QRCodeInfo?)
        fun onMenuClick(menu: OptionMenu)
    }
}
