package com.brivonia.swg.shared.viewModel.gym

import com.brivonia.swg.shared.entity.Branch
import com.brivonia.swg.shared.persistent.AnnouncementManager
import com.brivonia.swg.shared.persistent.BranchManager
import com.brivonia.swg.shared.persistent.MeManager
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * The Gym tab: the gym branch's crowd, one pass card per program or branch credit of the user,
 * and whether any announcement is unread.
 */
class GymViewModel(
    meManager: MeManager,
    branchManager: BranchManager,
    announcementManager: AnnouncementManager,
) : ViewModelCore() {

    /**
     * True while any loaded announcement was updated after the last read time.
     */
    val showUnread: RxData<Boolean> = announcementManager.announcements
        .combine(announcementManager.lastReadAnnouncementTime) { (list, _), lastReadTime ->
            list.any { it.updatedAt.timeInMilliSeconds > (lastReadTime ?: 0L) }
        }
        .asRxData()

    /**
     * Follows the branch list, which BranchManager polls, so the crowd count stays current.
     */
    private val gymBranch: Flow<Branch> = branchManager.branchesState
        .mapNotNull { branches -> branches.find { it.id == GYM_BRANCH_ID } }

    /**
     * Emits nothing until the branch list contains the gym branch, since gymBranch skips lists
     * without it.
     */
    val branchName: RxData<TextInfo> = gymBranch.map { TextInfo.raw(it.name) }.asRxData()

    /**
     * The count as plain digits, e.g. 37 gives "37".
     */
    val currentPeopleText: RxData<TextInfo> = gymBranch.map { TextInfo.raw(it.currentPeople.toString()) }.asRxData()

    /**
     * Programs first, then branch credits. A program of branch -1 holds in every branch and is
     * shown at the gym branch. Only credits with a ticket get a card, since the card opens that
     * ticket's QR code; the group lesson credit (branch -1) has no branch and is left out.
     */
    val displayDataList: RxData<List<GymBranchDisplayData.HasProgram>> = meManager.me
        .combine(branchManager.branchesState) { me, branches ->
            me.programs.mapNotNull { program ->
                val branchId = if (program.branchId == -1) GYM_BRANCH_ID else program.branchId
                // A program whose branch is not in the loaded list gets no card; the list is
                // rebuilt whenever me or the branches change.
                branches.find { it.id == branchId }?.let { GymBranchDisplayData.fromProgram(program, it) }
            } + me.credits.filter { it.ticket != null }.mapNotNull { credit ->
                branches.find { it.id == credit.branchId }?.let { GymBranchDisplayData.fromCredit(credit, it) }
            }
        }
        .asRxData()

    init {
        // The unread mark needs the first page of announcements.
        announcementManager.refreshList()
    }

    companion object {
        /**
         * Programs of branch -1 are shown under this branch.
         */
        private const val GYM_BRANCH_ID = 1
    }
}
