package com.brivonia.swg.androidApp.meal

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Every TextView under this view, depth first. */
fun View.textViews(): List<TextView> = when (this) {
    is TextView -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
    else -> emptyList()
}

/** The texts of the rows the list shows now, one string a row. */
fun RecyclerView.rowTexts(): List<String> =
    (0 until childCount).map { i -> getChildAt(i).textViews().filter { it.isShown }.joinToString(" | ") { it.text } }

/** The shown row that has a text view reading exactly [text]. */
fun RecyclerView.row(text: String): View =
    (0 until childCount).map { getChildAt(it) }.firstOrNull { r -> r.textViews().any { it.text.toString() == text } }
        ?: throw AssertionError("no row \"$text\" in ${rowTexts()}")

/**
 * The recycler view with id recyclerView that the screen shows.
 */
fun Activity.list(): RecyclerView = findViewById(R.id.recyclerView)

/** Picks a tab of the bottom navigation, as a tap on it does. */
fun AppTest.tab(tabs: MainTabActivity, menuId: Int) {
    // Setting the selected id runs the same listener a tap does; idle lets the tab switch finish
    // before the caller looks.
    tabs.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = menuId
    idle()
}

/** Hands the finished [child]'s result to [parent], which started it for a result. */
fun AppTest.returnResult(child: Activity, parent: Activity) {
    // Robolectric matches the result to the request by the intent that started the child, so
    // child.intent is passed back as it stands.
    val result = shadowOf(child)
    shadowOf(parent).receiveResult(child.intent, result.resultCode, result.resultIntent)
    idle()
}

/** The dialog shown last, once it is up. */
fun AppTest.dialog(): Dialog {
    // The latest dialog can be null or an older, dismissed one, so the wait is on isShowing and
    // not just on it existing.
    waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog()
}

/** The list of the popup menu shown last. */
fun AppTest.popupList(): ListView =
    shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }

/** Opens the popup menu of [anchor] and taps its entry at [index]. */
fun AppTest.pickMenu(anchor: View, index: Int) {
    // The click only opens the popup; idle lets it show before its list is read.
    anchor.performClick()
    idle()
    val list = popupList()
    // getChildAt counts laid-out rows only, so [index] must be on screen; it is passed as both
    // position and id.
    list.performItemClick(list.getChildAt(index), index, index.toLong())
    idle()
}
