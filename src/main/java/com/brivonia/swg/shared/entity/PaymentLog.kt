package com.brivonia.swg.shared.entity

import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One payment record from /payments: the bought product, the quantity (negative for a deduction),
 * the money amount and the payment's status.
 */
@Serializable
data class PaymentLog(
    val id: Int,
    val product: Product,
    val quantity: Int,
    val amount: Int,
    @Serializable(with = DateSerializer::class) @SerialName("created_at") val createdAt: Date,
    val status: Status
) {

    /**
     * Only the id and name of the product are read; id 1 is extend time, 2 and 3 are credits.
     */
    @Serializable
    data class Product(val id: Int, val name: String)

    /**
     * The SerialName values are the wire format and must match the server strings exactly. A
     * status string not listed here fails decoding of the whole PaymentLog.
     */
    @Serializable
    enum class Status {
        @SerialName("UNPAID") Unpaid,
        @SerialName("FINISHED") Finished,
        @SerialName("FAILED") Failed,
        @SerialName("TIMEOUT") Timeout,
        @SerialName("CANCELLED") Cancelled,
        @SerialName("REFUNDED") Refunded
    }
}
