/*
 * Maps incoming push notifications to UI presentation events. onReceiveNotification resolves each
 * one on a main-thread scope, then emits it to the shared flow that observeNotification creates on
 * its first call, or stores it in pending, which that first observer replays on start.
 */
package com.brivonia.swg.shared.persistent

import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.viewModel.MainTabManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart

class PushNotificationManager(
	private val announcementManager: AnnouncementManager,
	private val productManager: ProductManager,
) {
	/**
	 * SupervisorJob keeps one failed launch from cancelling the scope for later notifications.
	 */
	private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

	fun observeNotification(): RxData<NotificationPresentType> {
		val flowSource = this.flowSource
		// Only the first call adds onStart, so only that observer replays pending; later calls
		// share the bare flow.
		if (flowSource == null) {
			val flow = MutableSharedFlow<NotificationPresentType>()
			this.flowSource = flow
			return RxData(flow.onStart {
				pending?.let { emit(it) }
			}, applicationScope)
		} else {
			return RxData(flowSource, applicationScope)
		}
	}

	private var flowSource: MutableSharedFlow<NotificationPresentType>? = null

	// Notification received before anyone observed; replayed when the first observer starts.
	private var pending: NotificationPresentType? = null

	fun onReceiveNotification(notification: PushNotificationType) {
		applicationScope.launch {
			val presentType: NotificationPresentType? = when (notification) {
				is PushNotificationType.Announcement -> {
					val announcement = announcementManager.findRemoteAnnouncementById(notification.id)
					announcementManager.refreshList()
					announcementManager.updateReadTime(announcement)
					announcement?.let { NotificationPresentType.ShowAnnouncement(it) }
				}

				PushNotificationType.ProgramEnd -> {
					// Any lookup failure yields null, so no extend prompt is shown.
					try {
						val product = productManager.getProductWithId(1)
						NotificationPresentType.ShowExtendProgram(product)
					} catch (_: Exception) {
						null
					}
				}

				is PushNotificationType.UpComingCourse -> {
					NotificationPresentType.ShowTab(MainTabManager.Tab.Clazz)
				}

				is PushNotificationType.UpComingMeal -> {
					NotificationPresentType.ShowTab(MainTabManager.Tab.Meal)
				}


			}
			if(presentType != null) {
				// With no replay or buffer, emitting while nobody collects drops the value instead
				// of storing it.
				flowSource?.let {
					it.emit(presentType)
				} ?: let {
					pending = presentType
				}
			}
		}
	}
}
