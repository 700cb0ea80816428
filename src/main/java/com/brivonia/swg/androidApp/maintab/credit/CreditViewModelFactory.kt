/*
 * Creates the two credit view models for a ViewModelProvider. It passes each one the credit type
 * given at construction, the credit client and the MeManager, and only the share view model also
 * gets the UserClient.
 */
package com.brivonia.swg.androidApp.maintab.credit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brivonia.swg.shared.network.CreditClient
import com.brivonia.swg.shared.network.UserClient
import com.brivonia.swg.shared.persistent.MeManager
import com.brivonia.swg.shared.viewModel.credit.CreditLogsViewModel
import com.brivonia.swg.shared.viewModel.credit.CreditType
import com.brivonia.swg.shared.viewModel.credit.ShareCreditViewModel

class CreditViewModelFactory(
    private val creditType: CreditType?,
    private val creditClient: CreditClient,
    private val meManager: MeManager,
    private val userClient: UserClient
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The null check runs before the class is matched, so a null creditType fails every
        // request, even one for an unknown class. After this line Kotlin smart-casts creditType to
        // non-null for both constructors.
        creditType ?: throw IllegalArgumentException("creditType is null")

        return when {
            // The branches are tested in order, so a requested class that both view models are
            // assignable to gets ShareCreditViewModel.
            modelClass.isAssignableFrom(ShareCreditViewModel::class.java) -> {
                ShareCreditViewModel(creditType, creditClient, meManager, userClient) as T
            }
            modelClass.isAssignableFrom(CreditLogsViewModel::class.java) -> {
                CreditLogsViewModel(creditType, creditClient, meManager) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
