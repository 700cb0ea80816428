/*
 * Hosts the credit-sharing screen for either a group or a single branch, chosen by whether the
 * launching intent carries a Branch extra. onCreate inflates the layout. onPostCreate then
 * observes the view model's info and page flows as LiveData, so the view model, and through it the
 * credit type, is first created there. Each page state maps to a fragment placed in the fragment
 * container: a plain Fragment for Empty and the no-credit layout for NoCredit.
 */
package com.brivonia.swg.androidApp.maintab.credit.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityShareCreditBinding
import com.brivonia.swg.androidApp.util.bindPage
import com.brivonia.swg.shared.entity.Branch
import com.brivonia.swg.shared.viewModel.credit.CreditType
import com.brivonia.swg.shared.viewModel.credit.ShareCreditViewModel

class ShareCreditActivity() : AppCompatActivity() {

    companion object {
        private const val BRANCH = "BRANCH"
        /**
         * Omits the BRANCH extra, so creditType resolves to GroupCredit.
         */
        fun intentOfGroupLesson(context: Context): Intent {
            return Intent(context, ShareCreditActivity::class.java)
        }

        fun intentOf(context: Context, branch: Branch): Intent {
            return Intent(context, ShareCreditActivity::class.java).apply {
                putExtra(BRANCH, branch)
            }
        }
    }

    private lateinit var binding: ActivityShareCreditBinding

    /**
     * Lazy because intent is only usable once the activity is attached. A missing extra, as from
     * intentOfGroupLesson, yields GroupCredit.
     */
    private val creditType: CreditType by lazy {
        val branch = intent.getParcelableExtra<Branch?>(BRANCH)
        if (branch == null) CreditType.GroupCredit else CreditType.BranchCredit(branch)
    }

    /**
     * The factory receives creditType, so the view model is built for whichever credit kind the
     * intent selected.
     */
    private val viewModel: ShareCreditViewModel by viewModels {
        (application as SWGApplication).creditViewModelFactory(creditType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareCreditBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        val binding = binding // read the lateinit binding before super.onPostCreate
        super.onPostCreate(savedInstanceState)
        // These observers are tied to this activity's lifecycle, so updates stop when it is
        // destroyed.
        viewModel.infoData.asLiveData().observe(this, binding.creditInfoView::bind)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The observer returned by bindPage is handed the container id and the creator below,
        // which turns each emitted page into its fragment.
        viewModel.pageState.asLiveData().observe(this, supportFragmentManager.bindPage(
            containerId = binding.fragmentContainer.id,
            creator = { page ->
                when (page) {
                    ShareCreditViewModel.Page.Input -> InputShareCreditFragment()
                    ShareCreditViewModel.Page.Result -> ShareResultFragment()
                    ShareCreditViewModel.Page.Empty -> Fragment()
                    ShareCreditViewModel.Page.NoCredit -> Fragment(R.layout.fragment_no_credit)
                }
            }
        ))
    }
}
