/*
 * Account settings screen: inflates a data-bound layout tied to AccountFragmentViewModel, wires
 * the toolbar to navigation and an account menu, and reveals only the sections named in
 * AppConfig.authTypes. onViewCreated relies on the binding that onCreateView creates. It drives a
 * menu group's visibility from the combined status and user flows, attaches AccountObserver to
 * three loading-related LiveData sources, fills the build info text, and shows the terms text only
 * when the privacy policy link string is non-empty.
 */
package com.zalvovik.testapp.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import billing.AccountMenuListener
import com.zalvovik.testapp.ui.MainViewModel
import com.zaldenix.knowfastapp.androidframework.util.ObserverWhileStartedImpl
import com.zaldenix.knowfastapp.core.models.auth.AuthType
import com.zalvovik.testapp.R
import core.AppConfig
import databinding.FragmentAccountBinding
import fragment.AccountObserver
import fragment.BaseFragment
import kotlinx.coroutines.flow.combine
import app.result.dataOrNull
import util.TextViewLinker

class AccountFragment : BaseFragment() {

    /**
     * Scoped to this fragment, whereas mainViewModel below is shared with the hosting activity.
     */
    private val accountViewModel: AccountFragmentViewModel by viewModels()

    private val mainViewModel by activityViewModels<MainViewModel>()

    private lateinit var viewDataBinding: FragmentAccountBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentAccountBinding.inflate(inflater, container, false).apply {
            setViewModel(accountViewModel)
            // Binds LiveData expressions to the view lifecycle, so updates stop when the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Building AppBarConfiguration from the whole graph makes the graph's start destination
        // the only top-level one, so other screens get an Up button.
        viewDataBinding.toolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration(findNavController().graph)
        )
        viewDataBinding.toolbar.inflateMenu(R.menu.account_menu)
        viewDataBinding.toolbar.setOnMenuItemClickListener(AccountMenuListener(this))

        // The loop only makes sections visible and never hides any, so a section absent from
        // authTypes keeps the visibility set in the layout.
        AppConfig.authTypes.forEach {
            when (it) {
                AuthType.Basic -> viewDataBinding.basicLayout.setVisibility(View.VISIBLE)
                AuthType.Signup -> viewDataBinding.signupLayout.setVisibility(View.VISIBLE)
                AuthType.Login -> viewDataBinding.loginLayout.setVisibility(View.VISIBLE)
                AuthType.Billing -> viewDataBinding.billingLayout.setVisibility(View.VISIBLE)
                AuthType.PartialReview -> viewDataBinding.partialReviewLayout.setVisibility(View.VISIBLE)
            }
        }
        // combine emits only after both flows have emitted once, then on every new value from
        // either. The group shows when the user is known to be non-premium or the status is known
        // to lack a subscription; e.g. user data null plus hasSubscription false still shows it.
        val logoutMenuMakeVisibilityFlow = combine(
            accountViewModel.statusFlow(),
            accountViewModel.userFlow()
        ) { statusRes, user ->
            return@combine viewDataBinding.toolbar.menu.setGroupVisible(
                R.id.account_group,
                user.dataOrNull()?.isPremium == false || statusRes.dataOrNull()?.hasSubscription == false
            )
        }
        // The empty lambda ignores the emitted Unit; the real work is the setGroupVisible call
        // inside combine.
        ObserverWhileStartedImpl(viewLifecycleOwner, logoutMenuMakeVisibilityFlow) {}
        // Each source gets its own AccountObserver with a distinct index, 0 to 2.
        accountViewModel.loadingState().observe(viewLifecycleOwner, AccountObserver(this, 0))
        mainViewModel.observeFreeTestCount()
            .observe(viewLifecycleOwner, AccountObserver(this, 1))

        mainViewModel.observeBillingLoading()
            .observe(viewLifecycleOwner, AccountObserver(this, 2))

        // The format arguments are fixed values written here, not read from the build.
        viewDataBinding.buildInfo.text = getString(
            R.string.build_info,
            "2.8.6", 21
        )

        // An empty link string hides the terms text entirely instead of showing text without a
        // link.
        getString(R.string.privacy_policy_link).let { tocPpLink ->
            if (tocPpLink.isNotEmpty()) {
                TextViewLinker.setLinkText(
                    viewDataBinding.termsAndConditions,
                    getString(R.string.login_terms_and_conditions, tocPpLink)
                )
                viewDataBinding.termsAndConditions.visibility =
                    View.VISIBLE
            } else {
                viewDataBinding.termsAndConditions.visibility =
                    View.GONE
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
