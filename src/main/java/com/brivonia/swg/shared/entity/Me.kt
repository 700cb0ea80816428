package com.brivonia.swg.shared.entity

import kotlinx.datetime.toLocalDate

/**
 * 用以取得課程餘額資訊（道館編號-1代表課程）
 */
val Me.courseCredit: Float
    get() = credits.find { credit -> credit.branchId == -1 }?.quantity ?: 0F

/**
 * 是否有足夠的流通加值包
 */
fun Me.hasEnoughCirculationBonusForBranch(branchId: Int): Boolean {
    // True when any program for this branch, or for branch -1, has a bonus that is unlimited or
    // has at least 2 left.
    return programs
        .filter { program -> program.branchId == branchId || program.branchId == -1 }
        .map { program ->
            program.bonus.any { bonus ->
                bonus.isInfinity || bonus.quantity >= 2
            }
        }
        .any { it }
}


fun Me.findLatestProgram(): Me.Program? {
    // Compares by date only; on a tie the first program in the list wins. Returns null when there
    // are no programs.
    return programs.maxByOrNull { program -> program.endAt.toLocalDate() }
}
