/*
 * Dispatches on kind to one of several small UI callbacks. These cover handling a chosen auth
 * provider, building a toggleable checkbox modifier, emitting video items into a lazy list,
 * opening a URL annotation tapped in text, launching a reauthentication intent, tracking an
 * analytics event as a disposable effect, and filtering the child keys of a path. Each constructor
 * fills the untyped slots first, second and third plus kind. invoke then casts those slots per
 * branch, so the caller must pass exactly the types that branch expects or a ClassCastException
 * follows.
 */
package app.auth.ui

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import android.content.Intent
import app.analytics.AnalyticsEvent
import app.content.Subtopic
import app.content.Topic
import app.core.PurchaseResult
import app.result.Result
import app.contentbuilder.ContentBuilderVideo
import app.ui.store.PaywallViewModel
import app.paywall.ViewModelDisposable
import app.recaptcha.RecaptchaCallWrapper
import app.serialization.AuthProvider
import app.shop.ShopUtils
import app.ui.components.SheetVisibilityHolder
import app.ui.list.QuizComposableLambda
import auth.AuthEventTypes
import auth.RequestReauthenticate
import auth2.AuthRequestType
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.composed
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import app.result.dataOrNull

class ActionHandler : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. The AnnotatedString constructor fixes it at 3 and the list
     * constructor at 2, while the general constructor accepts any value; anything outside 0 to 5
     * reaches the path-filter branch.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(first: AnnotatedString, second: ((Any?) -> Any?)?, third: UriHandler?) {
        this.kind = 3
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The provider callback in second runs before the sheet holder in first launches on
            // the coroutine scope in third.
            0 -> {
                val provider = p1 as AuthProvider
                (this.second as (Any?) -> Any?).invoke(provider)
                val coroutineScope = this.third as kotlinx.coroutines.CoroutineScope
                (this.first as SheetVisibilityHolder).launchShowIfOpen(coroutineScope)
                return Unit
            }

            1 -> {
                val modifier = p1 as Modifier
                val role = androidx.compose.ui.semantics.Role.Checkbox
                // Builds a checkbox-role toggleable from the state in second and the click in
                // first. Padding from third is added after it, so the toggle's touch area encloses
                // that padding.
                return (modifier.composed(factory = M.c_2(this.second as androidx.compose.ui.state.ToggleableState, role, this.first as Function0<Unit>) as @Composable Modifier.() -> Modifier)).padding(this.third as PaddingValues)
            }

            2 -> {
                val scope = p1 as LazyListScope
                (this.first as List<*>).forEachIndexed { index, entry ->
                    val video = entry as ContentBuilderVideo
                    // Videos with an empty url are skipped, but the index still counts the full
                    // list. For example, [a, empty, c] emits items keyed 0 and 2.
                    val url = video.url.takeIf { it.length > 0 }
                    if (url != null) {
                        val content = QuizComposableLambda(
                            url,
                            video,
                            this.third as Brush,
                            this.second as (Any?) -> Any?,
                            2
                        )
                        // The index is passed as the item key, so keys stay tied to list positions
                        // across recompositions.
                        scope.item(index, content = composableLambdaInstance(898507283, true, content) as @Composable LazyItemScope.() -> Unit)
                    }
                }
                return Unit
            }

            3 -> {
                val offset = p1 as Int
                // Matches only a "url_tag" annotation covering the tapped offset, and uses just
                // the first match; taps outside every annotation do nothing.
                val firstOrNull = (this.first as AnnotatedString).getStringAnnotations("url_tag", offset, offset).firstOrNull() as AnnotatedString.Range<String>?
                if (firstOrNull != null) {
                    val onAction = this.second as ((Any?) -> Any?)?
                    val url = firstOrNull.a
                    // The callback is told of the url before it is opened. A null callback or a
                    // null UriHandler simply skips that step.
                    onAction?.invoke(url)
                    val urlOpener = this.third as UriHandler?
                    if (urlOpener != null) {
                        ShopUtils.openUrl(urlOpener, url as String)
                    }
                }
                return Unit
            }

            4 -> {
                val provider = p1 as AuthProvider
                // Only a request whose success event is SUCCESS leads to an intent; any other
                // value makes this a no-op.
                if ((this.second as RequestReauthenticate).eventOnSuccess == AuthEventTypes.SUCCESS) {
                    val action = (this.first as RecaptchaCallWrapper).action as PurchaseResult
                    val intent: Intent? = action.toIntent(provider, AuthRequestType.Reauthenticate)
                    // When toIntent returns null for this provider, nothing is launched.
                    if (intent != null) {
                        (this.third as androidx.activity.result.ActivityResultLauncher<Intent>).launch(intent)
                    }
                }
                return Unit
            }

            5 -> {
                p1 as DisposableEffectScope
                val viewModel = this.second as PaywallViewModel
                val event = this.first as AnalyticsEvent
                val source = this.third as String
                // Tracks once when the effect enters composition; the returned ViewModelDisposable
                // serves as the effect's dispose result.
                viewModel.analyticsService.track(event, source)
                return ViewModelDisposable(viewModel, 0)
            }

            else -> {
                // Children of the given path; a lone subtopic titled differently from its topic is kept
                val parentPath = p1 as List<*>
                val childrenByParent = this.second as Map<Any?, Any?>
                val collection: Collection<*>
                // An empty path returns every key of the map, which is the top level.
                if (parentPath.isEmpty()) {
                    collection = childrenByParent.keys
                } else {
                    // Paths of two or more elements always yield this empty set.
                    var result: Set<*> = emptySet<Any?>()
                    if (parentPath.size == 1) {
                        // A parent missing from the map falls back to the empty set.
                        val orDefault = childrenByParent.getOrDefault(parentPath.last(), result) as Set<*>
                        if (orDefault.size == 1) {
                            val topics = ((this.first as MutableState<*>).value as Result<*>).dataOrNull() as Map<*, *>?
                            val topicTitle = (topics?.get(parentPath.last()) as Topic?)?.title
                            val subtopics = ((this.third as MutableState<*>).value as Result<*>).dataOrNull() as Map<*, *>?
                            val subtopicTitle = (subtopics?.get(orDefault.first()) as Subtopic?)?.title
                            // A lone child is hidden when its title equals the topic's. For
                            // example, topic "Algebra" with sole subtopic "Algebra" gives empty,
                            // while a sole subtopic "Linear" is kept. When neither map has loaded,
                            // both titles are null and compare equal, so the child is hidden.
                            if (topicTitle != subtopicTitle) {
                                result = orDefault
                            }
                        } else {
                            // Zero children, or more than one, are returned as they are.
                            result = orDefault
                        }
                        collection = result
                    } else {
                        collection = result
                    }
                }
                return collection
            }
        }
    }

    constructor(second: Any?, first: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    constructor(list: List<*>, third: Brush, second: (Any?) -> Any?) {
        this.kind = 2
        this.first = list
        this.third = third
        this.second = second
    }
}
