/*
 * Builds the data for a gym branch card, which either shows only the occupancy count or shows a
 * full pass. Every variant exposes currentPeople. The two companion factories fill a HasProgram,
 * one from a program membership and one from a credit. Both factories take the occupancy and the
 * location text from the same branch they are given.
 */
package com.brivonia.swg.shared.viewModel.gym

import com.brivonia.swg.shared.dto.QRCodeInfo
import com.brivonia.swg.shared.entity.Branch
import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.util.TextInfo

sealed class GymBranchDisplayData {
    abstract val currentPeople: Int
    /**
     * Holds only the occupancy count, with no pass details to show.
     */
    data class NoProgram(override val currentPeople: Int): GymBranchDisplayData()

    data class HasProgram(
        override val currentPeople: Int,
        val title: TextInfo,
        val location: TextInfo,
        val timeLimit: TextInfo,
        val creditCount: Float?,
        val qrCodeInfo: QRCodeInfo,
        val menuVisible: Boolean,
        val branch: Branch
    ): GymBranchDisplayData()

    companion object {
        /**
         * A program pass shows the program name and its startAt to endAt range, sets no credit
         * count and hides the menu.
         */
        fun fromProgram(program: Me.Program, branch: Branch) = HasProgram(
            title = TextInfo.raw(program.name),
            timeLimit = TextInfo.I18N(
                key = "time_limit_description",
                args = listOf(program.startAt, program.endAt)
            ),
            qrCodeInfo = QRCodeInfo.Program(program, branch),
            currentPeople = branch.currentPeople,
            location = TextInfo.I18N(
                key = "location_description",
                args = listOf(branch.name)
            ),
            creditCount = null,
            menuVisible = false,
            branch = branch
        )

        /**
         * A credit pass uses a fixed title and an unlimited time text, passes credit.quantity
         * through as creditCount and shows the menu.
         */
        fun fromCredit(credit: Me.Credit, branch: Branch) = HasProgram(
            title = TextInfo.I18N(
                key = "one_day_ticket",
                args = emptyList()
            ),
            timeLimit = TextInfo.I18N(
                key = "infinite_time_limit",
                args = emptyList()
            ),
            qrCodeInfo = QRCodeInfo.Credit(credit, branch),
            currentPeople = branch.currentPeople,
            location = TextInfo.I18N(
                key = "location_description",
                args = listOf(branch.name)
            ),
            creditCount = credit.quantity,
            menuVisible = true,
            branch = branch
        )
    }
}
