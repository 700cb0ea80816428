/*
 * Keeps a branch list current by polling the client on the main dispatcher from construction
 * onward and publishing each successful result to a state flow. Readers either observe that flow
 * or suspend until a non-empty list arrives.
 */
package com.brivonia.swg.shared.persistent

import com.brivonia.swg.shared.entity.Branch
import com.brivonia.swg.shared.network.BranchClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BranchManager(
    private val branchClient: BranchClient
) {
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val branchesStateSource = MutableStateFlow<List<Branch>>(emptyList())
    val branchesState: Flow<List<Branch>> = branchesStateSource

    init {
        applicationScope.launch {
            // The first load makes up to four back-to-back attempts (one call plus three retries);
            // after that, each poll every 10 seconds tries once.
            fetchBranches(3)
            while(isActive) {
                delay(10000)
                fetchBranches(0)
            }
        }
    }

    private suspend fun fetchBranches(retryCount: Int) {
        try {
            val branches = branchClient.fetchBranches()
            branchesStateSource.value = branches
        } catch (e: Throwable) {
            // A failure leaves the last published list in place, and the retry runs immediately
            // with no delay.
            if (retryCount > 0) fetchBranches(retryCount - 1)
        }
    }

    /**
     * An empty list counts as not yet loaded, so this waits for a non-empty publish.
     */
    suspend fun getBranches(): List<Branch> {
        return branchesStateSource
            .value
            .takeIf { it.isNotEmpty() }
            ?: branchesStateSource
                .filter { it.isNotEmpty() }
                .first()
    }

    suspend fun getBranchWithId(branchId: Int): Branch {
        return branchesStateSource
            .filter { it.isNotEmpty() }
            .first()
            .first { it.id == branchId }
    }
}
