/*
 * Builds the title, description and quantity texts for a credit info header, either from a credit
 * type or from a bonus. `fromCreditType` fixes the quantity at "0", and `isShare` only selects a
 * different description key. `fromBonus` derives the title from the bonus's date interval and
 * shows "∞" for unlimited bonuses.
 */
package com.brivonia.swg.shared.viewModel.credit

import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.longDateIntervalTo

data class CreditInfoData(val title: TextInfo?, val description: TextInfo, val quantity: TextInfo) {
    companion object {
        fun fromCreditType(creditType: CreditType, isShare: Boolean = false): CreditInfoData {
            return when (creditType) {
                // Group credit has no title, while branch credit uses the branch name as its
                // title.
                CreditType.GroupCredit -> CreditInfoData(
                    title = null,
                    description = if (isShare) TextInfo.I18N("share_group_credit_title")
                    else TextInfo.I18N("group_lesson_credit_log"),
                    quantity = TextInfo.raw("0"))
                is CreditType.BranchCredit -> CreditInfoData(
                    title = TextInfo.raw(creditType.branch.name),
                    description = if (isShare) TextInfo.I18N("share_branch_credit_title") else TextInfo.I18N("branch_credit_log"),
                    quantity = TextInfo.raw("0"))
            }
        }

        /**
         * For example, a bonus with `isInfinity` false and quantity 5 shows "5", with a title
         * spanning `startAt` to `endAt`.
         */
        fun fromBonus(bonus: Me.Bonus): CreditInfoData {
            return CreditInfoData(
                title = bonus.startAt.longDateIntervalTo(bonus.endAt),
                description = TextInfo.i18n("circular_bonus_description"),
                quantity = TextInfo.raw(
                    if (bonus.isInfinity) {
                        "∞"
                    } else {
                        // A bonus where isInfinity is true shows "∞" instead of its stored
                        // quantity.
                        bonus.quantity.toString()
                    }
                )
            )
        }
    }
}
