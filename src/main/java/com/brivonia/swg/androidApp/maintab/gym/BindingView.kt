package com.brivonia.swg.androidApp.maintab.gym

import android.view.View
import androidx.viewbinding.ViewBinding

// Binds a view with the given binder and applies the config block to the resulting binding.
interface BindingView<T : ViewBinding> {
    val binder: (View) -> T
    fun View.withBinding(config: T.() -> Unit) = config(binder(this))
}
