/*
 * Shows one announcement on its own screen. Callers build the launch intent with intentOf, which
 * stores the Announcement as a parcelable extra. On first access, the view model is built from the
 * application's factory using that extra. onPostCreate then binds the layout, observes the branch
 * name for later updates, binds title, date and content once, and picks the avatar from the icon
 * type.
 */
package com.brivonia.swg.androidApp.maintab.announcement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityAnnouncementDetailBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.shared.entity.Announcement
import com.brivonia.swg.shared.viewModel.announcement.AnnouncementDetailViewModel
import com.brivonia.swg.shared.viewModel.announcement.AnnouncementIconType

class AnnouncementDetailActivity : AppCompatActivity(R.layout.activity_announcement_detail) {

    private val binder = ActivityAnnouncementDetailBinding::bind
    /**
     * The factory runs lazily on first access inside onPostCreate, so the intent extra is read
     * only then.
     */
    private val viewModel: AnnouncementDetailViewModel by viewModels { (application as SWGApplication).announcementDetailViewModelFactory(getAnnouncement()) }

    /**
     * onPostCreate runs after onCreate has set the constructor's layout, so rootLayout is
     * available to bind.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) = with(binder(rootLayout)) {
        super.onPostCreate(savedInstanceState)
        toolbar.setNavigationOnClickListener { finish() }
        viewModel.branchName.observe(this@AnnouncementDetailActivity) { branchNameTextView.bindI18N(it) }
        titleTextView.bindI18N(viewModel.title)
        dateTextView.bindI18N(viewModel.dateText)
        contentTextView.bindI18N(viewModel.content)
        // Unknown icons keep whatever image the layout declares.
        when (viewModel.iconType) {
            AnnouncementIconType.SWG -> avatarImageView.setImageResource(R.drawable.avatar_swg)
            AnnouncementIconType.Boxing -> avatarImageView.setImageResource(R.drawable.avatar_boxing)
            else -> {}
        }
    }

    /**
     * Throws IllegalArgumentException when the activity was started without the extra that
     * intentOf puts.
     */
    private fun getAnnouncement(): Announcement = requireNotNull(intent.getParcelableExtra<Announcement>(ANNOUNCEMENT_KEY))

    companion object {
        private const val ANNOUNCEMENT_KEY: String = "ANNOUNCEMENT_KEY"

        fun intentOf(context: Context, announcement: Announcement): Intent =
            Intent(context, AnnouncementDetailActivity::class.java).putExtra(ANNOUNCEMENT_KEY, announcement)
    }
}
