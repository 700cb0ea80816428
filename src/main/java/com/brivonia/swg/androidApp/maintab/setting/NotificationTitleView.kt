/*
 * A settings header row that inflates its layout into itself and shows a translated title once, at
 * construction; itemId is stored unchanged for whoever places the row.
 */
package com.brivonia.swg.androidApp.maintab.setting

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brivonia.swg.androidApp.databinding.ViewNotificationTitleBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.util.TextInfo

class NotificationTitleView(
    context: Context,
    title: TextInfo,
    val itemId:Int
): FrameLayout(context, null, 0) {

    private val binding = ViewNotificationTitleBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        binding.titleTextview.bindI18N(title)
    }
}
