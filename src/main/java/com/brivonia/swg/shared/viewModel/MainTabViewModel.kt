/*
 * Bridges the main tab screen to its managers: the current tab state comes from MainTabManager,
 * tab clicks go back to it, and snack bar items from its flow are passed to one listener that the
 * view registers. Construction also starts product initialization and begins collecting snack bar
 * items in the view model scope.
 */
package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.persistent.NotificationPresentType
import com.brivonia.swg.shared.persistent.ProductManager
import com.brivonia.swg.shared.persistent.PushNotificationManager
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.viewModel.util.PageDirection
import com.brivonia.swg.shared.viewModel.util.SnackBarItem
import kotlinx.coroutines.launch

class MainTabViewModel(
    private val manager: MainTabManager,
    private val productManager: ProductManager,
    private val pushNotificationManager: PushNotificationManager
) : ViewModelCore() {

    /**
     * Holds at most one listener, and a later setSnackbarListener call replaces the earlier one.
     */
    private var snackbarListener: ((SnackBarItem<Unit>) -> Unit)? = null

    val currentTabState: RxData<PageDirection<MainTabManager.Tab>> = manager.currentTabState.asRxData()

    init {
        vmScope.launch {
            manager.snackBarFlow
                .collect {
                    // An item collected while no listener is set is skipped, not queued.
                    snackbarListener?.invoke(it)
                }
        }
        productManager.initializeProducts()
    }

    fun setSnackbarListener(listener: ((SnackBarItem<Unit>) -> Unit)) {
        snackbarListener = listener
    }

    fun onTabClick(tab : MainTabManager.Tab) {
        manager.onTabClick(tab)
    }

    fun observeNotification(): RxData<NotificationPresentType> = pushNotificationManager.observeNotification()
}
