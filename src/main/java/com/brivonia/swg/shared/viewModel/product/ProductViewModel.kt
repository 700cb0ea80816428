/*
 * Turns the user's profile and the product catalogue into display rows for a purchase screen. A
 * coroutine started at construction collects the profile flow from MeManager and fetches products
 * from ProductManager. It maps each product type to a row whose description shows the user's
 * credits or the latest program's end date. The finished list, led by a header row, goes into a
 * state flow that the UI reads as RxData along with a Boolean flag.
 */
package com.brivonia.swg.shared.viewModel.product

import com.brivonia.swg.shared.entity.Product
import com.brivonia.swg.shared.entity.findLatestProgram
import com.brivonia.swg.shared.network.debugLog
import com.brivonia.swg.shared.persistent.MeManager
import com.brivonia.swg.shared.persistent.ProductManager
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDate
import kotlinx.datetime.toLocalDateTime

class ProductViewModel(
    private val productManager: ProductManager,
    private val meManager: MeManager,
) : ViewModelCore() {


    /**
     * Starts with only the header, so the screen has a row before the first load finishes. The
     * Boolean is false here and in every list set below.
     */
    private val viewItemSource =
        MutableStateFlow<Pair<List<ProductViewItem>, Boolean>>(listOf(ProductViewItem.Header) to false)
    val viewItems: RxData<Pair<List<ProductViewItem>, Boolean>> = viewItemSource.asRxData()

    val title: TextInfo = TextInfo.I18N("product_view_title", emptyList())

    init {

        // Runs in vmScope, so collection lasts as long as that scope and stops when it is
        // cancelled.
        vmScope.launch {
            // Rebuilds the whole list on every emission of me, but reads products only once per
            // emission via getProducts() (which waits for the first loaded list), so a product
            // change alone does not refresh the list until me emits again.
            meManager.me.collect { me ->
                try {
                    val productItems = productManager.getProducts().map { product ->
                        when (product) {
                            is Product.BranchCredit -> {

                                // Branch credits carry a real branch id; general credits use -1
                                val myCredit = me.credits.find {
                                    // find returns the first credit with a non -1 branch id, so if
                                    // the user holds credits for several branches, only that first
                                    // one's quantity is shown.
                                    it.branchId != -1
                                }
                                // A user with no matching credit sees 0.0 rather than a missing
                                // value.
                                val creditCount = myCredit?.quantity ?: 0.0f
                                ProductViewItem.Product(
                                    title = TextInfo.raw(product.name),
                                    description = TextInfo.I18N(
                                        "current_point_description",
                                        listOf(TextInfo.credit(creditCount))
                                    ),
                                    buyButtonText = TextInfo.I18N("buy_button", emptyList()),
                                    product = product
                                )
                            }

                            is Product.ExtendTime -> {
                                val latestProgram = me.findLatestProgram()
                                // Compares calendar dates in the device's time zone. A program
                                // ending at any time today already counts as expired, and having
                                // no program at all also counts as expired.
                                val isExpired =
                                    latestProgram == null ||
                                            latestProgram.endAt.toLocalDate() <= Clock.System.now()
                                        .toLocalDateTime(TimeZone.currentSystemDefault()).date

                                if (isExpired) {
                                    // An expired or absent program still gets a row for the
                                    // product, but the row is marked disabled.
                                    ProductViewItem.Product(
                                        title = TextInfo.raw(product.name),
                                        description = TextInfo.I18N("payment_no_program_description", emptyList()),
                                        buyButtonText = TextInfo.I18N("buy_button", emptyList()),
                                        product = product,
                                        isDisabled = true
                                    )
                                } else {
                                    ProductViewItem.Product(
                                        title = TextInfo.raw(product.name),
                                        description = TextInfo.I18N("due_date_description", listOf(latestProgram.endAt)),
                                        buyButtonText = TextInfo.I18N("buy_button", emptyList()),
                                        product = product
                                    )
                                }
                            }

                            is Product.LessonCredit -> {
                                // Lesson credits read the general credit entry with branch id -1,
                                // and the first such entry wins.
                                val myCredit = me.credits.find {
                                    it.branchId == -1
                                }
                                val creditCount = myCredit?.quantity ?: 0.0f
                                ProductViewItem.Product(
                                    title = TextInfo.raw(product.name),
                                    description = TextInfo.I18N(
                                        "current_point_description",
                                        listOf(TextInfo.credit(creditCount))
                                    ),
                                    buyButtonText = TextInfo.I18N("buy_button", emptyList()),
                                    product = product
                                )
                            }

                            is Product.Unsupported ->
                                ProductViewItem.Product(
                                    title = TextInfo.raw(product.name),
                                    description = TextInfo.raw(""),
                                    buyButtonText = TextInfo.raw("unsupported"),
                                    product = product
                                )
                        }
                    }

                    // The header is prepended here, so an empty catalogue yields a list holding
                    // only the header.
                    val result: List<ProductViewItem> = listOf(ProductViewItem.Header) + productItems
                    viewItemSource.value = result to false
                } catch (e: Exception) {
                    // The error is only logged. viewItemSource keeps its last value, and the
                    // collect loop carries on with the next profile emission.
                    debugLog(e.stackTraceToString())
                }
            }
        }
    }
}
