/*
 * Distinguishes a credit tied to one Branch from a group-wide credit.
 */
package com.brivonia.swg.shared.viewModel.credit

import com.brivonia.swg.shared.entity.Branch

sealed class CreditType {
    data class BranchCredit(
        val branch: Branch,
    ): CreditType()

    object GroupCredit: CreditType()
}
