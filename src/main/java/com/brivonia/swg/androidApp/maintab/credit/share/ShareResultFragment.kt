/*
 * Shows the outcome of a credit share by reading result fields from a ShareCreditViewModel scoped
 * to the hosting activity. Each emission of the view model's result data fills the text views, and
 * the confirm button closes the activity to end the flow.
 */
package com.brivonia.swg.androidApp.maintab.credit.share

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.FragmentShareResultBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.viewModel.credit.ShareCreditViewModel

/**
 * The layout id passed to the Fragment constructor is inflated by the base class, so onViewCreated
 * only binds to it.
 */
class ShareResultFragment : Fragment(R.layout.fragment_share_result) {
    // Shared with the hosting activity so the share flow's result is visible here
    private val viewModel: ShareCreditViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            (requireActivity().application as SWGApplication).creditViewModelFactory(
                null
            )
        }
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Binds to the already inflated view rather than inflating a second copy.
        val binding = FragmentShareResultBinding.bind(view)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and each
        // emission rewrites all six text views.
        viewModel.resultData.asLiveData().observe(viewLifecycleOwner) {
            binding.apply {
                shareResultTextView.text = it.resultText.toI18N(requireContext())
                remainCreditTextView.text = it.remainText.toI18N(requireContext())
                deltaTextView.text = it.deltaText.toI18N(requireContext())
                dateTextView.text = it.dateText.toI18N(requireContext())
                userTextView.text = it.userText.toI18N(requireContext())
                infoTextView.text = it.selfText.toI18N(requireContext())
            }
        }

        // Finishing the activity also clears the activity-scoped view model, discarding the shared
        // result.
        binding.confirmButton.setOnClickListener {
            requireActivity().finish()
        }

    }
}
