/*
 * Lists the three credit menu options, each pairing an icon with a text resource for
 * IconTextMenu's row.
 */
package com.brivonia.swg.androidApp.util

import com.brivonia.swg.androidApp.R

enum class OptionMenu(
    override val iconRes: Int,
    override val textRes: Int
) : IconTextMenu {
    Share(R.drawable.ic_share, R.string.share_credit),
    Record(R.drawable.ic_record, R.string.credit_log),
    Buy(R.drawable.ic_buy, R.string.buy_credit),
}
