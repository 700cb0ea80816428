package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.viewModel.util.PageDirection
import com.brivonia.swg.shared.viewModel.util.SnackBarItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MainTabManager {
    // 予約 > 混雑状況をクリックしてExplore画面に遷移する場合のみ使う
    // Listener の追加より先にonGoToReserveCirculatingClickが呼ばれることがあるのでフラグを持っておく
    private var pendingReserveClick = false

    enum class Tab {
        Gym, Clazz, Explore, Meal
    }

    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Starts on the Gym tab; every change uses PageDirection.None.
     */
    private val currentTabSource = MutableStateFlow<PageDirection<Tab>>(PageDirection.None(Tab.Gym))
    val currentTabState: StateFlow<PageDirection<Tab>> = currentTabSource

    private val snackbarSource = Channel<SnackBarItem<Unit>>()

    val snackBarFlow: Flow<SnackBarItem<Unit>> = snackbarSource.receiveAsFlow()

    private var onGoToReserveCirculatingListeners = emptyList<(()->Unit)>()
    internal fun addOnGoToReserveCirculatingListener(listener: (()->Unit)) {
        // A listener added after a reserve click runs at once, covering a click that happened
        // before it was registered.
        if (pendingReserveClick) listener()
        onGoToReserveCirculatingListeners += listener
    }

    fun onTabClick(tab: Tab) {
        // The bottom bar's own selection calls back here with the tab already shown: skipped, so
        // one tap makes one fragment.
        if (currentTabSource.value.page == tab) return
        // Moving to another tab ends a pending reserve click, so a listener added later does not
        // act on it.
        pendingReserveClick = false
        currentTabSource.value = PageDirection.None(tab)
    }

    fun onExploreClick() {
        currentTabSource.value = PageDirection.None(Tab.Explore)
    }

    fun onGoToReserveCirculatingClick() {
        // The flag is kept only for a click that no listener has heard yet; a listener added
        // later then fires once immediately.
        pendingReserveClick = onGoToReserveCirculatingListeners.isEmpty()
        onGoToReserveCirculatingListeners.forEach { it.invoke() }
        currentTabSource.value = PageDirection.None(Tab.Explore)
    }

    fun showSnackbar(snackBarItem: SnackBarItem<Unit>) {
        // Channel is unbuffered, so send suspends until a collector takes the item; launching
        // keeps callers from blocking.
        applicationScope.launch {
            snackbarSource.send(snackBarItem)
        }
    }
}
