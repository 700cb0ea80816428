package com.brivonia.swg.androidApp.clazz

import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.brivonia.swg.androidApp.meal.list
import com.brivonia.swg.androidApp.meal.tab
import com.brivonia.swg.stub.Backend
import com.brivonia.swg.stub.Member
import com.brivonia.swg.stub.str
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.LocalDateTime

/** Reserves, on the server, the member's first lesson of the course that starts in more than an hour; returns its id. */
fun Backend.reserveLater(m: Member, courseId: Int): Int {
    // Throws if the member has no such lesson of the course starting more than an hour from now.
    val id = lessons(m, emptyMap()).items.map { it.jsonObject }.first {
        it.getValue("course").jsonObject.getValue("id").jsonPrimitive.int == courseId &&
            LocalDateTime.parse(it.str("start_at")).isAfter(LocalDateTime.now().plusHours(1))
    }.getValue("id").jsonPrimitive.int
    reserveLesson(m, id)
    return id
}

/** The member's main tabs on the Class tab, once its board has loaded. */
fun AppTest.classTab(phone: String = AppTest.MEMBER_PHONE): MainTabActivity {
    loginAs(phone)
    val tabs = launch(MainTabActivity::class.java)
    tab(tabs, R.id.menu_class)
    // The board counts as loaded once it has more than two rows.
    waitUntil("the board") { tabs.list().adapter!!.itemCount > 2 }
    return tabs
}
