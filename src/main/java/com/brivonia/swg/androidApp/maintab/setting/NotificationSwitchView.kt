/*
 * A settings row pairing a title with an on/off switch for one notification type, built in code
 * rather than from XML attributes. User toggles reach onCheckedChange together with
 * notificationType, while the isOn property lets callers move the switch silently; itemId is only
 * stored for callers.
 */
package com.brivonia.swg.androidApp.maintab.setting

import android.content.Context
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivonia.swg.androidApp.databinding.ViewNotificationSwitchBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.network.NotificationType
import com.brivonia.swg.shared.util.TextInfo

class NotificationSwitchView(
    context: Context,
    title: TextInfo,
    isOn: Boolean,
    val itemId: Int,
    val notificationType: NotificationType,
    private val onCheckedChange: (NotificationType, Boolean) -> Unit
) : ConstraintLayout(context, null, 0), CompoundButton.OnCheckedChangeListener {

    private val binding =
        ViewNotificationSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The checked state is set before the listener is attached, so the initial value does not
        // fire onCheckedChange.
        binding.notificationSwitch.isChecked = isOn
        binding.notificationSwitch.setOnCheckedChangeListener(this)
        binding.titleTextView.bindI18N(title)
    }

    // Updates the switch without notifying the listener
    var isOn = isOn
        set(value) {
            field = value
            // Detaching first keeps a programmatic change from echoing back as a user toggle; the
            // listener is reattached afterwards.
            binding.notificationSwitch.setOnCheckedChangeListener(null)
            if (binding.notificationSwitch.isChecked != field){
                binding.notificationSwitch.isChecked = field
            }
            binding.notificationSwitch.setOnCheckedChangeListener(this)
        }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        onCheckedChange(notificationType, isChecked)
    }
}
