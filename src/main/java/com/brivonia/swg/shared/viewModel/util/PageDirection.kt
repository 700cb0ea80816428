/*
 * Wraps a page value with a Back, Front or None direction tag.
 */
package com.brivonia.swg.shared.viewModel.util

sealed class PageDirection<T>(val page: T) {
    class Back<T>(page: T) : PageDirection<T>(page)
    class Front<T>(page: T) : PageDirection<T>(page)
    class None<T>(page: T) : PageDirection<T>(page)
}
