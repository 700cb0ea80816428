/*
 * Drives the product and payment screens end to end against the test server. Each test logs in and
 * opens the product list from the main tabs, and most go on to a product's payment screen. The
 * helpers are used in a fixed order: openProducts, then enter, then pay, then resultText. Each one
 * waits on the looper or the server before it hands the next screen on. The member's data is read
 * back from the server to check what the app wrote, such as the branch credit after a purchase.
 */
package com.brivonia.swg.androidApp.product

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.MainActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.brivonia.swg.androidApp.maintab.payment.PaymentActivity
import com.brivonia.swg.androidApp.maintab.payment.PaymentWebViewActivity
import com.brivonia.swg.androidApp.maintab.payment.log.PaymentLogActivity
import com.brivonia.swg.androidApp.maintab.product.ProductActivity
import com.brivonia.swg.shared.token
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

class ProductTest : AppTest() {

    /**
     * Scrolls first and idles so the row at position is laid out. findViewHolderForAdapterPosition
     * returns null for a row that is not attached, and the !! then throws.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Logs in and opens the products from the Gym tab's toolbar navigation icon. */
    private fun openProducts(): ProductActivity {
        loginAs()
        val tabs = follow(launch(MainActivity::class.java), MainTabActivity::class.java)
        val toolbar = tabs.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        val products = follow(tabs, ProductActivity::class.java)
        val list = products.findViewById<RecyclerView>(R.id.recyclerView)
        // The list counts as loaded once the adapter holds four items; rows 1 to 3 are the ones
        // checked in theProductListShowsTheMembersBalances.
        waitUntil("the products") { (list.adapter?.itemCount ?: 0) == 4 }
        return products
    }

    /** Opens the product in the given row and enters the quantity, the keyboard closing after it. */
    private fun enter(products: ProductActivity, position: Int, quantity: String): PaymentActivity {
        row(products.findViewById(R.id.recyclerView), position).performClick()
        val payment = follow(products, PaymentActivity::class.java)
        payment.findViewById<EditText>(R.id.editText).setText(quantity)
        // The view model is told of a show and then a hide, in the order a real keyboard reports
        // them, so the quantity typed above is handled before the caller reads the screen.
        payment.viewModel.onKeyboardVisibilityChanged(true)
        payment.viewModel.onKeyboardVisibilityChanged(false)
        idle()
        return payment
    }

    private fun confirmButton(payment: PaymentActivity): Button {
        val rows = payment.findViewById<RecyclerView>(R.id.recyclerView)
        // The confirm button sits in the adapter's last item, so this scrolls to itemCount - 1.
        // With an empty adapter that position is -1, no holder is found and row throws.
        return row(rows, rows.adapter!!.itemCount - 1).findViewById(R.id.button)
    }

    /**
     * Confirms, then in the payment page follows its return link, as the web view would (it loads
     * nothing here), after [whilePaying] ran; returns the id of the payment.
     */
    private fun pay(payment: PaymentActivity, whilePaying: (Int) -> Unit = {}): Int {
        confirmButton(payment).performClick()
        // The started intent is only peeked, so follow can still take it. It is kept as request
        // because receiveResult below must be given the same intent the payment screen started.
        waitUntil("the payment page") { shadowOf(payment).peekNextStartedActivity() != null }
        val request = shadowOf(payment).peekNextStartedActivity()
        val web = follow(payment, PaymentWebViewActivity::class.java)
        val webView = web.findViewById<WebView>(R.id.webView)
        val pageUrl = URL(shadowOf(webView).lastLoadedUrl)
        // The page HTML is fetched over real HTTP from the URL the web view was told to load, and
        // the first href containing yipay/return is taken. The !! fails the test if the page has
        // no such link.
        val link = Regex("href=\"([^\"]*yipay/return[^\"]*)\"").find(pageUrl.readText())!!.groupValues[1]
        // The payment id is the last path segment of the page URL, so a path ending in /42 gives
        // 42. toInt throws if that segment is not numeric.
        val id = pageUrl.path.substringAfterLast('/').toInt()
        // whilePaying runs before the return link is fetched, so a test can change the payment on
        // the server, such as marking it paid, while it is still open.
        whilePaying(id)
        val returnUrl = URL(pageUrl, link)
        returnUrl.readText()
        // Fetching the return URL and then reporting it as finished stands in for the web view
        // navigating there. The client's onPageFinished must finish the web activity, as the next
        // line asserts.
        shadowOf(webView).webViewClient.onPageFinished(webView, returnUrl.toString())
        assertTrue(web.isFinishing)
        shadowOf(payment).receiveResult(request, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        // Advances the main looper by half a second so the payment screen can act on the result it
        // was just handed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return id
    }

    private fun resultText(payment: PaymentActivity): String {
        val rows = payment.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until a statusTextView exists anywhere in the payment screen, then joins all the
        // texts of the first row.
        waitUntil("the result") { payment.findViewById<View>(R.id.statusTextView) != null }
        return texts(row(rows, 0)).joinToString(" ")
    }

    /**
     * Reads the member's credit quantity for branch 1 from the server; first throws if the member
     * or that credit is missing.
     */
    private fun branchCredit() = server.read { members.first { it.phone == MEMBER_PHONE }.credits.first { it.branchId == 1 }.quantity }

    @Test
    fun theProductListShowsTheMembersBalances() {
        val products = openProducts()
        val list = products.findViewById<RecyclerView>(R.id.recyclerView)
        val endAt = server.read { members.first { it.phone == MEMBER_PHONE }.programs.maxOf { it.endAt } }
        // Row 1 must show the latest endAt over all the member's programs.
        assertTrue(texts(row(list, 1)).joinToString(" ").contains(products.getString(R.string.due_date_description, endAt.toString())))
        assertTrue(texts(row(list, 2)).joinToString(" ").contains(products.getString(R.string.current_point_description, "30")))
        assertTrue(texts(row(list, 3)).joinToString(" ").contains(products.getString(R.string.current_point_description, "10")))
    }

    @Test
    fun buyingEndsUnpaidByDefaultAndFinishesOnceTheTestMarksItPaid() {
        val products = openProducts()
        val unpaid = enter(products, 2, "5")
        val first = pay(unpaid)
        // With whilePaying left empty, the payment stays UNPAID on the server, the screen shows
        // failure and the branch credit stays at 30.
        assertTrue(resultText(unpaid).contains(unpaid.getString(R.string.payment_status_failed)))
        assertEquals("UNPAID", server.read { paymentOrNull(first)!!.status })
        assertEquals(30f, branchCredit())

        val paid = enter(products, 2, "5")
        // Marking the payment paid while the page is open gives 30 + 5 = 35 credits. The server,
        // the cached profile and then row 2 of the still open product list must all show 35.
        pay(paid) { id -> server.markPaymentPaid(id) }
        assertTrue(resultText(paid).contains(paid.getString(R.string.payment_status_success)))
        assertEquals(35f, branchCredit())
        waitUntil("/me with the new credit") { app.meManager.currentMe?.credits?.first { it.branchId == 1 }?.quantity == 35f }
        val list = products.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the list to follow") { texts(row(list, 2)).joinToString(" ").contains(products.getString(R.string.current_point_description, "35")) }
    }

    @Test
    fun aQuantityOverTheMaximumKeepsConfirmDisabled() {
        val payment = enter(openProducts(), 2, "101")
        // 101 is one over the maximum of 100 that the error message quotes, so confirm stays
        // disabled.
        assertFalse(confirmButton(payment).isEnabled)
        assertEquals(payment.getString(R.string.buy_credit_max_quantity_error, 100),
            payment.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.textInputLayout).error.toString())
    }

    @Test
    fun theHistoryListsThePaymentsWithTheirStatus() {
        val products = openProducts()
        assertTrue(products.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_payment_log, 0))
        val history = follow(products, PaymentLogActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the payments") { (list.adapter?.itemCount ?: 0) == 3 }
        // Newest first: the cancelled extension, the refunded branch credit, the lesson credit.
        val rows = (0 until 3).map { row(list, it) }
        assertEquals(listOf("+1 個月", "+5 點", "+10 點"), rows.map { it.findViewById<TextView>(R.id.quantityTextView).text.toString() })
        // Of the three payments, only the middle one shows its refund label.
        assertEquals(listOf(false, true, false), rows.map { it.findViewById<View>(R.id.refundTextView).visibility == View.VISIBLE })
        assertTrue(texts(rows[1]).joinToString(" ").contains("500"))
    }

    /** The app's DomainError is an Error: a lookup or a history page refused by the server must not crash the app. */
    @Test
    fun aServerErrorOnThePaymentLookupOrTheHistoryLeavesTheScreensUp() {
        // A crash would fail the test through AppTest's uncaught-exception handler.
        val products = openProducts()
        val payment = enter(products, 2, "5")
        val token = app.preferenceStorage.token
        // The token is logged out on the server while the page is open, so the later payment
        // lookup and the history request are refused.
        pay(payment) { server.read { logout(token) } }
        assertTrue(products.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_payment_log, 0))
        follow(products, PaymentLogActivity::class.java)
        // Gives the refused requests time to come back; the payment screen must still be open
        // afterwards.
        runFor(500)
        assertFalse(payment.isFinishing)
    }
}
