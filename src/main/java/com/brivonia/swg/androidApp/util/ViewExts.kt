/*
 * Extension functions that connect Android widgets to view-model state and callbacks: navigation
 * clicks, dialogs, loading spinners, button state, input errors, text changes, list items, paging
 * and visibility. showLoading and hideLoading share state through the view's tag, which holds the
 * generated id of the ProgressBar added to the parent ConstraintLayout. bindPage returns a lambda
 * that swaps fragments, with a slide animation chosen by the page direction. createFactory and
 * createItemBuilder are inline with reified types, so the type's runtime class can be captured for
 * class checks.
 */
package com.brivonia.swg.androidApp.util

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.util.dialog.OptionsDialogView
import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.util.OptionsDialogConfig
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.viewModel.util.ButtonState
import com.brivonia.swg.shared.viewModel.util.PageDirection
import com.google.android.material.textfield.TextInputLayout

fun Toolbar.bindBackPressed(onBackPressed: () -> Unit){
    setNavigationOnClickListener { onBackPressed() }
}

fun AppCompatActivity.bindShowDialog(config: (OptionsDialogConfig)->Unit){
    OptionsDialogView(this, config).showDialog()
}
fun View.setIsLoading(isLoading: Boolean) {
    if (isLoading) showLoading() else hideLoading()
}
fun View.showLoading() {
    // Throws IllegalStateException unless the parent is a ConstraintLayout, because the spinner is
    // placed with constraints against this view.
    val parent = this.parent as? ConstraintLayout ?: error("button showLoading only support layout in ConstraintLayout")
    // A progress bar from an earlier showLoading is removed first, so a view never has two.
    hideLoading()

    val id = View.generateViewId()
    val progressBar = ProgressBar(context).apply {
        this.id = id
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }
    // INVISIBLE rather than GONE keeps the view's bounds in the layout, so the spinner constrained
    // to it still has a place to sit.
    visibility = View.INVISIBLE
    // The tag carries the spinner's id to hideLoading, which is how the two calls find the same
    // ProgressBar.
    tag = id
    parent.addView(progressBar)

    //adjust constraint layout
    val set = ConstraintSet()
    // Cloning copies the constraints of every existing child, so applyTo keeps the rest of the
    // layout as it was.
    set.clone(parent)
    // Pinning all four sides of the spinner to this view's sides centers it over the view.
    set.connect(id, ConstraintSet.START, this.id, ConstraintSet.START)
    set.connect(id, ConstraintSet.END, this.id, ConstraintSet.END)
    set.connect(id, ConstraintSet.TOP, this.id, ConstraintSet.TOP)
    set.connect(id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM)
    set.applyTo(parent)
}
fun View.hideLoading() {
    val parent = this.parent as? ConstraintLayout ?: error("button hideLoading only support layout in ConstraintLayout")
    // Without an Int tag, showLoading never ran, so nothing is removed and visibility is left as
    // is. The tag is not cleared, so a later call finds no view by that id and only sets VISIBLE.
    val id = tag as? Int ?: return
    val progressBar = parent.findViewById<ProgressBar?>(id)
    progressBar?.let { parent.removeView(it) }
    visibility = View.VISIBLE
}
fun Button.bindState(buttonState: ButtonState) {
    when (buttonState) {
        ButtonState.Disabled -> {
            hideLoading()
            isEnabled = false
        }
        ButtonState.Enabled -> {
            hideLoading()
            isEnabled = true
        }
        // Loading leaves isEnabled unchanged; the button is only hidden behind the spinner.
        ButtonState.Loading -> {
            showLoading()
        }
    }
}
fun Button.bindClick(listener: () -> Unit){
    setOnClickListener { listener() }
}

fun TextInputLayout.bindError(text: TextInfo) {
    error = text.toI18N(context)
}
fun EditText.bindTextChanged(listener: (String) -> Unit){
    addTextChangedListener(object: TextWatcher{
        override fun afterTextChanged(s: Editable?) {
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Runs on every text change, passing a null sequence on as an empty string.
            listener(s?.toString() ?: "")
        }
    })
}

fun GeneralItemAdapter.bindDiffableItems(diffables: List<Diffable<*, *>>){
    setDiffableItems(diffables, false)
}
fun GeneralItemAdapter.bindDiffableItems(pair: Pair<List<Diffable<*, *>>, Boolean>){
    // The pair's second value is passed as setDiffableItems' flag, while the list-only overload
    // always passes false.
    setDiffableItems(pair.first, pair.second)
}
fun RecyclerView.bindLoadMore(listener: () -> Unit){
    setOnLoadMoreListener(listener)
}
fun TextView.bindI18N(textInfo: TextInfo?){
    text = textInfo.toI18N(context)
}
/**
 * Each call of the returned lambda builds a new fragment from pd.page and replaces the container's
 * content. Front uses the left slide animations, Back the right ones, and None uses none. commit
 * schedules the transaction rather than running it at once.
 */
fun <T> FragmentManager.bindPage(containerId: Int, creator: (T) -> Fragment): (PageDirection<T>)-> Unit{
    return { pd: PageDirection<T>->
        val fr = creator(pd.page)
        val trans = beginTransaction()
        when(pd){
            is PageDirection.Front -> {
                trans.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
            }
            is PageDirection.Back -> {
                trans.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
            }
            is PageDirection.None -> {
            }
        }
        trans.replace(containerId, fr)
            .commit()
    }
}
val AppCompatActivity.rootLayout: View
    get() = findViewById(R.id.rootLayout)

fun View.bindVisible(isVisible: Boolean) {
    // GONE also removes the view from layout, so it takes no space.
    visibility = if (isVisible) View.VISIBLE
    else View.GONE
}

inline fun <reified T: ViewModel> createFactory(noinline builder: ()-> T): ViewModelProvider.Factory{
    return object : ViewModelProvider.Factory {
        private val clazz = T::class.java
        override fun <V : ViewModel> create(modelClass: Class<V>): V {
            // Passes when the requested class is T or a supertype of it; asking for ViewModel
            // itself, for example, still builds a T.
            if (modelClass.isAssignableFrom(clazz)) {
                @Suppress("UNCHECKED_CAST")
                return builder() as V
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
inline fun <reified T : Diffable<in T, Payload>, Payload> createItemBuilder(noinline viewHolder: (inflater: (resId: Int)-> View) -> GeneralItemViewHolder<in T, Payload>): GeneralItemBuilder<T, Payload> {
    return object : GeneralItemBuilder<T, Payload> {
        override val itemClass: Class<T> = T::class.java
        override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): GeneralItemViewHolder<in T, Payload> {
            // Inflating with attachToRoot false leaves adding the view to the parent for later.
            return viewHolder(
                {layoutInflater.inflate(it, parent, false)}
            )
        }
    }
}
