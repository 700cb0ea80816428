/*
 * Binds one credit log entry in a RecyclerView row, showing title, timestamp and quantity change,
 * plus a detail area that opens and closes. A full bind fills every field and then calls
 * bindCollapse. A bind that carries the IsCollapse payload reruns only bindCollapse, so the row
 * can toggle without rebinding the rest. Clicks report the adapter position to onCollapse, and the
 * detail button or third line sends the current detailParam to onClickDetail.
 */
package com.brivonia.swg.androidApp.maintab.credit.log

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemCreditLogBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.credit.CreditLogViewItem

class CreditLogViewHolder(
    inflater: (layoutId: Int) -> View,
    onCollapse: (Int) -> Unit,
    onClickDetail: (CreditLogViewItem.Log.Info.Param) -> Unit
) : RecyclerView.ViewHolder(inflater(R.layout.item_credit_log)),
        GeneralItemViewHolder<CreditLogViewItem.Log, CreditLogViewItem.Payload> {
    private val binding = ItemCreditLogBinding.bind(itemView)
    /**
     * Updated on every bind, including payload binds, so the detail click listeners always use the
     * currently bound item's param; null means those clicks do nothing.
     */
    private var param: CreditLogViewItem.Log.Info.Param? = null
    /**
     * Holds the most recent fade-in so a later bindCollapse can cancel it before the row is
     * rebound.
     */
    private var animator: ViewPropertyAnimator? = null

    init {
        itemView.setOnClickListener {
            // absoluteAdapterPosition is read when the click happens, not when the holder is
            // created, because a recycled holder changes position.
            onCollapse(this@CreditLogViewHolder.absoluteAdapterPosition)
        }
        binding.detailButton.setOnClickListener {
            param?.let { param -> onClickDetail(param) }
        }
        binding.thirdLineTextView.setOnClickListener {
            param?.let { param -> onClickDetail(param) }
        }
    }

    override fun bind(item: CreditLogViewItem.Log, payload: CreditLogViewItem.Payload?) {
        val info = item.info
        // Set before the payload check, so a collapse-only bind also refreshes the param the click
        // listeners use.
        param = info?.detailParam

        payload?.let { payload ->
            when (payload) {
                CreditLogViewItem.Payload.IsCollapse -> {
                    bindCollapse(item)
                }
            }
            // A payload bind stops here and leaves the title, timestamp, delta and enabled state
            // from the last full bind.
            return
        }
        // A row without info can't be clicked and has no dropdown icon, so it has nothing to
        // toggle.
        itemView.isEnabled = item.info != null

        binding.titleTextView.text = item.title.toI18N(itemView.context)
        binding.timestampTextView.text = item.timestamp.toI18N(itemView.context)
        binding.deltaQuantityTextView.bindI18N(item.delta)
        binding.dropdownImageView.visibility = when (item.info == null) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        bindCollapse(item)
    }

    private fun bindCollapse(viewItem: CreditLogViewItem.Log) {
        // Cancels any fade still running from an earlier bind so it can't change alpha after the
        // new visibility is set.
        animator?.cancel()
        animator = null

        val info = viewItem.info

        binding.detailGroup.visibility = when (info?.collapse == true) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        // The detail button needs both an open detail area and a detailParam; with collapse true
        // but no param, it stays hidden.
        binding.detailButton.visibility = when (viewItem.info?.detailParam != null && info?.collapse == true) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        // Each view the group references starts at alpha 0 and fades to 1 over 500 ms; the
        // animator field keeps only the last one started.
        if (binding.detailGroup.visibility == View.VISIBLE) {
            // 表示される場合じわっと表示させる
            for (id in binding.detailGroup.referencedIds) {
                val view = binding.rootConstraintLayout.findViewById<View>(id)
                view.alpha = 0f

                animator = view.animate()
                        .alpha(1f)
                        .setDuration(500)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                animator?.cancel()
                                animator = null
                            }
                        })
            }
        }

        binding.dropdownImageView.isSelected = info?.collapse == true

        if (info?.collapse == true) {
            binding.firstLineTitleTextView.bindI18N(info.firstLine.first)
            binding.firstLineTextView.bindI18N(info.firstLine.second)
            binding.secondLineTitleTextView.bindI18N(info.secondLine.first)
            binding.secondLineTextView.bindI18N(info.secondLine.second)

            val thirdLineTitleText = info.thirdLine.first.toI18N(itemView.context)
            val thirdLineText = info.thirdLine.second.toI18N(itemView.context)

            // Both texts are resolved first, so a line hides only when title and value are both
            // blank; one non-blank side keeps the line bound.
            if (thirdLineTitleText.isBlank() && thirdLineText.isBlank()) {
                // thirdLineが空の場合は非表示にする
                binding.thirdLineTitleTextView.text = ""
                binding.thirdLineTextView.text = ""
                binding.thirdLineTitleTextView.visibility = View.GONE
                binding.thirdLineTextView.visibility = View.GONE
            } else {
                binding.thirdLineTitleTextView.bindI18N(info.thirdLine.first)
                binding.thirdLineTextView.bindI18N(info.thirdLine.second)
            }
        } else {
            // When closed, only the title texts are cleared; the value texts stay as they were,
            // under the hidden group.
            binding.firstLineTitleTextView.text = null
            binding.secondLineTitleTextView.text = null
            binding.thirdLineTitleTextView.text = null
        }
    }
}
