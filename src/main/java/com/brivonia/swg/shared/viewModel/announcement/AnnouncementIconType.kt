/*
 * Lists the icon kinds that announcement view models pick from a branch id.
 */
package com.brivonia.swg.shared.viewModel.announcement

enum class AnnouncementIconType {
    SWG, Boxing, Unknown
}
