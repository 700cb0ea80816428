/*
 * Follows meal orders from the Meal tab through item options and checkout to the server's order
 * record and the member's branch 1 credit. It then cancels orders created on the server and checks
 * the Class tab card, the credit log and the cancel threshold. openOrder and openFromClassTab
 * bring a logged-in member to the order and checkout screens. orderOnServer creates an order
 * directly so a test can start from an existing one. Each step clicks a row or button, idles or
 * waits, and follows the activity it starts.
 */
package com.brivonia.swg.androidApp.meal

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.brivonia.swg.androidApp.maintab.credit.log.CreditLogActivity
import com.brivonia.swg.androidApp.maintab.gym.BranchPassCardView
import com.brivonia.swg.androidApp.maintab.meal.checkout.MealCheckoutActivity
import com.brivonia.swg.androidApp.maintab.meal.checkout.MealCheckoutEditReminderHolder
import com.brivonia.swg.androidApp.maintab.meal.option.MealOptionActivity
import com.brivonia.swg.androidApp.maintab.meal.order.MealOrderActivity
import com.google.android.material.textfield.TextInputLayout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import com.brivonia.swg.stub.int
import com.brivonia.swg.stub.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * A 400 by 2000 dp screen lets long lists lay out more rows at once for the lookups below.
 */
@Config(qualifiers = "w400dp-h2000dp")
class MealTest : AppTest() {

    /**
     * Meal credit is the member's credit for branch 1, kept apart from the group credit under
     * branch -1.
     */
    private fun mealCredit() = server.read { members[0].credits.first { it.branchId == 1 }.quantity }

    private fun openOrder(): MealOrderActivity {
        loginAs()
        val tabs = launch(MainTabActivity::class.java)
        tab(tabs, R.id.menu_meal)
        tabs.findViewById<View>(R.id.mealStoreButton).performClick()
        val order = follow(tabs, MealOrderActivity::class.java)
        // The menu counts as loaded once a row starting with 舒肥雞胸餐盒 is listed.
        waitUntil("the menu") { order.list().rowTexts().any { it.startsWith("舒肥雞胸餐盒") } }
        return order
    }

    private fun openItem(order: MealOrderActivity, name: String): MealOptionActivity {
        order.list().row(name).performClick()
        return follow(order, MealOptionActivity::class.java)
    }

    @Test
    fun anOrderOfTwoItemsWithOptionsIsCreatedWithItsTotalAndTakesTheCredit() {
        val order = openOrder()
        // The second day offered; its first period is lunch (period 1).
        order.list().findViewById<View>(R.id.blockView).performClick()
        val days = dialog()
        // optionsLayout holds one view per day, so child 1 is the second day; confirmButton
        // applies that choice.
        days.findViewById<ViewGroup>(R.id.optionsLayout).getChildAt(1).performClick()
        days.findViewById<View>(R.id.confirmButton).performClick()
        idle()

        val bowl = openItem(order, "舒肥雞胸餐盒")
        // The bowl gets 加飯 and 溏心蛋, and the plus press below raises its quantity to 2, which the
        // ×2 in the server's item text expects.
        bowl.list().row("加飯").performClick()
        bowl.list().row("溏心蛋").performClick()
        bowl.list().findViewById<View>(R.id.plusButton).performClick()
        idle()
        bowl.findViewById<View>(R.id.confirmButton).performClick()
        returnResult(bowl, order)
        val shake = openItem(order, "高蛋白奶昔")
        shake.list().row("巧克力").performClick()
        idle()
        shake.findViewById<View>(R.id.confirmButton).performClick()
        returnResult(shake, order)

        order.findViewById<View>(R.id.checkoutButton).performClick()
        val checkout = follow(order, MealCheckoutActivity::class.java)
        checkout.list().row(checkout.getString(R.string.with_utensil)).findViewById<View>(R.id.checkbox).performClick()
        idle()
        // A reminder row's holder bound again to the other reminder, as on recycling, shows that one's hint.
        val list = checkout.list()
        // The first two reminder holders among the laid-out rows are taken; destructuring throws
        // if fewer than two are on screen.
        val (first, second) = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<MealCheckoutEditReminderHolder>()
        fun hint(holder: RecyclerView.ViewHolder) = holder.itemView.findViewById<TextInputLayout>(R.id.reminderInputLayout).hint
        val firstPosition = first.bindingAdapterPosition
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binding the first holder at the second's position must make it show the second one's
        // hint; a hint left over from the earlier bind fails here.
        adapter.bindViewHolder(first, second.bindingAdapterPosition)
        assertEquals(hint(second), hint(first))
        // Binding back to its own position restores the row, so the pick-up field below is found
        // by its own hint.
        adapter.bindViewHolder(first, firstPosition)
        val pickUp = (0 until checkout.list().childCount).map { checkout.list().getChildAt(it) }
            .first { it.findViewById<TextInputLayout>(R.id.reminderInputLayout)?.hint == checkout.getString(R.string.estimated_time_title) }
        // The pick-up field is found by its hint rather than its position, and the 12:10 entered
        // is checked on the server record below.
        pickUp.findViewById<EditText>(R.id.reminderEditText).setText("12:10")
        checkout.findViewById<View>(R.id.checkoutButton).performClick()
        idle()
        // The order is submitted only after this second press on the list's button; the wait below
        // then looks for order id 001.
        checkout.list().findViewById<View>(R.id.button).performClick()

        waitUntil("the created order") { checkout.list().findViewById<TextView>(R.id.idTextView)?.text == "訂單編號 001" }
        val created = server.read { orders.single() }
        assertEquals(1, created.period.id)
        // Two bowls with their options and one shake total 7.5 credits, which leaves 22.5 of the
        // 30 that cancelling restores in the test below.
        assertEquals(7.5f, created.credit)
        // Each item is flattened to name×quantity followed by one name=value pair per chosen
        // option, in the order the server stored them.
        assertEquals(listOf("舒肥雞胸餐盒×2 飯量=加飯 加點=溏心蛋", "高蛋白奶昔×1 口味=巧克力"), created.items.map { it.jsonObject }.map { item ->
            "${item.str("name")}×${item.int("quantity")}" +
                item.getValue("options").jsonArray.joinToString("") { " ${it.jsonObject.str("name")}=${it.jsonObject.str("value")}" }
        })
        assertTrue(created.withUtensil)
        assertEquals("12:10", created.pickUpTime)
        assertEquals("少油少鹽", created.note)
        assertEquals(22.5f, mealCredit())
        assertEquals(checkout.getString(R.string.meal_state_created), checkout.list().findViewById<TextView>(R.id.descriptionTextView).text)
    }

    @Test
    fun aRequiredOptionLeftEmptyKeepsTheOptionScreenOpenWithItsWarning() {
        val option = openItem(openOrder(), "舒肥雞胸餐盒")
        val confirm = option.findViewById<Button>(R.id.confirmButton)
        option.list().row("溏心蛋").performClick()
        idle()
        // With only the optional extra chosen, the required rice choice is still missing, so
        // confirm is disabled.
        assertFalse(confirm.isEnabled)
        // The press must not close the screen: only 飯量, the required group, turns to the error
        // color while 加點 stays gray.
        confirm.performClick()
        idle()

        assertFalse(option.isFinishing)
        assertEquals(option.getColor(R.color.error), option.list().row("飯量").findViewById<TextView>(R.id.requiredTextView).currentTextColor)
        assertEquals(option.getColor(R.color.textGray), option.list().row("加點").findViewById<TextView>(R.id.requiredTextView).currentTextColor)
        // Choosing the rice fills the button with the total; a second tap takes the optional egg off again.
        option.list().row("正常").performClick()
        idle()
        // With rice and egg chosen the total reads 2.5 points; removing the egg drops it to 2, so
        // the egg adds 0.5.
        assertEquals("加入訂單 (2.5 點)", confirm.text.toString())
        option.list().row("溏心蛋").performClick()
        idle()
        assertEquals("加入訂單 (2 點)", confirm.text.toString())
    }

    /**
     * Creates an order for one 鮭魚藜麥碗 directly on the server in the given period, with no utensil,
     * note or pick-up time; it costs 3 credits, since the credit reads 27 after it and 30 after
     * cancelling.
     */
    private fun orderOnServer(periodId: Int) = server.read {
        createOrder(members[0], Json.parseToJsonElement(
            """{"period_id":$periodId,"with_utensil":false,"note":"","estimated_pick_up_time":"",""" +
                """"items":[{"name":"鮭魚藜麥碗","quantity":1,"note":"","options":[]}]}"""
        ).jsonObject)
    }

    /** The Class tab and the order opened from its card. */
    private fun openFromClassTab(): Pair<MainTabActivity, MealCheckoutActivity> {
        loginAs()
        val tabs = launch(MainTabActivity::class.java)
        tab(tabs, R.id.menu_class)
        // The server-created order shows on the Class tab as a card whose text contains #001.
        waitUntil("the order's card") { tabs.list().rowTexts().any { "#001" in it } }
        tabs.list().row("#001").findViewById<View>(R.id.cardLayout).performClick()
        return tabs to follow(tabs, MealCheckoutActivity::class.java)
    }

    @Test
    fun cancellingAnOrderGivesTheCreditBackAndShowsDeleted() {
        orderOnServer(1)
        assertEquals(27f, mealCredit())
        val (tabs, checkout) = openFromClassTab()
        // While the order can still be cancelled, the list's button reads as the cancel action and
        // is enabled.
        val cancel = checkout.list().findViewById<Button>(R.id.button)
        assertEquals(checkout.getString(R.string.cancel_order_button), cancel.text)
        assertTrue(cancel.isEnabled)
        cancel.performClick()
        dialog().findViewById<View>(R.id.confirmButton).performClick()

        waitUntil("the order cancelled") { checkout.isFinishing }
        // The server marks the order DELETED, and the 3 credits come back, taking the credit from
        // 27 to 30.
        assertEquals("DELETED", server.read { orders.single().status })
        assertEquals(30f, mealCredit())
        waitUntil("the card gone") { tabs.list().rowTexts().none { "#001" in it } }

        // The branch credit log's cancel row opens the order as it is now, read-only.
        tab(tabs, R.id.menu_gym)
        val passes = tabs.findViewById<ViewGroup>(R.id.branchPassesLayout)
        waitUntil("the credit card") { passes.childCount > 1 }
        // Cards without a shown more button are skipped; the first card that has one is the one
        // whose menu is used.
        val card = (0 until passes.childCount).map { passes.getChildAt(it) as BranchPassCardView }
            .first { it.findViewById<View>(R.id.moreButton).isShown }
        // Menu item 1 opens the credit record, matching the Gym tab menu order of share, record,
        // buy.
        pickMenu(card.findViewById(R.id.moreButton), 1)
        val log = follow(tabs, CreditLogActivity::class.java)
        val cancelled = checkout.getString(R.string.log_cancel_meal_order, "SWG 輕食吧")
        waitUntil("the cancel row") { log.list().rowTexts().any { it.startsWith(cancelled) } }
        // The row is tapped and the looper idled before its detailButton is pressed.
        log.list().row(cancelled).performClick()
        idle()
        log.list().row(cancelled).findViewById<View>(R.id.detailButton).performClick()
        val shown = follow(log, MealCheckoutActivity::class.java)
        // The order reopened from the log shows the deleted state and has no action button at all.
        assertEquals(checkout.getString(R.string.meal_state_deleted), shown.list().findViewById<TextView>(R.id.descriptionTextView).text)
        assertNull(shown.list().findViewById<View>(R.id.button))
    }

    @Test
    fun cancelPastTheThresholdIsNotOffered() {
        // Period 5 starts tomorrow at 00:00: the day before its start has begun already.
        orderOnServer(5)
        val (_, checkout) = openFromClassTab()
        // The button is still shown but disabled, since that period is past the cancel threshold.
        assertFalse(checkout.list().findViewById<Button>(R.id.button).isEnabled)
    }
}
