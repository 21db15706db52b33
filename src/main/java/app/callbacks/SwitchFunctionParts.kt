// Dead kinds of app.callbacks.SwitchFunction (merged lambdas no file in the tree constructs), moved verbatim; kept out of the build.
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.callbacks

import analytics.AnalyticsCall
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import auth.AuthResultFailed
import auth.AuthResultSuccess
import auth.AuthSession
import auth.CancelledResult
import auth.AuthResult
import app.auth.ui.AuthScreenState
import com.zalvovik.testapp.data.GeneralItemLink
import com.zalvovik.testapp.notifications.NotificationWorker
import com.zalvovik.testapp.ui.settings.GeneralItemListActivity
import com.zalvovik.testapp.ui.splash.SplashActivity
import com.zalvovik.testapp.ui.statistics.ProgressFragment
import com.zalvovik.testapp.ui.statistics.QuizResultsFragment
import com.zalvovik.testapp.ui.statistics.legacy.QuizHistoryListFragment
import com.zalvovik.testapp.ui.statistics.legacy.TestResultItemUi
import app.config4.ClientClassConfig
import dates.DateProvider
import effects.SwitchDisposable
import history.QuizHistoryTask
import kotlinx.coroutines.launch
import lambdas.SwitchSupplier
import app.result.Result
import app.result.Success
import mapping.LoadedMapper
import messages.MessageSink
import messages.UiMessage
import navigation.PagerNavigator
import app.onboarding.OnBoardingState
import app.onboarding.PageCollectJob
import paywall.PaywallDisposable
import app.ui.store.PaywallScreenParams
import app.ui.store.PaywallViewModel
import app.shop.ShopUtils
import app.recaptcha.RecaptchaCallWrapper
import app.config3.ClassFlowRepository
import app.progress2.QuizResult
import app.ui.components.SheetVisibilityHolder
import signlist.SignListState
import signs.SignItem
import app.serialization.AuthProvider
import stats.ProgressResultTask
import stats.QuizResultsTask
import tasks.SwitchTask
import util.MapValues
import window.WindowUtils
import app.logging.Logger
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Single-argument callback picked by kind. captured is the value each branch closes over, and p1
 * is the call's argument, cast to what that kind expects. Most branches return Unit, while some
 * return a string, a list, or a disposable for an effect.
 */
class SwitchFunctionParts(
    val captured: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            1 -> {
                (captured as AuthScreenState).viewModel.onProviderClick(p1 as AuthProvider)
                Unit
            }
            2 -> {
                // The open flag is cleared only once the sheet state reports it is no longer
                // visible, so a dismissal while the sheet still shows leaves open as it was.
                val holder = captured as SheetVisibilityHolder
                if (!holder.sheetState.isVisible) {
                    holder.open.value = false
                }
                Unit
            }
            3 -> {
                // The content is drawn first and the brush rectangle over it, so the brush covers
                // the content.
                val scope = p1 as ContentDrawScope
                scope.drawContent()
                scope.drawRect(captured as Brush)
                Unit
            }
            4 -> {
                // An index outside the list, or a null entry, gives an empty string rather than
                // throwing.
                val text = (captured as List<*>).getOrNull(p1 as Int) as String?
                text ?: ""
            }
            5 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Installs the request-focus accessibility action with no label; performing it
                // runs a SwitchSupplier of kind 9 over target.
                val target = captured as u0.n
                val action = SwitchSupplier(target, 9)
                receiver.set(androidx.compose.ui.semantics.SemanticsActions.RequestFocus, AccessibilityAction(null, action))
                Unit
            }
            6 -> {
                // The page number becomes part of the route, e.g. page 3 navigates to pager/3.
                val page = p1 as Int
                (captured as PagerNavigator).navController.navigate("pager/$page")
                Unit
            }
            7 -> {
                val context = p1 as android.content.Context
                // Shared preferences come from a SwitchSupplier of kind 12 over the given context.
                val produceSharedPreferences = SwitchSupplier(context, 12)
                // Only the keys of the repository's preference key map are used, not their values.
                val keys = (ClassFlowRepository.preferenceKeys as Map<*, *>).keys
                val repository = captured as ClassFlowRepository
                val migrate = SwitchTask(repository, null, 2)
                // The result is a one-element list built from the preferences producer, the keys
                // and the migration step.
                listOf(Z1.c_2(produceSharedPreferences, keys, migrate))
            }
            8 -> {
                val index = p1 as Int
                val descriptor = captured as SerialDescriptor
                // Renders one element as name, colon, and serial name; e.g. element id whose
                // descriptor is named kotlin.Int gives "id: kotlin.Int".
                descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            9 -> {
                val builder = p1 as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
                builder.annotations = emptyList()
                Unit
            }
            10 -> {
                val index = p1 as Int
                val descriptor = captured as SerialDescriptor
                // Renders the element in the same form as kind 8.
                descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            11 -> {
                val view = captured as View
                // The dialog's own window is preferred when the view's parent provides one.
                val windowProvider = view.parent as? DialogWindowProvider
                var window: Window? = windowProvider?.window
                if (window == null) {
                    // Otherwise a window is looked up from the view's context, and configuration
                    // is skipped if that also finds none.
                    window = WindowUtils.findWindow(view.context)
                }
                Logger.debug(*emptyArray<Any>())
                if (window != null) {
                    WindowUtils.configureWindow(window)
                }
                val activity = WindowUtils.findActivity(view.context)
                if (activity != null) {
                    activity.requestedOrientation = 4
                }
                // The returned SwitchDisposable of kind 13 holds the window and the view.
                SwitchDisposable(13, window, view)
            }
            12 -> {
                val page = p1 as Int
                val state = captured as OnBoardingState
                // Page 1 finishes onboarding only while shouldFinish is set; otherwise any page
                // from 0 to pageCount - 1, page 1 included, starts a PageCollectJob in the state's
                // scope. E.g. with pageCount 3, page 1 and shouldFinish false launches a job,
                // while page 5 or -1 does nothing.
                if (page == 1 && state.shouldFinish.value) {
                    state.onFinish()
                } else if (page >= 0 && page < state.pageCount) {
                    state.scope.launch(block = PageCollectJob(state, page, null))
                }
                Unit
            }
            13 -> {
                val signInResult = p1 as AuthResult
                signInResult.toString()
                Logger.debug(*emptyArray<Any>())
                val wrapper = captured as RecaptchaCallWrapper
                // A success signs in, a CancelledResult shows nothing, and a failure with an error
                // logs it and shows one message.
                if (signInResult is AuthResultSuccess) {
                    (wrapper.authViewModel as AuthSession).onSignedIn()
                } else if (signInResult != CancelledResult) {
                    // A failure without an error shows nothing; any other result type shows the
                    // second message.
                    if (signInResult is AuthResultFailed) {
                        val error = signInResult.error
                        if (error != null) {
                            Logger.error("MainActivity: Auth Result", error)
                            (wrapper.snackbarMessageManager as MessageSink).show(UiMessage(2132017920))
                        }
                    } else {
                        (wrapper.snackbarMessageManager as MessageSink).show(UiMessage(2132017404))
                    }
                }
                Unit
            }
            // An element that is the collection itself prints as a placeholder, so a collection
            // that contains itself does not recurse forever in toString.
            14 -> if (p1 === (captured as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            15 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = captured as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Key and value get the same self-reference guard; e.g. an entry k mapped to the
                // map itself renders as k=(this Map).
                builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            16 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Sets a description and the Image role, so accessibility services announce the
                // node as an image with that text.
                receiver.contentDescription = captured as String
                receiver.role = androidx.compose.ui.semantics.Role.Image
                Unit
            }
            17 -> {
                val viewModel = captured as PaywallViewModel
                // The paywall is marked visible when the effect starts; the returned
                // PaywallDisposable of kind 1 over the same view model is the effect's disposal.
                viewModel.isVisible.value = true
                PaywallDisposable(viewModel, 1)
            }
            18 -> {
                (captured as PaywallScreenParams).viewModel.onProviderClick(p1 as AuthProvider)
                Unit
            }
            20 -> {
                (captured as r4.f_2).y = true
                Unit
            }
            21 -> {
                val link = p1 as GeneralItemLink
                // An empty link does nothing: no activity starts and no event is logged.
                if (link.link.length > 0) {
                    val uri = Uri.parse(link.link)
                    val intent = Intent("android.intent.action.VIEW", uri)
                    val activity = captured as GeneralItemListActivity
                    // The analytics event is logged only after startActivity returns, so if no app
                    // handles the link and startActivity throws, nothing is logged.
                    activity.startActivity(intent)
                    val service = activity.analyticsService
                    val name = link.name
                    service.log(AnalyticsCall(service, name, 2))
                }
                Unit
            }
            22 -> {
                val signItem = p1 as SignItem
                val state = captured as SignListState
                // A locked item opens the locked prompt only for a user without premium; free
                // items, and every item for premium users, navigate to pager/ plus the sign's id.
                if (!state.isPremium.value && !signItem.isFree) {
                    state.onLockedClick()
                } else {
                    val route = "pager/" + signItem.sign.id
                    state.navController.navigate(route)
                }
                Unit
            }
            23 -> {
                val result = p1 as QuizResult
                val fragment = captured as ProgressFragment
                // The task runs in the fragment's lifecycle scope, so it is cancelled when that
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch(block = ProgressResultTask(fragment, result, null))
                Unit
            }
            25 -> {
                val testResultItemUi = p1 as TestResultItemUi
                val fragment = captured as QuizHistoryListFragment
                // Launched like kind 23, in the fragment's lifecycle scope, with the tapped
                // history item.
                fragment.lifecycleScope.launch(block = QuizHistoryTask(fragment, testResultItemUi, null))
                Unit
            }
            else -> {
                // Non-Success states pass through unchanged. Only Success data is mapped.
                var state: Any? = p1 as Result<*>
                if (state is Success<*>) {
                    // The mapper's return value replaces the state as it is and is not wrapped in
                    // Success here; e.g. Success(x) becomes mapper(x).
                    state = (captured as LoadedMapper).invoke(state.value)
                }
                state
            }
        }
    }
}
