/*
 * Wraps BigInteger so arbitrary-size integers use Kotlin operators; each operation returns a new
 * BigInt, leaving both operands unchanged.
 */
package com.brivonia.swg.shared.util

import java.math.BigInteger

class BigInt(private val bigInteger: BigInteger) {

    operator fun plus(other: BigInt): BigInt {
        return BigInt(this.bigInteger.add(other.bigInteger))
    }

    operator fun minus(other: BigInt): BigInt {
        return BigInt(this.bigInteger.subtract(other.bigInteger))
    }

    operator fun times(other: BigInt): BigInt {
        return BigInt(this.bigInteger.multiply(other.bigInteger))
    }

    /**
     * Truncates toward zero and throws ArithmeticException when other is zero.
     */
    operator fun div(other: BigInt): BigInt {
        return BigInt(this.bigInteger.divide(other.bigInteger))
    }

    operator fun rem(other: BigInt): BigInt {
        return BigInt(this.bigInteger.remainder(other.bigInteger))
    }

    /**
     * Multiplies by the value n times starting from 1, so n = 0 gives 1 and 3.pow(4) gives 81.
     */
    fun pow(n: Int): BigInt {
        var result = BigInteger.valueOf(1L)
        (0 until n).forEach { _ ->
            result *= this.bigInteger
        }
        return BigInt(result)
    }

    override fun toString(): String {
        return bigInteger.toString()
    }

}

fun Long.toBigInt(): BigInt = BigInt(BigInteger.valueOf(this))
