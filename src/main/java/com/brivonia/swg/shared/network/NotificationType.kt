/*
 * Lists the notification categories, with All alongside four specific kinds.
 */
package com.brivonia.swg.shared.network

enum class NotificationType {
    All, Meal, Course, ProgramEnd, Announcement
}
