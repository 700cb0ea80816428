/*
 * Shows a gym branch's name, its current head count and a list of pass cards, and rebuilds the
 * card list each time the view model publishes new display data. The view model is scoped to the
 * hosting activity and built by the application's factory, so fragments in the same activity share
 * its state. Each card sends taps to other screens: the pass opens a QR code screen, and menu
 * entries open sharing, credit log or payment screens for that card's branch. The payment path
 * needs a suspending product lookup, so it runs in a coroutine scope that lives as long as the
 * fragment instance.
 */
package com.brivonia.swg.androidApp.maintab.gym

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.FragmentGymBranchBinding
import com.brivonia.swg.androidApp.maintab.credit.log.CreditLogActivity
import com.brivonia.swg.androidApp.maintab.credit.share.ShareCreditActivity
import com.brivonia.swg.androidApp.maintab.payment.PaymentActivity
import com.brivonia.swg.androidApp.maintab.product.ProductActivity
import com.brivonia.swg.androidApp.maintab.qrcode.QRCodeActivity
import com.brivonia.swg.androidApp.util.OptionMenu
import com.brivonia.swg.androidApp.util.Screen
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.dto.QRCodeInfo
import com.brivonia.swg.shared.viewModel.gym.GymViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class GymBranchFragment : Fragment(R.layout.fragment_gym_branch), BindingView<FragmentGymBranchBinding> {

    companion object {
        fun newInstance(): GymBranchFragment {
            return GymBranchFragment()
        }
    }

    /**
     * Turns the view inflated from the layout given to the Fragment constructor into its generated
     * binding.
     */
    override val binder: (View) -> FragmentGymBranchBinding = FragmentGymBranchBinding::bind

    /**
     * Because ownerProducer is the activity, the view model lives in the activity's store and
     * outlives this fragment's view. It is created lazily, on first access in onViewCreated.
     */
    private val viewModel: GymViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            (requireActivity().application as SWGApplication).gymViewModelFactory
        },
    )

    /**
     * Tied to the fragment instance rather than its view, so a launch can outlast a view rebuild
     * but not onDestroy.
     */
    private val mainScope = MainScope()

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.withBinding {
            // Observing with viewLifecycleOwner drops these observers when the view is destroyed,
            // so a recreated view does not register a second set.
            viewModel.branchName.observe(viewLifecycleOwner, branchNameTextView::bindI18N)
            viewModel.currentPeopleText.observe(viewLifecycleOwner, currentPeopleTextView::bindI18N)
            suggestPaymentButton.setOnClickListener {
                startActivity(Intent(requireContext(), ProductActivity::class.java))
            }

            // An empty list shows noProgramGroup and leaves the pass layout with no cards.
            viewModel.displayDataList.observe(viewLifecycleOwner) { dataList ->
                noProgramGroup.isVisible = dataList.isEmpty()

                // Each emission rebuilds every card, so old cards must be cleared first or they
                // would pile up below the new ones.
                branchPassesLayout.removeAllViews()
                dataList.forEach { program ->
                    val card = BranchPassCardView(requireContext()).apply {
                        bind(program)
                    }
                    branchPassesLayout.addView(card)
                    // The cast only works after addView, which gives a card without params
                    // LinearLayout's default params. The result is 11dp of space above each card
                    // and 9dp below it.
                    card.layoutParams = (card.layoutParams as LinearLayout.LayoutParams).apply {
                        topMargin = Screen.dpToPx(11)
                        bottomMargin = Screen.dpToPx(9)
                    }
                    // The listener captures this iteration's program, so each card opens screens
                    // for its own branch and QR code info.
                    card.setListener(object : BranchPassCardView.Listener {
                        override fun onPassClick(qrcodeInfo: QRCodeInfo?) {
                            startActivity(
                                QRCodeActivity.intentOf(
                                    requireContext(),
                                    program.qrCodeInfo,
                                ),
                            )
                        }

                        override fun onMenuClick(menu: OptionMenu) {
                            // Any other menu entry is ignored.
                            when (menu) {
                                OptionMenu.Share -> startActivity(
                                    ShareCreditActivity.intentOf(
                                        requireContext(),
                                        program.branch,
                                    ),
                                )
                                OptionMenu.Record -> startActivity(
                                    CreditLogActivity.intentOf(
                                        requireContext(),
                                        program.branch,
                                    ),
                                )
                                OptionMenu.Buy -> {
                                    // getProductWithId suspends, so the lookup runs in a
                                    // coroutine; MainScope keeps startActivity on the main thread.
                                    // onDestroy cancels the scope, so the launch ends with the
                                    // fragment.
                                    mainScope.launch {
                                        val product = (requireActivity().application as SWGApplication)
                                            .productManager
                                            .getProductWithId(2)
                                        startActivity(
                                            PaymentActivity
                                                .intentOf(requireContext(), product),
                                        )
                                    }
                                }
                                else -> {}
                            }
                        }
                    })
                }
            }
        }
    }
}
