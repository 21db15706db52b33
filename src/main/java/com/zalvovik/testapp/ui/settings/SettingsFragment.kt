/*
 * Builds a settings screen from an XML preference resource and shows or hides its entries from
 * string resources and from config, billing, auth and message streams of a view model shared with
 * the activity. onCreatePreferences adds the entries, binds fixed links and binds the profile
 * section from ClassSettingsInfo.instance. onViewCreated then subscribes to view-model streams
 * that rebind the profile section and toggle the account, full-version and alert entries. Taps go
 * through onPreferenceTreeClick, where most link entries end in openUrl and the profile keys read
 * the current config's settingsInfo at the moment of the click. The alertMessage field is the
 * state the mediator observer writes and the alert click reads.
 */
package com.zalvovik.testapp.ui.settings

import app.settings.webViewLinkCoroutine

import app.analytics.NavigationRoute
import app.analytics.AnalyticsEventAction
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import app.di.HiltPreferenceFragment
import com.zalvovik.testapp.R
import com.zalvovik.testapp.util.collectWith
import app.config4.ImportantMessage
import dagger.hilt.android.AndroidEntryPoint
import app.login.UserInfoBinding
import dialogs.showInfoDialogImpl
import app.home.ClientClassInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.Logger
import navigation.openOnboarding
import app.onboarding.OnboardingStep
import app.settings.ClassSettingsInfo
import app.settings.SettingsInfoResource
import app.main.tasks.CombinedViewModel
import app.main.tasks.authDelegate
import app.main.tasks.billingDelegate
import app.main.tasks.configDelegate
import app.main.tasks.navigateTo
import widgets.InfoDialog

@AndroidEntryPoint
class SettingsFragment : HiltPreferenceFragment() {

    /**
     * Scoped to the activity, so this fragment shares the view model instance with everything else
     * the activity hosts.
     */
    val settingsViewModel by activityViewModels<CombinedViewModel>()

    /**
     * Filled in by injection, then read by openUrl and by the shop click to log events.
     */
    @Inject lateinit var analyticsService: AnalyticsTracker

    // The last important message the mediator gave, shown by the alert entry.
    private var alertMessage: ImportantMessage? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.debug("onCreateView")

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug("onViewCreated")

        // Any emission that is not an ImportantMessage sets alertMessage to null, so the alert
        // entry's title becomes null and a later tap on it does nothing.
        settingsViewModel.mediator.collectWith(viewLifecycleOwner) { message ->
            alertMessage = message as? ImportantMessage
            findPreference<Preference>("alert_message")?.title = alertMessage?.title
        }

        // observe billing preference
        settingsViewModel.billingDelegate
            .successLiveData()
            .observe(viewLifecycleOwner) { purchased ->
                findPreference<Preference>("get_full_version")?.isVisible = purchased != true
            }

        // observe config preferences and class settings
        if (settingsViewModel.configDelegate.isReady()) {
            // When config is ready, the profile section is rebound whenever the cache state or the
            // data emits. combine waits until both have emitted once. The work happens in the
            // transform, so the collector is empty.
            combine(
                settingsViewModel.configDelegate.cacheState(),
                settingsViewModel.configDelegate.dataFlow(),
            ) { _, info -> info?.settingsInfo?.bindProfileSection() }
                .collectWith(viewLifecycleOwner) { }
        } else {
            // When config is not ready, only data emissions rebind the profile section.
            settingsViewModel.configDelegate.dataFlow()
                .onEach { info -> info?.settingsInfo?.bindProfileSection() }
                .collectWith(viewLifecycleOwner) { }
        }

        // observe account preference
        combine(
            settingsViewModel.authDelegate.getUser(),
            settingsViewModel.authDelegate.getEvents(),
        ) { user, _ -> findPreference<Preference>("account")?.isVisible = user != null }
            .collectWith(viewLifecycleOwner) { }

        // observe config updates
        settingsViewModel.configDelegate
            .updateFlow()
            .collectWith(viewLifecycleOwner) { update ->
                findPreference<Preference>("alert_message")?.isVisible = update != null
            }
    }

    /**
     * Entries must be added from the XML before any findPreference call here can find them.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        Logger.debug("onCreatePreferences")

        // Inflates the xml defined in `settings.xml` and adds to the fragment
        addPreferencesFromResource(R.xml.settings)

        // Binds the profile section from the shared default instance, so it has titles and
        // visibility before any config emits.
        ClassSettingsInfo.instance.bindProfileSection()

        // observe the profile settings info of the current config
        settingsViewModel.configDelegate
            .configLiveData()
            .map { it?.settingsInfo }
            .distinctUntilChanged()
            .collectWith(this) { info -> info?.bindProfileSection() }

        // The legal category is hidden only when both strings are empty, because
        // bindPreferenceValues shows a category if any one of its entries is visible.
        bindPreferenceValues(
            "legal",
            "privacy_policy" to getString(R.string.privacy_policy),
            "copyright" to getString(R.string.copyright_notice),
        )

        // The review pair always carries a non-empty package name, so this category stays visible
        // even if all the hyperlink strings are empty.
        bindPreferenceValues(
            "category_social_media_and_reviews",
            "review" to "com.example.quizapp",
            "review_trustpilot" to getString(R.string.app_trustpilot_review),
            "instagram" to getString(R.string.hyperlink_instagram),
            "fb_like" to getString(R.string.hyperlink_facebook),
            "tiktok" to getString(R.string.hyperlink_tiktok),
        )

        // bind class preference
        findPreference<Preference>(
            "class"
        )?.isVisible = settingsViewModel.configDelegate.isReady()

        // bind FB contact link preference
        findPreference<Preference>(
            "fb_contact"
        )?.isVisible = false

        // bind Email preference
        findPreference<Preference>(
            "email"
        )?.isVisible = false

        // bind FAQ preference
        findPreference<Preference>(
            "faq"
        )?.isVisible = run {
            // FAQ is shown only when both the page and the path strings are set. For example, a
            // page with an empty path hides the entry.
            getString(R.string.url_faq_page).isNotEmpty() &&
                getString(R.string.url_faq_path).isNotEmpty()
        }

        // bind contact us preference
        findPreference<Preference>(
            "contact_us"
        )?.isVisible = run {
            // Contact us needs the FAQ page string as well as its own page string.
            getString(R.string.url_faq_page).isNotEmpty() &&
                getString(R.string.url_contact_us_page).isNotEmpty()
        }

        // bind other apps preference visibility
        findPreference<Preference>(
            "other_apps",
        )?.isVisible =
            resources.getStringArray(R.array.apps_on_android).isNotEmpty() &&
                resources.getStringArray(R.array.apps_on_android_urls).isNotEmpty()

        // bind publisher logo preference visibility
        findPreference<Preference>(
            "publisher_logo",
        )?.isVisible =
            getString(R.string.url_publisher_logo).isNotEmpty()
    }

    /**
     * Handles the tapped key, then always returns super's result, so default handling still runs
     * after the custom action.
     */
    override fun onPreferenceTreeClick(
        preference: Preference
    ): Boolean {
        val key: String = preference.key
        Logger.debug("Preference Clicked: $key")

        when (key) {
            "see_reviews" -> lifecycleScope.launch {
                webViewLinkCoroutine(this@SettingsFragment)
            }

            "other_apps" -> {
                startActivity(
                    Intent(
                        requireContext(),
                        GeneralItemListActivity::class.java
                    )
                )
            }

            "account" -> {
                findNavController().navigate(
                    R.id.account_fragment,
                    Bundle()
                )
            }

            "language" -> {
                openOnboarding(
                    this,
                    OnboardingStep.LanguageSelector
                )
            }

            "class" -> {
                // Checks readiness again at tap time. When config is not ready, the tap opens
                // nothing beyond what super does.
                if (settingsViewModel.configDelegate.isReady()) {
                    openOnboarding(
                        this,
                        OnboardingStep.ClassAndLanguageSelector
                    )
                }
            }

            "faq" -> {
                openUrl(getString(R.string.url_faq_page))
            }

            "contact_us" -> {
                openUrl(getString(R.string.url_contact_us_page))
            }

            "review" -> {
                // Opens the store listing through a market scheme. If nothing can handle it,
                // openUrl's runCatching absorbs the failure.
                openUrl("market://details?id=com.example.quizapp")
            }

            "review_trustpilot" -> {
                openUrl(getString(R.string.app_trustpilot_review))
            }

            "email" -> {
                val addresses = arrayOf(
                    getString(R.string.send_bug_email)
                )
                // The SENDTO mailto selector limits the chooser to mail apps, while the SEND
                // intent still carries the address in EXTRA_EMAIL.
                val selector = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                }
                startActivity(
                    Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_EMAIL, addresses)
                        this.selector = selector
                    }
                )
            }

            "fb_like" -> {
                openUrl(
                    getString(R.string.hyperlink_facebook)
                )
            }

            "fb_contact" -> {
                openUrl(
                    getString(R.string.hyperlink_facebook_contact),
                )
            }

            "instagram" -> {
                openUrl(getString(R.string.hyperlink_instagram))
            }

            "tiktok" -> {
                openUrl(getString(R.string.hyperlink_tiktok))
            }

            "privacy_policy" -> {
                openUrl(getString(R.string.privacy_policy))
            }

            "publisher_logo" -> {
                openUrl(getString(R.string.url_publisher_logo))
            }

            "copyright" -> {
                showInfoDialog(
                    getString(R.string.copyright_title),
                    getString(R.string.copyright_notice),
                    null
                )
            }

            "get_full_version" -> {
                settingsViewModel.navigateTo(NavigationRoute.Settings)
            }

            "reset_stats" -> {
                // Stats are reset only from the dialog's confirm action. Cancelling leaves them
                // unchanged.
                lifecycleScope.showInfoDialogImpl(
                    requireActivity(),
                    getString(R.string.warning),
                    getString(R.string.reset_statistics_message),
                    getString(R.string.cont),
                    getString(R.string.cancel),
                ) { settingsViewModel.resetStats() }
            }

            "alert_message" -> {
                // A message with only a title shows nothing. The dialog needs a body or a
                // more-info link.
                alertMessage?.let { msg ->
                    val body = msg.body

                    if (body.isNotEmpty() || msg.moreInfoLink.isNotEmpty()) {
                        showInfoDialog(
                            msg.title,
                            body,
                            msg.moreInfoLink
                        )
                    }
                }
            }
            else -> {
                (settingsViewModel.configDelegate
                    .configLiveData().value as ClientClassInfo?)
                    ?.settingsInfo
                    .let { settingsInfo ->
                        when (key) {
                            "find_stations" -> {
                                // Each inner branch yields a link string for the shared also-block
                                // below, or null when it has already acted itself.
                                settingsInfo?.findStationsLink?.value?.resolve(
                                    resources
                                )
                            }

                            "about_app" -> {
                                // Shows the dialog here and returns null, so the also-block does
                                // not also try to open the text as a URL.
                                settingsInfo?.aboutApp?.value?.resolve(resources)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.let {
                                        showInfoDialog(
                                            getString(R.string.title_about_app),
                                            it,
                                            null
                                        )
                                    }
                                null
                            }

                            "about_test_as_link" -> {
                                settingsInfo?.aboutTestLink?.value?.resolve(resources)
                            }

                            "about_test" -> {
                                settingsInfo?.aboutTest?.value?.resolve(resources)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.let {
                                        showInfoDialog(
                                            getString(R.string.title_about_test),
                                            it,
                                            null
                                        )
                                    }
                                null
                            }

                            "register_for_test" -> {
                                settingsInfo?.registerTestLink?.value?.resolve(resources)
                            }

                            "register_test_by_phone" -> {
                                settingsInfo?.registerTestPhone?.value?.resolve(resources)
                            }

                            "shop" -> {
                                // Opens the shop link and logs it here, then returns null so the
                                // link is not opened a second time below.
                                settingsInfo?.shopLink?.value?.resolve(resources)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.let { link ->
                                        openUrl(link)

                                        analyticsService.logWebShopOpen(
                                            NavigationRoute.Settings
                                        )
                                    }
                                null
                            }

                            "profile_links_1" -> {
                                settingsInfo?.otherLink1?.value?.resolve(resources)
                            }

                            "profile_links_2" -> {
                                settingsInfo?.otherLink2?.value?.resolve(resources)
                            }

                            "profile_links_3" -> {
                                settingsInfo?.otherLink3?.value?.resolve(resources)
                            }

                            "profile_links_4" -> {
                                settingsInfo?.otherLink4?.value?.resolve(resources)
                            }
                            else -> null
                        }?.also { link ->
                            if (link.isNotEmpty()) {
                                // Links that resolve to an empty string are ignored, so nothing is
                                // launched for them.
                                openUrl(link)
                            }
                        }
                    }
            }
        }
        // Reached for every key, including those handled above.
        return super.onPreferenceTreeClick(preference)
    }

    /**
     * runCatching stops any exception from startActivity, such as no app to handle the URI, from
     * leaving this method. The analytics event is sent only if startActivity returns normally.
     */
    fun openUrl(url: String) {
        runCatching {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )

            AnalyticsEventAction(analyticsService, url, 0).invoke()
        }
    }

    /**
     * Rebinds both profile groups. Each group's category is visible only while at least one of its
     * entries has both a title and a value.
     */
    fun ClassSettingsInfo.bindProfileSection() {
        bindLinkCategory(
            "profile_category_1",
                "about_app" to aboutApp,
                "shop" to shopLink,
                "about_test_as_link" to aboutTestLink,
                "about_test" to aboutTest,
                "register_for_test" to registerTestLink,
                "register_test_by_phone" to registerTestPhone,
                "find_stations" to findStationsLink,
        )

        bindLinkCategory(
            "profile_links",
                "profile_links_1" to otherLink1,
                "profile_links_2" to otherLink2,
                "profile_links_3" to otherLink3,
                "profile_links_4" to otherLink4,
        )
    }

    /**
     * Sets title and visibility of each preference from its resource (key to resource)
     * and shows the category only if one of them is visible.
     */
    fun bindLinkCategory(
        category: String,
        vararg values: Pair<String, SettingsInfoResource?>,
    ) {
        // map, not any, so every pair is processed and every entry is updated before the
        // category's visibility is worked out.
        values.map { (key, res) ->
            val title = res?.title?.resolve(resources) ?: ""

            // visible only with both a title and a value
            val visible = title.isNotEmpty() && res != null &&
                res.value.resolve(resources).isNotEmpty()

            // The title is replaced only when the resource gives one, so otherwise the XML title
            // stays. For example, a title "Shop" with an empty value sets the title but hides the
            // entry.
            if (title.isNotEmpty()) {
                findPreference<Preference>(
                    key,
                )?.title = title
            }

            findPreference<Preference>(
                key,
            )?.apply {
                isVisible = visible
            }

            // This boolean is the list element the category check reads.
            visible
        }.also { visible ->
            if (category.isNotEmpty()) {
                // An empty category name skips the category step and leaves only the entries
                // bound.
                findPreference<PreferenceCategory>(
                    category
                )?.isVisible = visible.any { it }
            }
        }
    }

    /**
     * Shows each preference only if its value (key to value) is not empty
     * and the category only if one of them is visible.
     */
    fun bindPreferenceValues(
        category: String,
        vararg values: Pair<String, String?>
    ) {
        // A null or empty value hides its entry. The list of results decides the category, as in
        // bindLinkCategory.
        values.map { (key, link) ->
            findPreference<Preference>(
                key,
            )?.apply {
                isVisible = link?.isNotEmpty() == true
            }

            (link?.isNotEmpty() == true)
        }.also { visible ->
            if (category.isNotEmpty()) {
                findPreference<PreferenceCategory>(
                    category
                )?.isVisible = visible.any { it }
            }
        }
    }

    fun showInfoDialog(title: String, message: String, link: String?) {
        // The layout binding and the dialog are both created against the activity, and the binding
        // is paired with the dialog so they can be destructured together.
        val (binding, dialog) = requireActivity().run {

            DataBindingUtil.inflate<UserInfoBinding>(
                layoutInflater,
                R.layout.dialog_general,
                null,
                false,
            ) to InfoDialog(this)
        }

        binding.title = title

        binding.description = message

        binding.confirmButton.apply {
            // The confirm button opens the link only when it is non-empty and URLUtil accepts it
            // as a URL. A null link, for example, hides the button.
            if (link?.isNotEmpty() == true &&
                URLUtil.isValidUrl(link))
                setOnClickListener {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    )
                }
            else
                visibility = View.GONE
        }

        // The second button only closes the dialog.
        binding.button.setOnClickListener {
            dialog.dismiss()
        }

        dialog.apply {
            // The inflated layout has to be set as the content view before show, or the dialog
            // would appear without it.
            setContentView(binding.root)
            show()
        }
    }
}
