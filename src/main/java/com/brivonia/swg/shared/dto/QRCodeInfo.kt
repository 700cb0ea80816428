package com.brivonia.swg.shared.dto

import android.os.Parcelable
import com.brivonia.swg.shared.entity.Branch
import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.entity.MealOrder
import com.brivonia.swg.shared.entity.Reservation
import kotlinx.parcelize.Parcelize

// QR码解析后的信息
sealed class QRCodeInfo : Parcelable {
    // 学分
    @Parcelize
    data class Credit(
        val credit: Me.Credit,
        val branch: Branch
    ) : QRCodeInfo()

    // 预约课
    @Parcelize
    data class Reserve(val reservation: Reservation) : QRCodeInfo()
    // 节目活动
    @Parcelize
    data class Program(
        val program: Me.Program,
        val branch: Branch
    ) : QRCodeInfo()
    // 订餐
    @Parcelize
    data class Meal(val mealOrder: MealOrder) : QRCodeInfo()
}
