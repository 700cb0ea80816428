/*
 * Shows class-related items in a staggered grid and routes user actions to other screens. The view
 * model is shared at activity scope and built by the application's factory. It emits view items as
 * a flow. The fragment observes them as LiveData tied to the view lifecycle and diffs them into a
 * multi-type adapter. Reserve and explore clicks go to the view model, which calls back through
 * the listeners set in onViewCreated to open activities. Header menu and bonus clicks open
 * activities directly from this fragment. A MainScope lives as long as the fragment instance and
 * is cancelled in onDestroy.
 */
package com.brivonia.swg.androidApp.maintab.clazz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.FragmentClassBinding
import com.brivonia.swg.androidApp.maintab.classcourse.ClassCourseDetailActivity
import com.brivonia.swg.androidApp.maintab.credit.log.BonusLogActivity
import com.brivonia.swg.androidApp.maintab.credit.log.CreditLogActivity
import com.brivonia.swg.androidApp.maintab.credit.share.ShareCreditActivity
import com.brivonia.swg.androidApp.maintab.lesson.LessonDetailActivity
import com.brivonia.swg.androidApp.maintab.meal.checkout.MealCheckoutActivity
import com.brivonia.swg.androidApp.maintab.payment.PaymentActivity
import com.brivonia.swg.androidApp.maintab.qrcode.QRCodeActivity
import com.brivonia.swg.androidApp.util.GeneralItemAdapter
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.androidApp.util.OptionMenu
import com.brivonia.swg.androidApp.util.bindDiffableItems
import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.viewModel.clazz.ClassViewItem
import com.brivonia.swg.shared.viewModel.clazz.ClassViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ClassFragment : Fragment(R.layout.fragment_class) {

    private val mainScope = MainScope()
    /**
     * The view model is scoped to the hosting activity, so other fragments of that activity asking
     * for ClassViewModel get the same instance. The cast means the activity's application must be
     * SWGApplication or this throws on first access.
     */
    private val viewModel: ClassViewModel by viewModels({requireActivity()}, factoryProducer = {
        (requireActivity().application as SWGApplication).classViewModelFactory
    })

    /**
     * Built lazily on first use in onViewCreated, when layoutInflater and viewModel can be
     * reached. The instance is then kept for the fragment's lifetime and reused if the view is
     * recreated. Each builder handles one ClassViewItem subtype, matched by its itemClass.
     */
    private val adapter by lazy {
        GeneralItemAdapter(layoutInflater, false, null,
            object : GeneralItemBuilder<ClassViewItem.Header, ClassViewItem.Payload> {
                override val itemClass = ClassViewItem.Header::class.java
                override fun createViewHolder(
                    layoutInflater: LayoutInflater,
                    parent: ViewGroup
                ) = ClassHeaderViewHolder(this@ClassFragment::onMenuClick) { layoutInflater.inflate(it, parent, false) }
            },
            object : GeneralItemBuilder<ClassViewItem.ReserveTitle, ClassViewItem.Payload> {
                override val itemClass = ClassViewItem.ReserveTitle::class.java
                override fun createViewHolder(
                    layoutInflater: LayoutInflater,
                    parent: ViewGroup
                ) = ReserveTitleViewHolder { layoutInflater.inflate(it, parent, false) }
            },
            object : GeneralItemBuilder<ClassViewItem.Reserve.Empty, ClassViewItem.Payload> {
                override val itemClass = ClassViewItem.Reserve.Empty::class.java
                override fun createViewHolder(
                    layoutInflater: LayoutInflater,
                    parent: ViewGroup
                ) = ReserveEmptyViewHolder({ layoutInflater.inflate(it, parent, false) }, viewModel::onExploreClick)
            },
            object: GeneralItemBuilder<ClassViewItem.Reserve.Item, ClassViewItem.Payload> {
                override val itemClass = ClassViewItem.Reserve.Item::class.java
                override fun createViewHolder(
                    layoutInflater: LayoutInflater,
                    parent: ViewGroup
                ) = ReserveViewHolder(viewLifecycleOwner, viewModel::onReserveClick) { layoutInflater.inflate(it, parent, false) }
            },
            object: GeneralItemBuilder<ClassViewItem.BonusList, ClassViewItem.Payload> {
                override val itemClass = ClassViewItem.BonusList::class.java
                override fun createViewHolder(
                    layoutInflater: LayoutInflater,
                    parent: ViewGroup
                ) = ClassBonusListViewHolder({ layoutInflater.inflate(it, parent, false) }, this@ClassFragment::onBonusClick)
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentClassBinding.bind(view)

        with(binding) {

            // GAP_HANDLING_NONE stops the staggered layout from moving items between spans to
            // close gaps after scrolling.
            recyclerView.adapter = adapter
            (recyclerView.layoutManager as StaggeredGridLayoutManager).gapStrategy =
                StaggeredGridLayoutManager.GAP_HANDLING_NONE

            // Observing with viewLifecycleOwner ends updates when the view is destroyed and avoids
            // stacking observers when the view is recreated. bindDiffableItems applies each
            // emitted list through a diff.
            viewModel.viewItems.asLiveData().observe(viewLifecycleOwner, adapter::bindDiffableItems)

            // The view model invokes these listeners to request navigation. They are set on each
            // view creation so that requireContext refers to the current fragment.
            viewModel.setOnShowQRCodeViewListener { info ->
                startActivity(QRCodeActivity.intentOf(requireContext(), info))
            }

            viewModel.setOnShowLessonDetailListener { lesson ->
                startActivity(LessonDetailActivity.createIntent(requireContext(), lesson))
            }

            viewModel.setOnShowMealCheckoutViewListener { argument ->
                startActivity(MealCheckoutActivity.intentOf(requireContext(), argument))
            }

            viewModel.setOnShowClassCourseDetailListener { argument ->
                startActivity(ClassCourseDetailActivity.createIntent(requireContext(), argument))
            }

        }
    }

    private fun onMenuClick(option: OptionMenu) {
        when (option) {
            OptionMenu.Buy -> {
                // The product lookup may suspend, so it runs in a coroutine on the main
                // dispatcher, which lets startActivity be called directly afterwards. onDestroy
                // cancels mainScope, so the launch ends with the fragment.
                mainScope.launch {
                    val product = (requireActivity().application as SWGApplication)
                        .productManager
                        .getProductWithId(3)
                    startActivity(PaymentActivity.intentOf(requireContext(), product))
                }
            }
            // Record and Share open the group-lesson variants of the credit log and credit sharing
            // screens.
            OptionMenu.Record -> {
                startActivity(CreditLogActivity.intentOfGroupLesson(requireContext()))
            }
            OptionMenu.Share -> {
                startActivity(ShareCreditActivity.intentOfGroupLesson(requireContext()))
            }
        }
    }

    private fun onBonusClick(bonus: Me.Bonus) {
        // Opens the bonus log for the bonus whose row was tapped.
        startActivity(BonusLogActivity.intentOf(requireContext(), bonus))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling in onDestroy rather than onDestroyView lets a Buy lookup that started before
        // a view teardown still complete while the fragment exists.
        mainScope.cancel()
    }

}
