/*
 * Loads the product list into a state flow and lets callers read it, waiting until it is
 * non-empty. initializeProducts starts the load on a main-dispatcher scope with a supervisor job,
 * so one failed launch does not cancel the others. getProducts, getProductWithId and the callback
 * variant all wait on the flow for a non-empty list, so they keep waiting if no load succeeds or
 * the server returns no products.
 */
package com.brivonia.swg.shared.persistent

import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.Product
import com.brivonia.swg.shared.network.ProductClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class ProductManager constructor(private val productClient: ProductClient) {

    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var productsStateSource = MutableStateFlow<List<Product>>(listOf())
    val productsState: Flow<List<Product>> = productsStateSource

    fun initializeProducts() {
        applicationScope.launch {
            // Passing 3 gives at most four requests: the first try plus retries at counts 3, 2 and
            // 1, stopping when 0 is reached.
            fetchProducts(3)
        }
    }

    // Failures are retried until retryCount runs out, then silently dropped.
    private suspend fun fetchProducts(retryCount: Int) {
        try {
            val products = productClient.fetchProducts(Paging.empty())
            productsStateSource.value = products.data
        } catch (t: Throwable) {
            if (retryCount > 0) {
                fetchProducts(retryCount - 1)
            }
        }
    }

    // Suspends until a non-empty product list is available.
    suspend fun getProducts(): List<Product> {
        return productsStateSource.value
            .ifEmpty { null }
            ?: productsStateSource
                .filter { it.isNotEmpty() }
                .first()
    }

    suspend fun getProductWithId(productId: Int): Product {
        // The inner first throws NoSuchElementException when no loaded product has this id, so
        // direct callers must handle it.
        return productsStateSource.filter { it.isNotEmpty() }.first().first { it.id == productId }
    }

    fun getProductWithIdCallback(productId: Int, callback: (Product) -> Unit) {
        applicationScope.launch {
            // The callback runs on the main dispatcher; an unknown id skips it.
            runCatching { getProductWithId(productId) }.onSuccess(callback)
        }
    }

}
