/*
 * Exposes the notification rows as observable data and forwards switch toggles to MeManager. The
 * init block collects meManager.me in vmScope and rebuilds the whole list on each emission. Rows
 * therefore change only when MeManager emits new settings, not when a switch is tapped.
 */
package com.brivonia.swg.shared.viewModel.setting

import com.brivonia.swg.shared.network.NotificationType
import com.brivonia.swg.shared.persistent.MeManager
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NotificationSettingViewModel(
    private val meManager: MeManager
) : ViewModelCore() {
    val title: TextInfo = TextInfo.I18N("notification_setting_title")

    /**
     * Empty until meManager.me first emits.
     */
    private val notificationSettingItemsSource =
        MutableStateFlow<List<NotificationSettingViewItem>>(listOf())
    val notificationSettingItems: RxData<List<NotificationSettingViewItem>> =
        notificationSettingItemsSource.asRxData()

    fun updateNotificationSetting(notificationType: NotificationType, isOn: Boolean) {
        // Throws IllegalArgumentException if no current Me is loaded.
        val me = requireNotNull(meManager.currentMe)
        if (isOn) {
            // While the master switch is off, every category renders as off. Enabling one category
            // here therefore also enables the master switch.
            if (!me.settings.isNotificationEnabled && notificationType != NotificationType.All) {
                // turn on the master switch and only the chosen type, all others off
                meManager.updateNotificationSetting(
                    listOf(
                        NotificationType.All,
                        NotificationType.ProgramEnd,
                        NotificationType.Course,
                        NotificationType.Meal,
                        NotificationType.Announcement
                    ).associateWith {
                        // For example, choosing Course sends All=true and Course=true, with
                        // ProgramEnd, Meal and Announcement set to false.
                        it == notificationType || it == NotificationType.All
                    }
                )
            } else {
                meManager.updateNotificationSetting(mapOf(notificationType to isOn))
            }
        } else {
            // Turning any switch off, including All, sends only that type. The other categories
            // keep their stored flags but render as off while All is off.
            meManager.updateNotificationSetting(mapOf(notificationType to isOn))
        }
    }

    init {
        meManager.me.onEach {
            notificationSettingItemsSource.value = NotificationSettingViewItem(it.settings)
        }.launchIn(vmScope)
    }
}
