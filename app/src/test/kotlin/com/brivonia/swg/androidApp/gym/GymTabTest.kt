/*
 * Checks the Gym tab against the stub server: the member's pass cards, the branch crowd count, and
 * where each card's button and menu lead. gymTab logs in and follows the launch screen to the
 * tabs. cards then waits for an exact number of cards before any test reads them. Activities the
 * tab starts are taken from Robolectric's record of started intents and checked by class and
 * extras.
 */
package com.brivonia.swg.androidApp.gym

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.MainActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.brivonia.swg.androidApp.maintab.credit.log.CreditLogActivity
import com.brivonia.swg.androidApp.maintab.credit.share.ShareCreditActivity
import com.brivonia.swg.androidApp.maintab.gym.BranchPassCardView
import com.brivonia.swg.androidApp.maintab.gym.GymBranchFragment
import com.brivonia.swg.androidApp.maintab.payment.PaymentActivity
import com.brivonia.swg.androidApp.maintab.product.ProductActivity
import com.brivonia.swg.androidApp.maintab.qrcode.QRCodeActivity
import com.brivonia.swg.androidApp.meal.popupList
import com.brivonia.swg.androidApp.meal.tab
import com.brivonia.swg.shared.entity.Branch
import com.brivonia.swg.shared.entity.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class GymTabTest : AppTest() {

    private fun gymTab(phone: String = MEMBER_PHONE): MainTabActivity {
        loginAs(phone)
        // Once the member is logged in, MainActivity is expected to move on to MainTabActivity,
        // and follow returns that next screen.
        return follow(launch(MainActivity::class.java), MainTabActivity::class.java)
    }

    private fun MainTabActivity.cards(count: Int): List<BranchPassCardView> {
        val passes = findViewById<ViewGroup>(R.id.branchPassesLayout)
        // Waits for an exact count, so an extra card fails the wait rather than being ignored;
        // each child is then cast to BranchPassCardView.
        waitUntil("$count passes") { passes.childCount == count }
        return (0 until count).map { passes.getChildAt(it) as BranchPassCardView }
    }

    @Test
    fun showsTheMembersPassesAndTheCrowdAndACardOpensItsQrCode() {
        val tabs = gymTab()
        // The all-branch program, then the gym credit; the group lesson credit has no card.
        val (program, credit) = tabs.cards(2)
        // The dates come from the member's single program on the server; single throws if there is
        // none or more than one.
        val (start, end) = server.read { members.first { it.phone == MEMBER_PHONE }.programs.single().let { it.startAt to it.endAt } }
        assertEquals("全館會籍", program.text(R.id.programTitleTextView))
        assertEquals(tabs.getString(R.string.time_limit_description, "$start", "$end"), program.text(R.id.timeLimitTextView))
        assertEquals(tabs.getString(R.string.one_day_ticket), credit.text(R.id.programTitleTextView))
        assertEquals("30", credit.text(R.id.creditCountTextView))
        assertEquals(tabs.getString(R.string.location_description, "SWG 健身館"), credit.text(R.id.locationTextView))
        assertEquals("SWG 健身館", tabs.window.decorView.text(R.id.branchNameTextView))
        assertEquals("23", tabs.window.decorView.text(R.id.currentPeopleTextView))

        // The crowd follows the server at the next poll.
        server.read { branches.first { it.id == 1 }.currentPeople = 31 }
        // idleFor advances the paused main looper's clock by 10 seconds and runs any delayed task
        // due in that time, so a timed poll can fetch the new count of 31.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitUntil("the new crowd") { tabs.window.decorView.text(R.id.currentPeopleTextView) == "31" }

        program.findViewById<View>(R.id.programButton).performClick()
        val qr = follow(tabs, QRCodeActivity::class.java)
        assertEquals(qr.getString(R.string.no_limit_ticket), qr.window.decorView.text(R.id.ticketTypeTextView))
    }

    @Test
    fun theCreditCardMenuOpensShareRecordAndBuyForTheGymBranch() {
        val tabs = gymTab()
        val credit = tabs.cards(2)[1]
        // Each pass reopens the menu and picks positions 0, 1 and 2 in turn, one position per
        // pass.
        val opened = (0..2).map { position ->
            credit.findViewById<View>(R.id.moreButton).performClick()
            val list = popupList()
            list.performItemClick(null, position, position.toLong())
            // Peeking waits without consuming; nextStartedActivity then removes the intent, so the
            // next pass must see a new one.
            waitUntil("the screen of menu item $position") { shadowOf(app).peekNextStartedActivity() != null }
            shadowOf(app).nextStartedActivity
        }
        assertEquals(
            listOf(ShareCreditActivity::class.java.name, CreditLogActivity::class.java.name, PaymentActivity::class.java.name),
            opened.map { it.component?.className },
        )
        // Share and record are for the card's branch; buy offers the branch credit product (2).
        val extras = opened.map { intent -> intent.extras!!.let { it.get(it.keySet().single()) } }
        // Each intent must carry exactly one extra, since keySet().single() throws otherwise:
        // branch 1 for share and for the log, and product 2 for buy.
        assertEquals(listOf(1, 1, 2), listOf((extras[0] as Branch).id, (extras[1] as Branch).id, (extras[2] as Product).id))
    }

    @Test
    fun leavingRightAfterBuyOpensNothingAndTheGymTabsPartsGoWithIt() {
        val tabs = gymTab()
        tabs.cards(2)[1].findViewById<View>(R.id.moreButton).performClick()
        val list = popupList()
        list.performItemClick(null, 2, 2L)
        // The buy item is picked and the tabs are closed at once; no activity may have been
        // started afterwards.
        close(tabs)
        assertNull(shadowOf(app).nextStartedActivity)

        // Left for the Class tab, the Gym tab takes its passes part with it.
        val again = launch(MainTabActivity::class.java)
        tab(again, R.id.menu_class)
        // After the switch to the Class tab, no GymBranchFragment may remain in the fragment
        // manager.
        assertTrue(again.supportFragmentManager.fragments.none { it is GymBranchFragment })
    }

    @Test
    fun aMemberWithoutPassesIsOfferedTheProducts() {
        // This member is expected to have no passes, so the no-pass group appears instead of
        // cards.
        val tabs = gymTab("+886911222333")
        val group = tabs.findViewById<View>(R.id.noProgramGroup)
        waitUntil("the no-pass message") { group.visibility == View.VISIBLE }
        tabs.findViewById<View>(R.id.suggestPaymentButton).performClick()
        // Only the start of ProductActivity is checked here.
        follow(tabs, ProductActivity::class.java)
    }
}
