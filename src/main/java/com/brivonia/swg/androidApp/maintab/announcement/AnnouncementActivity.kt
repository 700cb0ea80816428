/*
 * Shows a list of announcements from a shared view model, loads more as the user scrolls and opens
 * a detail screen for a tapped one. The view model comes from the application's factory. The list
 * adapter is built lazily from that view model. onPostCreate wires up the toolbar, the list, item
 * updates, paging and click navigation.
 */
package com.brivonia.swg.androidApp.maintab.announcement

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityAnnouncementBinding
import com.brivonia.swg.androidApp.util.GeneralItemAdapter
import com.brivonia.swg.androidApp.util.bindDiffableItems
import com.brivonia.swg.androidApp.util.bindLoadMore
import com.brivonia.swg.androidApp.util.createItemBuilder
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.viewModel.announcement.AnnouncementViewItem
import com.brivonia.swg.shared.viewModel.announcement.AnnouncementViewModel

class AnnouncementActivity : AppCompatActivity(R.layout.activity_announcement) {

    private val binder = ActivityAnnouncementBinding::bind

    private val viewModel: AnnouncementViewModel by viewModels {
        (application as SWGApplication).announcementViewModelFactory
    }

    /**
     * Built on first access in onPostCreate, once the activity has a context for inflating and for
     * resolving the empty text.
     */
    private val adapter by lazy {
        GeneralItemAdapter(
            layoutInflater,
            false,
            viewModel.emptyDescription.toI18N(this),
            createItemBuilder<AnnouncementViewItem.Item, AnnouncementViewItem.Payload> { inflate ->
                AnnouncementViewHolder(inflate, viewModel::clickItem)
            }
        )
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // The layout is set by the constructor, so bind to the already inflated root.
        val binding = binder(rootLayout)
        super.onPostCreate(savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { finish() }
            toolbar.title = viewModel.title.toI18N(this@AnnouncementActivity)
            recyclerView.adapter = adapter

            // Each list the view model emits is passed to the adapter's diff-based binding, with
            // the activity as observer owner.
            viewModel.viewItems.observe(this@AnnouncementActivity, adapter::bindDiffableItems)

            recyclerView.bindLoadMore { viewModel.onLoadMore() }

            // Row taps call viewModel.clickItem, and this listener opens the detail screen for the
            // announcement it is given.
            viewModel.setOnAnnouncementClickListener { announcement ->
                startActivity(AnnouncementDetailActivity.intentOf(this@AnnouncementActivity, announcement))
            }
        }
    }
}
