/*
 * Shows notification settings from NotificationSettingViewModel's notificationSettingItems. The
 * first emission builds a title or switch row for each item inside scrollViewContainerLayout.
 * Later emissions keep those rows and only copy each switch's on state from the item with the same
 * notification type. Switch rows report toggles through viewModel.updateNotificationSetting, and
 * the toolbar's navigation button finishes the activity.
 */
package com.brivonia.swg.androidApp.maintab.setting

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityNotificationSettingBinding
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.viewModel.setting.NotificationSettingViewItem
import com.brivonia.swg.shared.viewModel.setting.NotificationSettingViewModel

class NotificationSettingActivity : AppCompatActivity(R.layout.activity_notification_setting) {

    private val viewModel: NotificationSettingViewModel by viewModels {
        (application as SWGApplication).notificationSettingViewModelFactory
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        val binding = ActivityNotificationSettingBinding.bind(rootLayout)
        super.onPostCreate(savedInstanceState)
        binding.toolbar.setTitle(viewModel.title.toI18N(this))
        binding.toolbar.setNavigationOnClickListener {
            this.finish()
        }
        viewModel.notificationSettingItems.observe(this) { items ->
            // Once the rows exist, only the switch states are updated in place
            val started = binding.scrollViewContainerLayout.children
                .firstOrNull { it is NotificationTitleView } != null
            if (started) {
                val switches = items.filterIsInstance<NotificationSettingViewItem.Switch>()
                binding.scrollViewContainerLayout.children
                    .filterIsInstance<NotificationSwitchView>()
                    .forEach { view ->
                        view.isOn = switches.first { it.type == view.notificationType }.isOn
                    }
            } else {
                // Each view is inserted at index 0 while walking the list backwards, which keeps
                // the original order ahead of any existing children. For items A, B, C, C goes in
                // first, then B before it, then A, giving A, B, C.
                items.reversed().forEach { item ->
                    val view = when (item) {
                        is NotificationSettingViewItem.Title -> NotificationTitleView(
                            this,
                            item.title,
                            item.id
                        )
                        is NotificationSettingViewItem.Switch -> NotificationSwitchView(
                            this,
                            item.title,
                            item.isOn,
                            item.id,
                            item.type,
                            viewModel::updateNotificationSetting
                        )
                    }
                    // generateViewId gives each row built in code its own id.
                    view.id = View.generateViewId()
                    view.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    binding.scrollViewContainerLayout.addView(view, 0)
                }
            }
        }
    }
}
