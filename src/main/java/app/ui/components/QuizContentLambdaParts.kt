// Branches of QuizContentLambda (settings, cards, pickers, quiz-screen sections) that no caller constructs; moved here verbatim, kept out of the build.
@file:OptIn(InternalComposeApi::class)

package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.analytics.AnalyticsTracker
import app.analytics.TaskAction
import app.analytics.LinkAction
import app.analytics.StatePairAction
import app.compose.ComposableSingletons
import callbacks.CallbackLambda
import cards.CardModel
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import content.ContentState
import content.ReadyState
import fields.IdFieldLambda
import items.ItemInfo
import items.ItemSection
import app.auth.ui.TextLambda
import model.QuizUiState
import model.SelectionState
import picker.SelectionListener
import picker.StateLambda
import quiz.ui.QuizScreenViewModel
import quiz.ui.QuizStateUpdater
import sections.SectionLambda
import settings.DisplayMode
import settings.HeaderState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import app.compose.compose
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.res.stringResource
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager

/** The kinds of [QuizContentLambda] nothing constructs, as they stood in it. */
class QuizContentLambdaParts(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val branch: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The three-argument form always selects branch 0, the settings-style content that needs
     * padding, a tracker id and an analytics tracker.
     */
    constructor(primary: PaddingValues?, secondary: String?, tertiary: AnalyticsTracker?) : this(primary, secondary, tertiary, 0) {
        // Every instance made through this constructor carries branch 0. invoke then expects
        // primary to be PaddingValues, secondary a non-null String and tertiary a non-null
        // AnalyticsTracker. The other branches are reached only through the primary constructor
        // with an explicit branch number.
        val displayMode = DisplayMode.NORMAL
    }

    /**
     * Each branch casts p1 to its own scope type, p2 to the Composer and p3 to the changed mask.
     * It also casts the fields to the types it needs, so a branch number paired with mismatched
     * fields fails with a cast exception during composition. Branch values 0 to 4 and 6 each have
     * a case; any other value, including 5, runs the final row-scope case.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Used as the suffix in branch 6 when the quiz variant is empty, which leaves the screen
        // name as the bare item name.
        val emptySuffix = ""
        val modifierCompanion = Modifier
        // Composer.Empty is what rememberedValue returns for a slot that holds nothing yet. Each
        // remember step below compares against it by identity to create its value on first
        // composition.
        val emptyMarker = Composer.Empty
        val unit = Unit
        when (branch) {
            0 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                // Bits 0x11 of the mask decide skipping: the value 16 means no parameter is known
                // to have changed, so the group may be skipped.
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    // Skipping leaves in place what this group emitted last time. Nothing below
                    // runs, so no strings are re-read and no actions are rebuilt.
                    composer.skipToGroupEnd()
                } else {
                    // rememberScrollState keeps the scroll position across recompositions of this
                    // group.
                    val baseModifier = modifierCompanion.verticalScroll(composer.compose { rememberScrollState() })
                    // The 16 is reused as the start inset of every button's content padding.
                    val horizontalPadding = 16f
                    val paddedModifier = c4.t_2.d0(baseModifier, 0f, c4.t_2.o(primary as PaddingValues), horizontalPadding, 1)
                    composer.compose {
                        Column(paddedModifier) {
                            val title = stringResource(2132017893)
                            composer.compose { Text(title, style = MaterialTheme.typography.titleMedium) }
                            // 32 dp separates the title from the body text and also closes the
                            // column after the last button.
                            val largeSpacing = 32f
                            composer.compose { Spacer(modifierCompanion.height(largeSpacing.dp)) }
                            composer.compose {
                                Text(
                                    stringResource(2132017679),
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                            // 24 is the vertical padding around both dividers and also the end
                            // inset of every button's content padding. With 16 at the start and 8
                            // at top and bottom, each button's content sits in PaddingValues(16,
                            // 8, 24, 8) dp.
                            val dividerPadding = 24f
                            val dividerModifier = modifierCompanion.padding(vertical = dividerPadding.dp)
                            val dividerColor = MaterialTheme.colorScheme.outline
                            // Both dividers in this branch use this 0.5 thickness and the outline
                            // colour.
                            val dividerThickness = 0.5f
                            android.support.v4.media.session.b.Divider(dividerModifier, dividerThickness, dividerColor, composer, 54, 0)
                            val label = stringResource(2132017489)
                            // The label is drawn in onSurface at 56 percent alpha, the same dimmed
                            // colour as the titles in branches 2, 3 and 4.
                            val labelStyle = MaterialTheme.typography.labelMedium
                            composer.compose {
                                Text(
                                    label, color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f),
                                    style = labelStyle
                                )
                            }
                            // The secondary value is shown as an id and passed to the copy, link and
                            // message actions, so all of them see the same string.
                            val trackerFactory = secondary as String
                            // composableLambda with a fixed key and tracking turned on lets the
                            // composer keep one lambda instance for the id text across
                            // recompositions and update it in place.
                            S.W.c(null, composableLambda(composer, 1151803636, true, IdTextLambda(trackerFactory, 0)), composer, 48)
                            val smallSpacing = 8f
                            composer.compose { Spacer(modifierCompanion.height(smallSpacing.dp)) }
                            // Clipboard and context are read from composition locals during
                            // composition, so the copy, link and message actions capture the
                            // values that are current in this pass.
                            val clipboard = composer.consume(LocalClipboardManager) as ClipboardManager
                            val context = composer.consume(LocalContext) as Context
                            val privacyPolicyTitle = stringResource(2132017813)
                            val reportIssueSubject = stringResource(2132017400)
                            // The id is formatted into the message body. A new id therefore yields
                            // a new body and, through the change check, a new message action.
                            val emailBody = stringResource(2132017825, trackerFactory)
                            val reportIssueMail = stringResource(2132017812)
                            val termsOfUseTitle = stringResource(2132017790)
                            // Each startReplaceGroup here is paired with an endReplaceGroup in the
                            // same pass. Removing either side would leave the composer's groups
                            // unbalanced.
                            composer.startReplaceGroup(1849434622)
                            // The remembered state starts as an empty string and lives for as long as this
                            // group stays in the composition.
                            var rememberedState = composer.rememberedValue()
                            if (rememberedState === emptyMarker) {
                                // Structural equality means that writing an equal string does not
                                // invalidate readers of this state.
                                rememberedState = mutableStateOf("", structuralEqualityPolicy())
                                composer.updateRememberedValue(rememberedState)
                            }
                            // The same state object goes to the copy action and to the button's
                            // content lambda, so both work against one value.
                            val isGdprVisible = rememberedState as MutableState<Any?>
                            composer.endReplaceGroup()
                            // This key also opens the link and message groups further down, each
                            // of which sits inside its own parent group.
                            composer.startReplaceGroup(-1224400529)
                            // The copy action is rebuilt only when the clipboard or the id changes;
                            // otherwise the cached instance is reused so the clickable keeps a stable
                            // callback.
                            val copyChanged = composer.changedInstance(clipboard) or composer.changed(trackerFactory)
                            var copyAction = composer.rememberedValue()
                            if (copyChanged || copyAction === emptyMarker) {
                                copyAction = TaskAction(clipboard, trackerFactory, isGdprVisible, 2)
                                composer.updateRememberedValue(copyAction)
                            }
                            val isTosVisible = copyAction as Function0<Unit>
                            composer.endReplaceGroup()
                            composer.compose {
                                // The copy action is the OutlinedButton's click handler. Its
                                // content lambda receives the id and the same state object as the
                                // action.
                                OutlinedButton(
                                    isTosVisible,
                                    contentPadding = PaddingValues(horizontalPadding.dp, smallSpacing.dp, dividerPadding.dp, smallSpacing.dp),
                                    content = composableLambda(composer, -335594491, true, IdFieldLambda(7, trackerFactory, isGdprVisible)) as @Composable RowScope.() -> Unit
                                )
                            }
                            // This second divider matches the first in padding, thickness and
                            // colour, and sets off the links section that follows.
                            composer.compose {
                                HorizontalDivider(
                                    modifierCompanion.padding(vertical = dividerPadding.dp),
                                    thickness = dividerThickness.dp,
                                    color = MaterialTheme.colorScheme.outline
                                )
                            }
                            composer.compose {
                                Text(
                                    stringResource(2132017887),
                                    style = MaterialTheme.typography.titleMedium
                                )
                            }
                            composer.compose { Spacer(modifierCompanion.height(smallSpacing.dp)) }
                            // Wrapping each optional row in its own replace group keeps the slot
                            // layout of what follows stable, whether or not the row is emitted.
                            composer.startReplaceGroup(-2128643822)
                            // Each link row is emitted only when both of its strings are non-empty, so an
                            // empty resource hides the row instead of showing a blank entry.
                            val subjectLength = reportIssueSubject.length
                            val displayMode = DisplayMode.NORMAL
                            // The cast is non-null and comes before the check, so tertiary must be
                            // an AnalyticsTracker even when neither row is shown.
                            val tracker = tertiary as AnalyticsTracker
                            // For example, an empty subject string hides the link button even when
                            // its title is present.
                            if (subjectLength > 0 && termsOfUseTitle.length > 0) {
                                composer.startReplaceGroup(-1224400529)
                                // The composer.changed(0) term adds a constant key to the change check; the
                                // action is still rebuilt whenever the subject, context, tracker or id
                                // changes.
                                val linkChanged = composer.changed(reportIssueSubject) or composer.changedInstance(context) or composer.changedInstance(tracker) or
                                    composer.changed(trackerFactory) or composer.changed(0)
                                var linkAction = composer.rememberedValue()
                                if (linkChanged || linkAction === emptyMarker) {
                                    // The link action receives the subject, the tracker, the id
                                    // and the context. The button title is only its label, so it
                                    // is not part of the change check.
                                    linkAction = LinkAction(reportIssueSubject, tracker, trackerFactory, context)
                                    composer.updateRememberedValue(linkAction)
                                }
                                val isSymptomsVisible = linkAction as Function0<Unit>
                                composer.endReplaceGroup()
                                composer.compose {
                                    // Unlike the copy row, the link and message rows use filled
                                    // buttons, with the same content padding.
                                    Button(
                                        isSymptomsVisible,
                                        contentPadding = PaddingValues(horizontalPadding.dp, smallSpacing.dp, dividerPadding.dp, smallSpacing.dp),
                                        content = composableLambda(composer, 828870476, true, TextLambda(termsOfUseTitle, 5)) as @Composable RowScope.() -> Unit
                                    )
                                }
                            }
                            // This end call runs whether or not the row was emitted, so the
                            // group's start and end stay paired on both paths.
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(-2128607380)
                            // The support-message row likewise needs both the mail label and the title to
                            // be non-empty.
                            if (reportIssueMail.length > 0 && privacyPolicyTitle.length > 0) {
                                composer.startReplaceGroup(-1224400529)
                                // The message action depends on the title, the formatted body, the
                                // context, the tracker and the id. The mail label appears only as
                                // button text, so it is left out of the check.
                                val messageChanged = composer.changed(privacyPolicyTitle) or composer.changed(emailBody) or composer.changedInstance(context) or
                                    composer.changedInstance(tracker) or composer.changed(trackerFactory) or composer.changed(0)
                                var messageAction = composer.rememberedValue()
                                if (messageChanged || messageAction === emptyMarker) {
                                    messageAction = SheetAction(tracker, trackerFactory, privacyPolicyTitle, emailBody, context)
                                    composer.updateRememberedValue(messageAction)
                                }
                                val isOtherVisible = messageAction as Function0<Unit>
                                composer.endReplaceGroup()
                                composer.compose {
                                    Button(
                                        isOtherVisible,
                                        contentPadding = PaddingValues(horizontalPadding.dp, smallSpacing.dp, dividerPadding.dp, smallSpacing.dp),
                                        content = composableLambda(composer, -842839883, true, TextLambda(reportIssueMail, 6)) as @Composable RowScope.() -> Unit
                                    )
                                }
                            }
                            composer.endReplaceGroup()
                            // The closing 32 dp spacer mirrors the gap under the title.
                            composer.compose { Spacer(modifierCompanion.height(largeSpacing.dp)) }
                        }
                    }
                }
            }
            // This branch reads the changed mask but never tests it, so it has no skip path and
            // recomposes fully on every call.
            1 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // Bottom-only padding of 16 under the box; the final argument is a flag mask for
                // the padding sides left at default.
                val boxModifier = Modifier.padding(bottom = 16f.dp)
                composer.compose {
                    Box(boxModifier) {
                        // primary must be a CardModel. Its title, text, image, footer, accent and
                        // background are passed on together with secondary cast to a String.
                        val card = primary as CardModel
                        composer.startReplaceGroup(5004770)
                        val sheetAction = tertiary as Function1<Any?, Unit>
                        // changed compares the function by equality, so a new but equal function
                        // keeps the remembered callback.
                        val actionChanged = composer.changed(sheetAction)
                        var rememberedAction = composer.rememberedValue()
                        // The callback wraps the sheet action and is rebuilt only when that action
                        // changes.
                        if (actionChanged || rememberedAction === emptyMarker) {
                            rememberedAction = CallbackLambda(sheetAction, 4)
                            composer.updateRememberedValue(rememberedAction)
                        }
                        val action = rememberedAction as Function1<Any?, Unit>
                        composer.endReplaceGroup()
                        // The remembered callback is passed on, not the raw tertiary function, so
                        // this argument stays the same object for as long as the sheet action is
                        // unchanged.
                        D5.b.d(secondary as String, card.title, card.text, card.image, card.footer, 0f, card.accent, card.background,
                            null, action, composer, 0, 288)
                    }
                }
            }
            // Like branch 1, this branch has no skip check.
            2 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // This is the empty Modifier companion, so the column has no modifier of its own,
                // and the divider's and the header's padding both start from nothing.
                val columnModifier = Modifier
                composer.compose {
                    Column(columnModifier) {
                        val spacing = 4f
                        android.support.v4.media.session.b.Divider(columnModifier.padding(vertical = spacing.dp), 0f,
                            0L, composer, 6, 6)
                        val header = stringResource(2132017471)
                        // The header gets 4 dp above and below, the same spacing as the divider's
                        // vertical padding.
                        val headerModifier = columnModifier.padding(top = spacing.dp, bottom = spacing.dp)
                        val headerStyle = MaterialTheme.typography.labelLarge
                        composer.compose {
                            Text(
                                header, modifier = headerModifier,
                                color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f), style = headerStyle
                            )
                        }
                        // primary must be a List, secondary a String and tertiary a
                        // SelectionListener; a null or another type throws when cast.
                        N5.e_2.N(primary as List<*>, secondary as String, tertiary as SelectionListener, null, false, composer, 6, 24)
                    }
                }
            }
            3 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same skip rule as branch 0: a masked value of 16, with skipping allowed, ends
                // the group unchanged.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = composer.compose { stringResource(2132017499) }
                    // The title fills the width, with 16 dp at the start and 4 dp below.
                    val titleModifier = modifierCompanion.fillMaxWidth(1f).padding(start = 16f.dp, bottom = 4f.dp)
                    val titleStyle = composer.compose { MaterialTheme.typography }.bodySmall
                    composer.compose {
                        Text(
                            title, modifier = titleModifier,
                            color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f), style = titleStyle
                        )
                    }
                    // Both states are read during composition, so a change in the selection or the
                    // feature setup recomposes this section.
                    val selectedId = ((secondary as MutableState<Any?>).value as SelectionState).selectedId
                    val features = ((tertiary as MutableState<Any?>).value as QuizFeatureClientSetup).features
                    composer.startReplaceGroup(5004770)
                    val viewModel = primary as QuizScreenViewModel
                    // changedInstance compares by identity, so only a different view model object
                    // rebuilds the update callback.
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var rememberedAction = composer.rememberedValue()
                    if (viewModelChanged || rememberedAction === emptyMarker) {
                        rememberedAction = QuizStateUpdater(viewModel, 2)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onSelect = rememberedAction as Function1<Any?, Unit>
                    composer.endReplaceGroup()
                    // The picker gets the current selection id, the feature list and the
                    // remembered callback.
                    android.support.v4.media.session.b.FeaturePicker(0, composer, selectedId, features, onSelect)
                }
            }
            4 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same title layout as branch 3, with its own string.
                    val title = composer.compose { stringResource(2132017500) }
                    val titleModifier = modifierCompanion.fillMaxWidth(1f).padding(start = 16f.dp, bottom = 4f.dp)
                    val titleStyle = composer.compose { MaterialTheme.typography }.bodySmall
                    composer.compose {
                        Text(
                            title, modifier = titleModifier,
                            color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f), style = titleStyle
                        )
                    }
                    composer.compose {
                        // The section content sits in a Surface with the medium shape and 1 dp of
                        // tonal elevation. Its lambda receives the content state, the mutable
                        // state and the view model, which are cast each time this group composes.
                        Surface(
                            shape = MaterialTheme.shapes.medium, tonalElevation = 1f.dp,
                            content = composableLambda(composer, 1718219765, true, SectionLambda(primary as ContentState, secondary as MutableState<Any?>, tertiary as QuizScreenViewModel, 6)) as @Composable () -> Unit
                        )
                    }
                }
            }
            6 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // Bits 6 hold the padding's change state; when unknown, the padding is compared
                // and marked changed (4) or unchanged (2).
                if ((changed and 6) == 0) {
                    // For example, a caller mask of 16 with an unchanged padding becomes 18. Since
                    // 18 and 0x13 is 18, the group may skip. A changed padding gives 20 instead,
                    // which does not match, so the body runs.
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                // Here 0x13 covers the padding bits as well, and 18 means unchanged, permitting a
                // skip.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val quizViewModel = primary as QuizScreenState
                    // Reading uiState.value here subscribes this group to the UI state, so a new
                    // variant recomposes it. With the item name Quiz and the variant b, the screen
                    // name becomes Quiz-b; with an empty variant it stays Quiz.
                    val variant = (quizViewModel.uiState.value as QuizUiState).variant
                    val item = secondary as ItemInfo?
                    val name = item?.name ?: ""
                    // The variant, when present, is appended after a dash.
                    val screenName = name + if (variant.length != 0) "-" + variant else emptySuffix
                    val displayMode = DisplayMode.NORMAL
                    // The mask shifts the caller's bits three places left and keeps 0x70, then ORs
                    // in 0xC00. Under the Compose changed-mask convention, those bits belong to
                    // the second argument, which is the padding. For a mask of 18, the shift and
                    // mask give 16, and the OR gives 0xC10.
                    v2.c_2.d(tertiary as ContentHost, padding, screenName, quizViewModel.actions, composer,
                        ((changed shl 3) and 0x70) or 0xc00)
                }
            }
            else -> {
                // This case handles branch 5 and any other value without a case of its own.
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // primary is read as a Boolean flag and tertiary as a nullable ContentState.
                    // Both reads happen during composition, so a change to either one recomposes
                    // this row.
                    val shown: State<Any?> = primary as MutableState<Any?>
                    // The button shows only while the flag is false and the content has reached
                    // the ready state.
                    if (!(shown.value as Boolean) && ((tertiary as MutableState<Any?>).value as ContentState?) is ReadyState) {
                        composer.startReplaceGroup(-1633490746)
                        // changed compares the state holders, not their values, so flipping the
                        // flag does not by itself rebuild the action.
                        val shownChanged = composer.changed(shown)
                        val otherState = secondary as MutableState<Any?>
                        val anyChanged = shownChanged or composer.changed(otherState)
                        var rememberedAction = composer.rememberedValue()
                        // The click action is rebuilt when either state object changes, so it
                        // never holds a stale reference.
                        if (anyChanged || rememberedAction === emptyMarker) {
                            rememberedAction = StatePairAction(27, shown, otherState)
                            composer.updateRememberedValue(rememberedAction)
                        }
                        val onClick = rememberedAction as Function0<Unit>
                        composer.endReplaceGroup()
                        // The icon content comes from a shared composable singleton, so every
                        // instance draws the same icon.
                        composer.compose { IconButton(onClick, content = ComposableSingletons.iconContent as @Composable () -> Unit) }
                    }
                }
            }
        }
        // Every branch falls through to here, so invoke returns Unit whether it skipped, emitted
        // content or emitted nothing.
        return unit
    }
}
