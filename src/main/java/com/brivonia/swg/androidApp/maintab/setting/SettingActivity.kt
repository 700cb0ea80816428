/*
 * The settings screen: after the layout is bound it wires the toolbar and buttons to close the
 * screen, open two social pages, confirm logout, and open the notification and meal-note settings
 * screens. Logout goes through the shared AppViewModel, whose logout event closes this activity.
 */
package com.brivonia.swg.androidApp.maintab.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivitySettingBinding
import com.brivonia.swg.androidApp.util.dialog.ConfirmDialogView
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.shared.viewModel.AppViewModel

class SettingActivity : AppCompatActivity(R.layout.activity_setting) {


    private val fbUri = Uri.parse("https://www.facebook.com/example.page")
    private val igUri = Uri.parse("https://www.instagram.com/example.page")

    /**
     * The application is the owner here, so every screen requesting it this way gets one shared
     * instance; it is created lazily on first use in onPostCreate.
     */
    private val viewModel: AppViewModel by lazy {
        ViewModelProvider(
            application as SWGApplication,
            (application as SWGApplication).appViewModelFactory
        ).get(AppViewModel::class.java)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        val binding = ActivitySettingBinding.bind(rootLayout)
        super.onPostCreate(savedInstanceState)


        // Registered before any button can be clicked, so confirming logout in the dialog closes
        // this screen.
        viewModel.listenLogoutOnce { finish() }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.facebookButton.setOnClickListener {
            // ACTION_VIEW with a web URI lets the system choose a browser or an app that handles
            // the link.
            startActivity(Intent(Intent.ACTION_VIEW, fbUri))
        }

        binding.instagramButton.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, igUri))
        }

        binding.logoutButton.setOnClickListener {
            val logoutData = viewModel.clickLogout()
            ConfirmDialogView(this, logoutData).showDialog()
        }

        binding.notificationSettingButton.setOnClickListener {
            startActivity(Intent(this, NotificationSettingActivity::class.java))
        }

        binding.mealOrderNoteSettingButton.setOnClickListener {
            startActivity(Intent(this, MealNoteSettingActivity::class.java))
        }

    }


}
