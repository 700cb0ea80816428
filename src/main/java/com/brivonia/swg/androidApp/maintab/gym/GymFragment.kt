package com.brivonia.swg.androidApp.maintab.gym

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.FragmentGymBinding
import com.brivonia.swg.androidApp.maintab.announcement.AnnouncementActivity
import com.brivonia.swg.androidApp.maintab.product.ProductActivity
import com.brivonia.swg.androidApp.maintab.setting.SettingActivity
import com.brivonia.swg.shared.viewModel.gym.GymViewModel

class GymFragment : Fragment(R.layout.fragment_gym) {

    private val binder: (View) -> FragmentGymBinding = FragmentGymBinding::bind

    private val viewModel by viewModels<GymViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { (requireActivity().application as SWGApplication).gymViewModelFactory }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binder(view)) {
            toolbar.setNavigationOnClickListener {
                startActivity(Intent(requireContext(), ProductActivity::class.java))
            }
            viewModel.showUnread.observe(viewLifecycleOwner) { newUnreadState ->
                toolbar.menu.getItem(0).icon = if(newUnreadState) requireContext().getDrawable(
                    R.drawable.ic_announcement_red_dot)
                else requireContext().getDrawable(R.drawable.ic_announcement)
            }

            childFragmentManager.beginTransaction()
                .replace(gymBranchFragmentContainer.id, GymBranchFragment.newInstance())
                .commit()

            toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.announcement -> {
                        startActivity(Intent(requireContext(), AnnouncementActivity::class.java))
                        true
                    }
                    R.id.setting -> {
                        startActivity(Intent(requireContext(), SettingActivity::class.java))
                        true
                    }
                    else -> false
                }
            }
        }
    }
}
