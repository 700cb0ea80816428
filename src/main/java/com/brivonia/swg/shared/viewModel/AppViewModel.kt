/*
 * Holds app-level user state for settings screens: it mirrors the current user's notification
 * settings into a flow the UI reads, exposes a developer-feature switch backed by preference
 * storage, and handles logout. The init block collects meManager.me, so each emitted user rebuilds
 * the notification items. Logout flows from the dialog built by clickLogout into logout, which
 * calls the auth client, clears stored login state and fires the listeners registered through
 * listenLogoutOnce.
 */
package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.isDevFeatureEnabled
import com.brivonia.swg.shared.logout
import com.brivonia.swg.shared.network.AuthClient
import com.brivonia.swg.shared.network.NotificationType
import com.brivonia.swg.shared.persistent.MeManager
import com.brivonia.swg.shared.util.BuildConfigProvider
import com.brivonia.swg.shared.util.ConfirmDialogConfig
import com.brivonia.swg.shared.util.Environment
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.viewModel.setting.NotificationSettingViewItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AppViewModel(
    private val buildConfigProvider: BuildConfigProvider,
    private val preferenceStorage: PreferenceStorage,
    private val authClient: AuthClient,
    private val meManager: MeManager
): ViewModelCore() {
    internal val notificationSettingItemsSource = MutableStateFlow<List<NotificationSettingViewItem>>(
        emptyList()
    )
    val notificationSettingItems: RxData<List<NotificationSettingViewItem>> = notificationSettingItemsSource.asRxData()
    /**
     * The list is replaced rather than mutated and is emptied after a successful logout, so each
     * registered listener runs at most once.
     */
    private var logoutListeners = emptyList<() -> Unit>()

    init {
        vmScope.launch {
            meManager.me.collect { me: Me ->
                notificationSettingItemsSource.value = NotificationSettingViewItem(me.settings)
            }
        }
    }

    /**
     * A listener runs only after the server logout succeeds; if it fails, the listener stays
     * registered for the next attempt.
     */
    fun listenLogoutOnce(listener: () -> Unit) {
        logoutListeners = logoutListeners.plus(listener)
    }

    /**
     * Read once at construction, so the environment is not checked again.
     */
    val showDevSwitch = buildConfigProvider.environment == Environment.DEV
    var isDevFeatureEnabled: Boolean
        get() = preferenceStorage.isDevFeatureEnabled
        set (value) {
            preferenceStorage.isDevFeatureEnabled = value
        }

    fun clickLogout(): (ConfirmDialogConfig) -> Unit = {
        it.title = TextInfo.I18N("confirm_logout_title")
        it.descriptionText = TextInfo.I18N("confirm_logout_description")
        it.confirmButton = it.button(TextInfo.I18N("logout_button")) {
            logout()
            true
        }
        it.cancelButton = it.button(TextInfo.I18N("cancel")) {
            true
        }
    }

    fun logout() {
        vmScope.launch {
            // If the auth call throws, stored preferences and listeners are left untouched and the
            // error is only printed.
            runCatching { authClient.logout() }
                .onSuccess {
                    preferenceStorage.logout()
                    logoutListeners.forEach {
                        it.invoke()
                    }
                    logoutListeners = emptyList()
                }
                .onFailure {
                    print(it)
                }
        }
    }

    fun updateNotificationSetting(notificationType: NotificationType, isOn: Boolean) {
        // Throws IllegalArgumentException when no user is loaded, even for the turn-off path,
        // since this runs first.
        val me = requireNotNull(meManager.currentMe)
        if (!isOn) {
            return meManager.updateNotificationSetting(mapOf(notificationType to isOn))
        }

        // Turning on a single type while notifications are off overall: enable All and that type, disable the rest
        if (!me.settings.isNotificationEnabled && notificationType != NotificationType.All) {
            // Example: turning on Meal while notifications are off sends All=true, Meal=true, and
            // ProgramEnd, Course and Announcement false.
            listOf(
                NotificationType.All,
                NotificationType.ProgramEnd,
                NotificationType.Course,
                NotificationType.Meal,
                NotificationType.Announcement
            ).associate {
                when (it) {
                    notificationType, NotificationType.All -> it to true
                    else -> it to false
                }
            }.let {
                meManager.updateNotificationSetting(it)
            }
        } else {
            // Reached when turning on All itself, or any type while notifications are already
            // enabled.
            meManager.updateNotificationSetting(mapOf(notificationType to isOn))
        }
    }
}
