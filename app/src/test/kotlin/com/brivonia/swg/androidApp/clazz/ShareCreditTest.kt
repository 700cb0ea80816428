/*
 * Tests the group-credit share screen opened from the Class tab's header menu. It covers a share
 * that goes through and moves credit between two members on the server, input refused by the app's
 * own checks or by the server, and the page shown to a member with no credit. openShare waits for
 * either the form or the no-credit message. groupCredit reads the group credit, the branch -1
 * entry, straight from the server's member.
 */
package com.brivonia.swg.androidApp.clazz

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.credit.share.ShareCreditActivity
import com.brivonia.swg.androidApp.meal.dialog
import com.brivonia.swg.androidApp.meal.list
import com.brivonia.swg.androidApp.meal.pickMenu
import com.brivonia.swg.androidApp.meal.textViews
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ShareCreditTest : AppTest() {

    /**
     * Null when the member holds no group credit at all.
     */
    private fun groupCredit(member: Int) = server.read { members[member].credits.firstOrNull { it.branchId == -1 }?.quantity }

    /** The group-credit share screen, from the Class tab's header menu. */
    private fun openShare(phone: String = MEMBER_PHONE): ShareCreditActivity {
        val tabs = classTab(phone)
        pickMenu(tabs.list().findViewById(R.id.infoButton), 0)
        val share = follow(tabs, ShareCreditActivity::class.java)
        // The screen shows one of two pages; waiting for either lets openShare serve both.
        waitUntil("a page") { share.findViewById<View>(R.id.phoneEditText) != null || noCreditShown(share) }
        return share
    }

    private fun noCreditShown(share: ShareCreditActivity) =
        share.window.decorView.textViews().any { it.isShown && it.text == share.getString(R.string.no_credit_to_share) }

    private fun ShareCreditActivity.type(phone: String, quantity: String) {
        findViewById<EditText>(R.id.phoneEditText).setText(phone)
        findViewById<EditText>(R.id.quantityEditText).setText(quantity)
        // idle lets the fields' checks update the errors and the button before the asserts.
        idle()
    }

    @Test
    fun sharingMovesTheCreditToTheOtherMember() {
        val share = openShare()
        // Member 0 has 10; sharing 3 leaves 7 and takes member 1 from 2 to 5.
        share.type("0987654321", "3")
        share.findViewById<View>(R.id.shareButton).performClick()
        val confirm = dialog()
        assertEquals("確定要將 3 點團課點數分享給 陳美玲（0987654321）嗎？", confirm.findViewById<TextView>(R.id.descriptionTextView).text)
        confirm.findViewById<View>(R.id.confirmButton).performClick()

        waitUntil("the result") { share.findViewById<TextView>(R.id.userTextView)?.text?.isNotEmpty() == true }
        assertEquals("陳美玲 (0987654321)", share.findViewById<TextView>(R.id.userTextView).text)
        assertEquals("王小明 (0912345678)", share.findViewById<TextView>(R.id.infoTextView).text)
        assertEquals("剩餘團課點數 7 點", share.findViewById<TextView>(R.id.remainCreditTextView).text)
        assertEquals(7f, groupCredit(0))
        assertEquals(5f, groupCredit(1))
    }

    @Test
    fun aQuantityOverTheBalanceOrNotWholeOrAnUnknownPhoneIsRefusedWithTheAppsMessage() {
        val share = openShare()
        val button = share.findViewById<View>(R.id.shareButton)
        val quantityError = { share.findViewById<TextInputLayout>(R.id.quantityInputLayout).error?.toString() }

        // 11 is one more than the balance of 10, so the app refuses it before any request.
        share.type("0987654321", "11")
        assertEquals(share.getString(R.string.credit_too_low_to_share), quantityError())
        assertFalse(button.isEnabled)
        // 1.5 is refused as not a whole number.
        share.type("0987654321", "1.5")
        assertEquals(share.getString(R.string.number_format_error), quantityError())
        assertFalse(button.isEnabled)

        // A well-formed phone with a quantity equal to the balance passes the local checks, so
        // only the server can refuse the phone.
        share.type("0900000000", "10")
        assertNull(quantityError())
        assertTrue(button.isEnabled)
        button.performClick()
        waitUntil("the phone error") { share.findViewById<TextInputLayout>(R.id.phoneInputLayout).error != null }
        assertEquals(share.getString(R.string.phone_not_exist_to_share), share.findViewById<TextInputLayout>(R.id.phoneInputLayout).error)
        // No confirm dialog appears when the phone is refused, and the credit stays at 10.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(10f, groupCredit(0))
    }

    @Test
    fun aMemberWithoutCreditGetsTheNoCreditPage() {
        // This member has no group credit, so the form is never shown.
        val share = openShare("+886911222333")
        assertTrue(noCreditShown(share))
        assertNull(share.findViewById<View>(R.id.phoneEditText))
    }
}
