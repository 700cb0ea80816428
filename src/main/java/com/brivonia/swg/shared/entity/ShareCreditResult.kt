/*
 * Holds the outcome of a punch-card credit transfer, the amount moved and the amount left,
 * decodable by serial name and passable between Android components as a Parcelable.
 */
package com.brivonia.swg.shared.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ShareCreditResult (
    // 转账给他人的次卡额度、或他人转让给用户的次卡额度
    @SerialName("delta_quantity")
    val deltaQuantity: Float,
    // 转账（接收转让）后，次卡的剩余数量
    @SerialName("remain_quantity")
    val remainQuantity: Float,
): Parcelable
