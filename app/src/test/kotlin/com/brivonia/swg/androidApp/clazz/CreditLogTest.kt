/*
 * Checks that the group-credit log pages its rows and shows shares as rows, using shares made
 * directly on the server between the first two members.
 */
package com.brivonia.swg.androidApp.clazz

import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.credit.log.CreditLogActivity
import com.brivonia.swg.androidApp.meal.list
import com.brivonia.swg.androidApp.meal.pickMenu
import com.brivonia.swg.androidApp.meal.rowTexts
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Test

class CreditLogTest : AppTest() {

    private fun share(from: Int, to: Int) = server.read {
        // branch_id -1 picks the group credit, the same branch that groupCredit in ShareCreditTest
        // filters on.
        shareCredit(members[from], buildJsonObject { put("branch_id", -1); put("quantity", 1); put("phone", members[to].phone) })
    }

    @Test
    fun theCreditLogPagesAndShowsAShareAsARow() {
        // Eleven group-credit logs, the oldest a reservation: one more than a page.
        server.read { reserveLater(members[0], 1) }
        // One reservation, 8 shares sent and 2 received make 1 + 8 + 2 = 11 logs.
        repeat(8) { share(0, 1) }
        repeat(2) { share(1, 0) }
        val tabs = classTab()
        pickMenu(tabs.list().findViewById(R.id.infoButton), 1)
        val log = follow(tabs, CreditLogActivity::class.java)
        val list = log.list()

        val newest = listOf("團課點數紀錄 | 剩餘點數 | 3 | 點", "收到 陳美玲（0987654321）分享的 1 點 | + 1",
            "收到 陳美玲（0987654321）分享的 1 點 | + 1", "分享 1 點給 陳美玲（0987654321） | - 1")
        // The header row comes first, then the newest logs: the two received shares and the latest
        // sent one.
        waitUntil("the first page") { list.rowTexts().take(4).map { it.replace(Regex(" \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"), "") } == newest }
        val reservation = log.getString(R.string.reserve_lesson_log, "晨間瑜珈")
        // The reservation is the eleventh log, on the second page, loaded once the list is scrolled to its end.
        waitUntil("the second page") {
            // Scrolls to the end on each poll, since more rows may have arrived in between and
            // only the end asks for the next page.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.rowTexts().any { it.startsWith(reservation) }
        }
    }
}
