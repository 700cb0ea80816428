/*
 * Defines the rows of the notification settings list and builds them from a Me.Settings snapshot.
 * The companion invoke lets callers write NotificationSettingViewItem(settings) to get a fixed,
 * ordered list: the master switch, a category title, then four per-type switches. Each row's state
 * is derived only from the settings passed in, so rebuilding the list after the settings change
 * refreshes every row.
 */
package com.brivonia.swg.shared.viewModel.setting

import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.network.NotificationType
import com.brivonia.swg.shared.util.TextInfo

/**
 * The id of each row equals its position in the built list, from 0 to 5 in build order.
 */
sealed interface NotificationSettingViewItem {
    val id: Int

    data class Switch(
        override val id: Int,
        val title: TextInfo,
        val isOn: Boolean,
        val type: NotificationType
    ) : NotificationSettingViewItem

    data class Title(override val id: Int, val title: TextInfo) :
        NotificationSettingViewItem

    companion object {
        operator fun invoke(settings: Me.Settings): List<NotificationSettingViewItem> {
            return buildList {
                // Post-increment hands out 0, 1, 2, and so on. The last switch uses id without ++,
                // so it gets 5.
                var id = 0
                this += Switch(
                    id = id++,
                    title = TextInfo.I18N("notification_switch_all"),
                    isOn = settings.isNotificationEnabled,
                    type = NotificationType.All
                )
                // A header row only. It has no type or on/off state, so it cannot be toggled.
                this += Title(id = id++, title = TextInfo.I18N("notification_category_title"))
                this += Switch(
                    id = id++,
                    title = TextInfo.I18N("notification_switch_announcement"),
                    isOn = if (settings.isNotificationEnabled) settings.isAnnouncementNotificationEnabled else false,
                    type = NotificationType.Announcement
                )
                this += Switch(
                    id = id++,
                    title = TextInfo.I18N("notification_switch_program_end"),
                    isOn = if (settings.isNotificationEnabled) settings.isProgramEndNotificationEnabled else false,
                    type = NotificationType.ProgramEnd
                )
                this += Switch(
                    id = id++,
                    title = TextInfo.I18N("notification_switch_course"),
                    isOn = if (settings.isNotificationEnabled) settings.isCourseNotificationEnabled else false,
                    type = NotificationType.Course
                )
                this += Switch(
                    id = id,
                    title = TextInfo.I18N("notification_switch_meal"),
                    isOn = if (settings.isNotificationEnabled) settings.isMealNotificationEnabled else false,
                    type = NotificationType.Meal
                )
            }
        }
    }
}
