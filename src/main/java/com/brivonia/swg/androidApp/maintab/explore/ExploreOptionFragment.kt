/*
 * Binds the explore option screen's buttons to ExploreOptionViewModel. Each button's selected
 * state follows a view-model state, and each click goes back to the view model, which updates that
 * state. The view model's combined result state is forwarded to
 * ExploreViewModel.updateSearchOptions, so option changes reach the explore search. Observers use
 * viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.brivonia.swg.androidApp.maintab.explore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.FragmentExploreOptionBinding
import com.brivonia.swg.androidApp.util.bindClick
import com.brivonia.swg.androidApp.util.dialog.OptionsDialogView
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.viewModel.explore.ExploreOptionViewModel
import com.brivonia.swg.shared.viewModel.explore.ExploreViewModel

class ExploreOptionFragment : Fragment(R.layout.fragment_explore_option)  {

    /**
     * Both view models are scoped to the activity and built by the application's
     * exploreViewModelFactory, so other fragments in the same activity share these instances.
     */
    private val optionViewModel: ExploreOptionViewModel by viewModels({requireActivity()}, factoryProducer = { (requireActivity().application as SWGApplication).exploreViewModelFactory })
    private val viewModel: ExploreViewModel by viewModels({requireActivity()}, factoryProducer = { (requireActivity().application as SWGApplication).exploreViewModelFactory })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentExploreOptionBinding.bind(view)

        // WeekDay 버튼 선택 설정
        listOf(
            binding.mondayButton,
            binding.tuesdayButton,
            binding.wednesdayButton,
            binding.thursdayButton,
            binding.fridayButton,
            binding.saturdayButton,
            binding.sundayButton
        ).forEachIndexed { index, button ->
            optionViewModel.weekDayButtonsState[index].asLiveData().observe(viewLifecycleOwner) {
                button.isSelected = it
            }
            button.setOnClickListener {
                // The list order maps index 0 to Monday through 6 to Sunday, so
                // weekDayButtonsState needs an entry for each of these seven indexes.
                optionViewModel.onClickWeekDayIndex(index)
            }
        }

        // 순환강의 버튼 선택 설정
        optionViewModel.circulatingCourseButtonState.asLiveData().observe(viewLifecycleOwner) {
            binding.circulatingCourseButton.isSelected = it
        }

        // 위치 버튼 선택 설정
        optionViewModel.locationButtonState.asLiveData().observe(viewLifecycleOwner) {(loc, isOn) ->
            binding.locationButton.isSelected = isOn
            // The label comes from the same state pair as the on flag, so the text and the
            // selection update together.
            binding.locationButton.text = loc.toI18N(requireContext())
        }

        // The view model decides when the location dialog is needed, and the value it passes here
        // goes straight to OptionsDialogView.
        optionViewModel.setOnShowLocationDialogListener {
            OptionsDialogView(requireContext(), it).showDialog()
        }

        // 버튼 이벤트 설정
        binding.circulatingCourseButton.bindClick {
            optionViewModel.onClickCirculatingCourseButton()
        }
        binding.locationButton.bindClick {
            optionViewModel.onClickLocation()
        }

        // viewModel 이벤트 설정
        optionViewModel.resultOptionsState.asLiveData().observe(viewLifecycleOwner, viewModel::updateSearchOptions)
    }
}
