/*
 * Closed set of push notification kinds; three carry an Int id, while the ProgramEnd singleton
 * carries none.
 */
package com.brivonia.swg.shared.persistent

sealed class PushNotificationType {
	object ProgramEnd : PushNotificationType()
	data class Announcement(val id: Int) : PushNotificationType()
	data class UpComingMeal(val id: Int) : PushNotificationType()
	data class UpComingCourse(val id: Int) : PushNotificationType()
}
