/*
 * Implements a single function object whose integer kind selects one of many unrelated bodies,
 * ranging from canvas drawing and navigation setup to auth-result handling and logging. Each body
 * reads its inputs from the untyped fields first and second and from the call argument, and casts
 * each one to the type that kind expects. A caller must therefore pair kind with matching values,
 * or invoke throws ClassCastException. Any kind without its own branch falls through to the
 * promo-code error logger.
 */
package app.ui.dispatch

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.padding
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import auth.AuthEvent
import auth.AuthRepository
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import auth.AuthResultFailed
import auth.AuthResultSuccess
import auth.CancelledResult
import auth.ProviderErrorResult
import auth.RetryResult
import authlog.AuthLogger
import callbacks.ProviderAction
import androidx.compose.ui.graphics.Color
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.course.CourseActivity
import com.zalvovik.testapp.ui.hazardperceptiontests.JalleRoActivity
import com.zalvovik.testapp.ui.quiz.QuizActivity
import com.zalvovik.testapp.ui.quiz.quiz.QuizController
import com.zalvovik.testapp.ui.settings.SettingsFragment
import com.zalvovik.testapp.ui.signs.SignsActivity
import common.CanvasDimens
import common.FeedbackRequest
import kotlinx.coroutines.CompletableDeferred
import androidx.compose.runtime.currentComposer
import app.content.Image
import kotlinx.coroutines.CoroutineScope
import app.course2.CourseNavGraphBuilder
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.FirebaseNetworkException
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.CornerRadius
import app.jallero.screen.JalleRoNavContent
import app.helpers.SharedHelpers
import androidx.compose.foundation.layout.PaddingValues
import links.LinkOpener
import app.logging.Logger
import logwrappers.TaggedLogger
import mapping.MessageMapper
import snackbar.SnackbarMessage
import snackbar.SnackbarMessageManager
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.appcompat.app.AppCompatActivity
import app.progress2.FixedScoreQuizResult
import app.progress.QuizStateProvider
import app.ui.store.PromoViewModel
import app.serialization.AuthProvider
import app.quiz.callbacks.QuizNavGraphBuilder
import app.quiz.QuizSessionViewModel
import quiz.ui2.AudioEnabledSaver
import quiz.ui2.QuizMethod
import app.main.tasks.CombinedViewModel
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import app.purchase.ui.SignsEffectLambda
import app.purchase.ui.SignsNavBuilder
import app.purchase.ui.SignsScreenState
import android.os.Handler
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.floor
import kotlinx.coroutines.launch

/** One lambda class shared by many call sites; [kind] selects the body that runs. */
class DispatchingLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    /**
     * Most kinds return Unit. Kind 19 returns true, and kinds 16 and 22 return the decorated
     * Modifier, so callers of those kinds must use the result.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Removes any pending posts of the runnable in second from the handler in first; arg
            // is ignored.
            0 -> {
                (first as Handler).removeCallbacks(second as Runnable)
                Unit
            }
            // Completes the deferred with null, waking anyone awaiting it; arg is ignored. A
            // repeated call changes nothing, because complete returns false once the deferred is
            // completed.
            1 -> {
                (first as CompletableDeferred<Any?>).complete(null)
                Unit
            }
            // The provider action in first runs before the no-argument callback in second, so the
            // callback runs after the provider has been handled.
            2 -> {
                val provider = arg as AuthProvider
                (first as ProviderAction).invoke(provider)
                (second as () -> Any?).invoke()
                Unit
            }
            // Draws a rounded outline in the colour held by first and, when the Dp in second is
            // positive, a filled inner square in the same colour.
            4 -> {
                val drawScope = arg as DrawScope
                // The stroke width is floored to whole pixels, e.g. 2.75px becomes 2px. The
                // half-stroke inset (1px) keeps the stroke, which is centred on the path, inside
                // the box.
                val strokeWidth = floor(with(drawScope) { CanvasDimens.strokeWidth.toPx() })
                val halfStroke = strokeWidth / 2.0f
                val boxSize = with(drawScope) { CanvasDimens.boxSize.toPx() }
                val cornerRadius = with(drawScope) { CanvasDimens.cornerRadius.toPx() }
                val colorState = first as State<Any?>
                val color = colorState.value as Color
                val topLeft = Offset(halfStroke, halfStroke)
                // For a 24px box and a 2px stroke, side is 22px drawn at (1,1), so the outer
                // stroke edge reaches exactly 0 and 24.
                val side = boxSize - strokeWidth
                // Outlined box inset by half the stroke width
                drawScope.drawRoundRect(
                    color,
                    topLeft,
                    Size(side, side),
                    CornerRadius(cornerRadius, cornerRadius),
                    Stroke(strokeWidth)
                )
                val dotState = second as State<Any?>
                // Only a positive Dp draws the inner square; zero or a negative value leaves just
                // the outline.
                if ((dotState.value as Dp).value.compareTo(0f) > 0) {
                    // Filled square centred in the box
                    val dotRadius = with(drawScope) { (dotState.value as Dp).toPx() }
                    // Centres the inner square. A 24px box with dotRadius 6px gives offset 12-6=6
                    // and a 12px square spanning 6 to 18.
                    val dotOffset = boxSize / 2 - dotRadius
                    val dotColor = colorState.value as Color
                    val dotTopLeft = Offset(dotOffset, dotOffset)
                    val dotSize = dotRadius * 2
                    drawScope.drawRoundRect(
                        dotColor,
                        dotTopLeft,
                        Size(dotSize, dotSize),
                        CornerRadius(cornerRadius, cornerRadius),
                        Fill
                    )
                }
                Unit
            }
            // Calls the one-argument function in first with the string in second; arg is ignored
            // and the function's result is dropped.
            5 -> {
                (first as (Any?) -> Any?).invoke(second as String)
                Unit
            }
            // Registers the route "list" and the route "pager/{courseItemsStartIndex}", whose path
            // segment is parsed as an Int argument. Builder index 0 renders the list and index 1
            // renders the pager, and both share the activity and the controller.
            6 -> {
                val navGraph = arg as NavGraphBuilder
                val activity = first as CourseActivity
                val navController = second as NavHostController
                val listContent = CourseNavGraphBuilder(0, activity, navController)
                navGraph.composable("list") { listContent(this, it, currentComposer, 0) }
                val indexType = NavType.IntType
                val arguments = listOf(navArgument("courseItemsStartIndex") { type = indexType })
                val pagerContent = CourseNavGraphBuilder(1, activity, navController)
                navGraph.composable(
                    "pager/{courseItemsStartIndex}",
                    arguments,
                    { pagerContent(this, it, currentComposer, 0) }
                )
                Unit
            }
            // Registers the routes "content" and "misaTo", rendered by JalleRoNavContent with
            // indices 0 and 1 over the same activity and controller.
            7 -> {
                val navGraph = arg as NavGraphBuilder
                val activity = first as JalleRoActivity
                val navController = second as NavHostController
                val contentScreen = JalleRoNavContent(activity, navController, 0)
                navGraph.composable("content") { contentScreen(this, it) }
                val testScreen = JalleRoNavContent(activity, navController, 1)
                navGraph.composable("misaTo") { testScreen(this, it) }
                Unit
            }
            // Turns the insets in second into margins on the overlay container inside the player
            // view. If the view has no such child, nothing changes.
            8 -> {
                val view: View = arg as PlayerView
                val overlay: View? = view.findViewById<LinearLayout>(R.id.container_widget_overlay)
                if (overlay != null) {
                    overlay.id
                    Logger.debug()
                    // Keep the overlay clear of the surrounding insets
                    val marginLp = overlay.layoutParams as ViewGroup.MarginLayoutParams
                    val insets = second as PaddingValues
                    // The direction is fixed to left-to-right, so the start inset always becomes
                    // the left margin and the end inset the right one, even in right-to-left
                    // layouts.
                    val direction = LayoutDirection.Ltr
                    val startPadding = insets.calculateStartPadding(direction)
                    val density = first as Density
                    // Each Dp is rounded to pixels with the density in first, e.g. 16dp at density
                    // 2.5 gives 40px.
                    marginLp.leftMargin = with(density) { startPadding.roundToPx() }
                    marginLp.rightMargin = with(density) { insets.calculateEndPadding(direction).roundToPx() }
                    marginLp.bottomMargin = with(density) { insets.calculateBottomPadding().roundToPx() }
                    // Assigning layoutParams back makes the view request a new layout with the
                    // changed margins.
                    overlay.layoutParams = marginLp
                }
                Unit
            }
            // Handles one auth event with the repositories of the view model in first, then passes
            // the same event to the callback in second.
            9 -> {
                val event = arg as AuthEvent
                val actions = first as CombinedViewModel
                event.toString()
                Logger.debug()
                val isSuccess = event is AuthResultSuccess
                val authRepository = actions.authRepository as AuthRepository
                val messages = actions.eventRepository as SnackbarMessageManager
                if (isSuccess) {
                    // A success upgrades the anonymous user with the credential carried for
                    // re-login and queues the success snackbar.
                    authRepository.upgradeAnonymousUser((event as AuthResultSuccess).credentialForRelogin)
                    messages.addMessage(SnackbarMessage(R.string.auth_succeeded))
                } else if (event is ProviderErrorResult) {
                    // Only a user-collision error that carries an updated credential leads to a
                    // login with that credential; other provider errors do nothing here.
                    val credential = (event.error as? FirebaseAuthUserCollisionException)?.updatedCredential
                    if (credential != null) {
                        authRepository.loginWithCredential(credential)
                    }
                } else if (event is RetryResult) {
                    messages.addMessage(SnackbarMessage(R.string.try_again))
                } else if (event == CancelledResult) {
                    Logger.debug()
                } else {
                    // Any event type not checked above throws NoWhenBranchMatchedException, so the
                    // callback in second is never reached for it.
                    if (event !is AuthResultFailed) {
                        throw NoWhenBranchMatchedException()
                    }
                    val error = event.error
                    // A failure without an attached error shows no snackbar.
                    if (error != null) {
                        Logger.error("MainActivity: Auth Result", error)
                        messages.addMessage(SnackbarMessage(R.string.unknown_error))
                    }
                }
                (second as (Any?) -> Any?).invoke(event)
                Unit
            }
            // A null error does nothing. A network failure requests re-authentication for the
            // event in second, and so does an auth exception with an expired or invalid token.
            // Every other error queues the unknown-error snackbar.
            11 -> {
                val error = arg as Throwable?
                if (error != null) {
                    val isNetworkError = error is FirebaseNetworkException
                    val actions = first as CombinedViewModel
                    val request = second as AuthEvent
                    if (isNetworkError) {
                        Logger.debug()
                        (actions.authRepository as AuthRepository).requestReauthenticate(request)
                    } else if (error is FirebaseAuthException) {
                        val code = error.errorCode
                        // Only an expired or invalid token is retried
                        if (code != "ERROR_USER_TOKEN_EXPIRED" && code != "ERROR_INVALID_USER_TOKEN") {
                            (actions.eventRepository as SnackbarMessageManager).addMessage(SnackbarMessage(R.string.unknown_error))
                        } else {
                            Logger.debug()
                            (actions.authRepository as AuthRepository).requestReauthenticate(request)
                        }
                    } else {
                        (actions.eventRepository as SnackbarMessageManager).addMessage(SnackbarMessage(R.string.unknown_error))
                    }
                }
                Unit
            }
            // Registers the routes "customization", "quiz" and "result", rendered by
            // QuizNavGraphBuilder with indices 0, 1 and 2 over the same activity and controller.
            12 -> {
                val navGraph = arg as NavGraphBuilder
                val activity = first as QuizActivity
                val navController = second as NavHostController
                val customizationScreen = QuizNavGraphBuilder(activity, navController, 0)
                navGraph.composable(
                    "customization",
                    content = { customizationScreen.compose(this, it, currentComposer) }
                )
                val quizScreen = QuizNavGraphBuilder(activity, navController, 1)
                navGraph.composable("quiz") { quizScreen.compose(this, it, currentComposer) }
                val resultScreen = QuizNavGraphBuilder(activity, navController, 2)
                navGraph.composable("result") { resultScreen.compose(this, it, currentComposer) }
                Unit
            }
            13 -> {
                // A null result from the mapper queues nothing; any non-null message is added to
                // the manager in second.
                val message = (first as MessageMapper).invoke(arg) as SnackbarMessage?
                if (message != null) {
                    (second as SnackbarMessageManager).addMessage(message)
                }
                Unit
            }
            14 -> {
                val enabled = arg as Boolean
                val viewModel = second as QuizSessionViewModel
                // The save runs as a coroutine in the scope from first, so invoke returns before
                // the value is stored, and the save stops if that scope is cancelled.
                val task = AudioEnabledSaver(viewModel, enabled)
                (first as CoroutineScope).launch { task.save() }
                Unit
            }
            15 -> {
                val image = arg as Image
                // The URL comes from the media variant of the quiz method currently held by the
                // state in first. An empty URL is treated as null, so the callback in second
                // receives only a non-empty URL, together with the image name.
                var url: String? = image.urlForVariant(((first as State<Any?>).value as QuizMethod).mediaVariantId)
                if (url.isNullOrEmpty()) {
                    url = null
                }
                if (url != null) {
                    (second as (Any?, Any?) -> Any?).invoke(url, image.name)
                }
                Unit
            }
            16 -> {
                // Attaches nested scrolling first and then adds top padding from the insets in
                // second. A null first fails at the non-null assertion.
                val modifier = arg as Modifier
                val scrollTarget = first as NestedScrollConnection?
                val attached = modifier.nestedScroll(scrollTarget!!)
                val insets = second as PaddingValues
                attached.padding(top = insets.calculateTopPadding())
            }
            17 -> {
                // The tag is a string resource read through the context in second. The report goes
                // through the controller in first with the boolean flag set to true.
                val text = arg as String
                val tag = (second as Context).getString(R.string.email_support_app_feedback_tag)
                (first as QuizController).reportIssue(tag, text, true)
                Unit
            }
            // Opens the URL in second using the fragment's context. requireContext throws
            // IllegalStateException if the fragment is not attached.
            19 -> {
                LinkOpener.open((first as SettingsFragment).requireContext(), second as String)
                true
            }
            // Registers "list" and "pager/{signId}", with signId read as a String argument, using
            // SignsNavBuilder indices 0 and 1.
            20 -> {
                val navGraph = arg as NavGraphBuilder
                val activity = first as SignsActivity
                val navController = second as NavHostController
                val listContent = SignsNavBuilder(activity, navController, 0)
                navGraph.composable("list") { listContent(this, it) }
                val signIdType = NavType.StringType
                val arguments = listOf(navArgument("signId") { type = signIdType })
                val pagerContent = SignsNavBuilder(activity, navController, 1)
                navGraph.composable("pager/{signId}", arguments) { pagerContent(this, it) }
                Unit
            }
            21 -> {
                val text = arg as String
                val tag = (second as Context).getString(R.string.email_support_app_feedback_tag)
                val viewModel = first as SignsScreenState
                val request = FeedbackRequest(tag, text, true)
                // The request is stored in pendingFeedback first, and only then is the effect task
                // launched on the view model's own scope.
                viewModel.pendingFeedback.value = request
                val task = SignsEffectLambda(viewModel, null)
                viewModel.scope.launch(block = task as suspend CoroutineScope.() -> Unit)
                Unit
            }
            // Returns the modifier made clickable, with a QuizStateProvider of kind 1 as the click
            // handler, built from the callback in first and the result in second.
            22 -> {
                val modifier = arg as Modifier
                val onClick = first as (Any?) -> Any?
                val progress = second as FixedScoreQuizResult
                modifier.clickable(onClick = QuizStateProvider(1, onClick, progress) as () -> Unit)
            }
            else -> {
                // Reached by every kind without its own branch, including 3, 10 and 18. arg must
                // be a non-null Throwable, or the cast throws.
                val error = arg as Throwable
                val authLogger: TaggedLogger = first as AuthLogger
                val message = "Auth: set promo code for code " + (second as String) + " failed; possibly code deleted"
                val tag = authLogger.tag as String
                // The message naming the code is logged at info under the logger's tag, and the
                // error itself is then logged under the same tag.
                Logger.info(message, tag)
                Logger.error(tag, error)
                Unit
            }
        }
    }
}
