/*
 * Defines a closed set of three presentation targets for a notification, each a data class holding
 * the one value needed to show it.
 */
package com.brivonia.swg.shared.persistent

import com.brivonia.swg.shared.entity.Announcement
import com.brivonia.swg.shared.entity.Product
import com.brivonia.swg.shared.viewModel.MainTabManager

sealed class NotificationPresentType() {
    data class ShowExtendProgram(val product: Product) : NotificationPresentType()

    data class ShowAnnouncement(val announcement: Announcement) : NotificationPresentType()

    data class ShowTab(val tab: MainTabManager.Tab) : NotificationPresentType()
}
