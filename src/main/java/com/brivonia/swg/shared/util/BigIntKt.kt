package com.brivonia.swg.shared.util

import java.math.BigInteger

/**
 * Wraps the exact Long value, so later arithmetic cannot overflow.
 */
fun Long.toBigInt(): BigInt = BigInt(BigInteger.valueOf(this))
