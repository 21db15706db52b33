/*
 * Renders one of several composable bodies through a single Function2<Composer, Int, Unit> object,
 * picking the body by the integer type given at construction. The four untyped slots first to
 * fourth have no fixed meaning: each branch casts them to the types it needs. A caller must
 * therefore fill the slots in the order and with the types that branch expects. A mismatch throws
 * a ClassCastException when that branch is composed, not when the object is built. The branches
 * draw a padded content wrapper, an info-row list, several top bars, a multi-select list, quiz
 * details, a setting group, a quiz settings panel and a single setting row. The file-level
 * suppression covers the generic casts such as MutableState<Boolean>, which cannot be checked at
 * runtime.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.components

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.account.QuizInfo
import app.actions.SettingsTopBarActions
import app.catalog.QuizCatalog
import app.catalog.SettingEntry
import app.result.dataOrNull
import app.customization.CustomizationAction
import app.customization.CustomizationOptionContent
import app.customization.CustomizationViewModel
import app.expand.ExpandModifier
import app.icons.actionIcon
import app.info.InfoRowClick
import app.links.LinkStyle
import app.modifiers.HtmlText
import app.modifiers.describeSelection
import app.modifiers.placeholder
import app.modifiers.thenIf
import app.placeholders.PlaceholderStyle
import app.quizdetail.QuizDetails
import app.home.QuizItem
import app.quizscreen.QuizButtonContent
import app.quizscreen.QuizViewModel
import app.quizscreen.SettingValueProvider
import app.quizsettings.DurationSetting
import app.quizsettings.DurationValue
import app.quizsettings.QuizAccessState
import app.quizsettings.QuizSettingsState
import app.quizsettings.RangeSetting
import app.quizsettings.RangeValue
import app.quizsettings.SettingDefinition
import app.quizsettings.SettingGroup
import app.result.Result
import app.result.Loading
import app.result.Success
import app.results.ResultNavigationIcon
import app.results.ResultScreenActions
import app.selection.SelectionUpdate
import app.settingrow.SettingValueRow
import app.settingsscreen.SettingsNavigationIcon
import app.settingsscreen.SettingsScreenState
import app.settingsscreen.SettingsTopBarContent
import app.settingsui.SettingDivider
import app.settingsui.SettingGroupSection
import app.settingsui.SliderSetting
import app.settingvalues.SettingValue
import app.signs.CardDimensions
import app.signs.QuizItemClick
import app.signs.SignListNavigationIcon
import app.signs.SignListScreenState
import app.signs.SignListTopBarContent
import app.sliders.SliderValues
import app.text.annotatedStringResource
import app.theme.AppTypography
import theme.appColors
import app.titles.ResultTitle
import app.titles.SignListTitle
import app.topbar.AppTopBar
import app.util.expandIcon
import app.util.settingKeysFor
import app.widgets.QuizItemCard
import app.widgets.StyledButton
import app.widgets.optionalStringResource
import com.zalvovik.testapp.ui.common.MultiSelectList
import com.zalvovik.testapp.ui.quiz.customization.QuizFeatureCustomizationPreferences
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * type selects the branch in content: values 0 to 9 each have their own body, and any other value
 * falls to the else branch, which draws one setting row. The slots are read only at composition
 * time, so the object can be built before its values are meaningful.
 */
class QuizComposable(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val type: Int) : Function2<Composer, Int, Unit> {
    /**
     * Reorders its arguments into the slots branch 1 reads: items go into first, contentPadding
     * into second, clipboardManager into third and context into fourth, with type fixed at 1.
     */
    constructor(items: List<InfoRow>, clipboardManager: ClipboardManager, context: Context, contentPadding: PaddingValues) : this(items, contentPadding, clipboardManager, context, 1)

    // The body is a composable lambda, called through the (Composer, Int) form it compiles to.
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * The lambda is created once per instance but reads type and the slots each time it runs, so a
     * branch's casts happen only when that branch is actually composed.
     */
    private val content: @Composable () -> Unit = {
        when (type) {
            // Type 0 wraps the composable held in first: it builds a click action from the screen
            // state and scope and passes it, along with the padding in second, to that composable.
            0 -> {
                val screenState = third as ScreenState
                val scope = fourth as CoroutineScope
                // Keyed on both the state and the scope, so a new ScreenAction is made only when
                // either one changes, not on every recomposition.
                val onAction = remember(screenState, scope) { ScreenAction(screenState, scope, 1) }
                (first as @Composable (PaddingValues, () -> Unit) -> Unit)(second as PaddingValues, onAction)
            }
            // Type 1 draws one row per InfoRow in list order, and a row is clickable only when its
            // item has an onClick; an empty list draws an empty Column.
            1 -> {
                Column {
                    val items = first as List<InfoRow>
                    items.forEachIndexed { index, item ->
                        val onClick = item.onClick
                        // The same string resource serves as the click label here and as the
                        // trailing icon's content description below.
                        val clickLabel = stringResource(2132017212)
                        val clipboardManager = third as ClipboardManager
                        val context = fourth as Context
                        // Keyed on onClick, the clipboard manager and the context, so the handler
                        // object survives recomposition until one of them changes.
                        val clickAction = remember(onClick, clipboardManager, context) { InfoRowClick(onClick, clipboardManager, context, 1) }
                        // Padding from second is applied after clickable, so the clickable area
                        // includes the padding; defaultMinSize keeps each row at least 32dp tall.
                        Row(
                            modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 32.dp)
                                .clickable(enabled = onClick != null, onClickLabel = clickLabel, onClick = clickAction)
                                .padding(second as PaddingValues),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            val labelContent = item.labelContent
                            // A custom labelContent replaces the default dimmed label, so
                            // item.label is not drawn when both are set.
                            if (labelContent == null) {
                                Text(
                                    text = item.label,
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f),
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            } else {
                                labelContent()
                            }
                            // weight(1f) gives the value box all the width the label and icon
                            // leave, and CenterEnd pushes the value against the end edge.
                            Box(modifier = Modifier.weight(1f).padding(4.dp), contentAlignment = Alignment.CenterEnd) {
                                ProvideTextStyle(MaterialTheme.typography.bodySmall.copy(textAlign = TextAlign.End)) {
                                    // ProvideTextStyle makes whatever InfoRowValue draws use
                                    // end-aligned small body text, unless that content sets its
                                    // own style.
                                    InfoRowValue(item.value)
                                }
                            }
                            // The icon uses the same null test as the clickable flag, so only
                            // clickable rows show it.
                            if (onClick != null) {
                                Icon(
                                    imageVector = actionIcon(),
                                    contentDescription = stringResource(2132017212),
                                    modifier = Modifier.padding(start = 8.dp).size(16.dp),
                                    tint = MaterialTheme.colorScheme.secondary,
                                )
                            }
                        }
                        // Dividers go only between rows: with 3 items, indices 0 and 1 get one and
                        // index 2 does not.
                        if (index < items.size - 1) {
                            HorizontalDivider(
                                modifier = Modifier.padding(start = 16.dp),
                                thickness = 1.dp,
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
                            )
                        }
                    }
                }
            }
            // Type 2 is a top bar: the title reads the Result in second and the list state in
            // third, the navigation icon uses the actions in fourth, and first must be the scroll
            // behavior.
            2 -> {
                AppTopBar(
                    title = { ResultTitle(second as Result<*>, third as LazyListState) },
                    navigationIcon = { ResultNavigationIcon(fourth as ResultScreenActions) },
                    scrollBehavior = first as TopAppBarScrollBehavior,
                )
            }
            // Both the resting and scrolled container colors are transparent, so the Brush
            // background from first shows in either scroll state; the title and all icons are
            // white.
            3 -> {
                val colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                    scrolledContainerColor = Color.Transparent,
                    navigationIconContentColor = Color.White,
                    titleContentColor = Color.White,
                    actionIconContentColor = Color.White,
                )
                // The navigation icon and the actions share one SettingsScreenState, so both work
                // on the same screen state.
                val screenState = third as SettingsScreenState
                AppTopBar(
                    title = SettingsTopBarContent.title,
                    modifier = Modifier.background(first as Brush),
                    navigationIcon = { SettingsNavigationIcon(screenState) },
                    actions = { SettingsTopBarActions(screenState, fourth as MutableState<*>) },
                    colors = colors,
                    scrollBehavior = second as TopAppBarScrollBehavior,
                )
            }
            // Type 4 feeds MultiSelectList: the customization preferences in third give the
            // categories, first holds the selection state, and fourth holds the Result that
            // supplies the selected items.
            4 -> {
                val customization = third as MutableState<QuizFeatureCustomizationPreferences>
                val selectionState = first as MutableState<*>
                val optionContent: @Composable () -> Unit = { CustomizationOptionContent(customization, selectionState) }
                // When dataOrNull yields null, an empty set is passed, so the list shows nothing
                // selected rather than failing.
                val selectedItems = ((fourth as MutableState<Result<*>>).value.dataOrNull() as Set<*>?) ?: emptySet<Any?>()
                // Keyed on the selection state alone, so the update callback is rebuilt only when
                // a different state object is passed.
                val onSelectionChange = remember(selectionState) { SelectionUpdate(selectionState, 3) }
                val selectedCategories = customization.value.selectedCategories
                val viewModel = second as CustomizationViewModel
                // Keyed on the view model, so the filtered-items callback stays the same object
                // for as long as the view model does.
                val onFilteredItemsChanged = remember(viewModel) { CustomizationAction(viewModel, 4) }
                MultiSelectList(optionContent, selectedItems, onSelectionChange, selectedCategories, onFilteredItemsChanged)
            }
            // Type 5 animates the sign-list top bar between its two forms whenever the Boolean in
            // first flips.
            5 -> {
                val searchVisible = first as MutableState<Boolean>
                // The label only names the animation for tooling. searchVisible is also passed
                // into the content, so the bar reads the same state that drives the animation.
                AnimatedContent(targetState = searchVisible.value, label = "signSearchBar") {
                    SignListTopBarContent(second as MutableState<*>, third as MutableState<*>, searchVisible, fourth as MutableState<*>)
                }
            }
            // Type 6 is the sign-list top bar: the title reads the two states in second and third,
            // and navigation uses the SignListScreenState in fourth.
            6 -> {
                AppTopBar(
                    title = { SignListTitle(second as MutableState<*>, third as MutableState<*>) },
                    navigationIcon = { SignListNavigationIcon(fourth as SignListScreenState) },
                    scrollBehavior = first as TopAppBarScrollBehavior,
                )
            }
            // Type 7 lists a quiz's description and items: first is the QuizDetails, second maps
            // item ids to items, third gives the card width and fourth is the click callback.
            7 -> {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(
                        text = stringResource(2132017525),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f),
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    val quiz = (first as QuizDetails).quiz
                    // An empty description draws nothing, but the two spacers around it are still
                    // drawn.
                    if (quiz.description.isNotEmpty()) {
                        HtmlText(quiz.description, style = MaterialTheme.typography.bodyLarge)
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // Items are drawn in itemIds order. An id missing from the map draws nothing,
                    // but it still adds the 32dp gap at the end of the loop.
                    for (itemId in quiz.itemIds) {
                        val item = (second as Map<String, QuizItem>)[itemId]
                        if (item != null) {
                            val width = (third as CardDimensions).width
                            val onItemClick = fourth as (QuizItem) -> Unit
                            // Keyed on the callback and the item, so each card keeps its own click
                            // object across recompositions.
                            val onClick = remember(onItemClick, item) { QuizItemClick(onItemClick, item, 1) }
                            QuizItemCard(
                                item,
                                modifier = Modifier.clickable(onClick = onClick).clip(RoundedCornerShape(12)),
                                borderWidth = 1.dp,
                                width = width,
                            )
                            // Prefers htmlDescription. When that is empty, the plain text is used
                            // with each newline turned into <br/> so HtmlText keeps the line
                            // breaks; for example, "a\nb" becomes "a<br/>b".
                            var text = item.htmlDescription
                            if (text.isEmpty()) {
                                text = if (item.text.isNotEmpty()) item.text.replace("\n", "<br/>") else ""
                            }
                            // When both sources are empty, no text and no 8dp spacer follow the
                            // card.
                            if (text.isNotEmpty()) {
                                Spacer(modifier = Modifier.height(8.dp))
                                HtmlText(text, style = MaterialTheme.typography.bodyLarge)
                            }
                        }
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }
            }
            // Type 8 draws one setting group: first is the SettingGroup, second the Result of
            // entries, third the definitions by key, and fourth the state the values are read
            // from.
            8 -> {
                Column(modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth()) {
                    val titleModifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                    val group = first as SettingGroup
                    val definitions = third as Map<String, SettingDefinition>
                    // A group with an empty id gets no heading at all; its settings are still
                    // drawn below.
                    if (group.id.isNotEmpty()) {
                        val entries = (second as Result<*>).dataOrNull() as Map<String, SettingEntry>?
                        val title = entries?.get(group.id)?.displayName?.takeIf { it.isNotEmpty() }
                        // A non-empty display name from the loaded entries wins. Otherwise the
                        // title comes from the definition's title resource.
                        if (title != null) {
                            Text(text = title, modifier = titleModifier, style = MaterialTheme.typography.titleMedium)
                        } else {
                            val titleRes = definitions[group.id]?.titleRes
                            val fallbackTitle = optionalStringResource(titleRes)
                            // thenIf applies the remembered PlaceholderStyle only when titleRes is
                            // null, that is, when there is no fallback title resource.
                            val placeholderStyle = remember { PlaceholderStyle(12) }
                            Text(
                                text = fallbackTitle,
                                modifier = titleModifier.thenIf(titleRes == null, placeholderStyle),
                                style = MaterialTheme.typography.titleMedium,
                            )
                        }
                    }
                    // spacedBy puts 16dp between every child, including the dividers drawn between
                    // settings.
                    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        val keys = group.keys
                        keys.forEachIndexed { index, key ->
                            val definition = definitions[key]
                            // Keys without a definition are skipped entirely, along with their
                            // divider.
                            if (definition != null) {
                                // Remembered on fourth and key, so the derived state is rebuilt
                                // whenever either changes at that position.
                                val valueState = remember(fourth, key) { derivedStateOf(SettingValueProvider(0, fourth as MutableState<*>, key)) }
                                // Only RangeSetting and DurationSetting draw a slider; any other
                                // definition type draws nothing here but still gets its divider.
                                when (definition) {
                                    is RangeSetting -> {
                                        // When the data is not a RangeValue, the slider falls back
                                        // to 0..0, and it is shown as loading only when the state
                                        // equals Loading.
                                        val value = valueState.value.dataOrNull() as? RangeValue ?: RangeValue(0, 0)
                                        val isLoading = valueState.value == Loading
                                        val label = optionalStringResource(definition.labelRes)
                                        SliderSetting(value.start, value.end, -1, isLoading = isLoading, label = label)
                                    }
                                    is DurationSetting -> {
                                        val resources = LocalContext.current.resources
                                        // Falls back to all-zero slider values when the data is
                                        // missing or of another type.
                                        val value = valueState.value.dataOrNull() as? DurationValue ?: DurationValue(SliderValues(0, 0, 0))
                                        val values = value.values
                                        val isLoading = valueState.value == Loading
                                        val label = resources.getString(2132017829, 600)
                                        SliderSetting(values.primary, 600, locked = false, isLoading = isLoading, label = label)
                                        SettingDivider()
                                        // Reads the same state as isLoading above, so both
                                        // duration sliders always share one loading flag.
                                        val isSecondLoading = valueState.value == Loading
                                        val secondLabel = resources.getString(2132017828, 86, 200)
                                        SliderSetting(values.tertiary, values.secondary, 86, isLoading = isSecondLoading, label = secondLabel)
                                    }
                                }
                                // Divider after every key but the last: with keys a, b and c, only
                                // a and b get one.
                                if (index < keys.lastIndex) {
                                    SettingDivider()
                                }
                            }
                        }
                    }
                }
            }
            // Type 9 is the quiz settings panel: first is the QuizViewModel, second the access
            // state, third the settings state, and fourth the Result handed to each group section.
            9 -> {
                Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                    val accessState = second as MutableState<QuizAccessState>
                    // The heading resource switches on isUnlocked; the same flag also decides the
                    // paragraphs, the manage button and the footer below.
                    Text(
                        text = stringResource(if (accessState.value.isUnlocked) 2132017819 else 2132017816),
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = AppTypography.sectionTitle,
                    )
                    // LinkStyle is remembered per link color, so it is rebuilt only when the
                    // accent color changes.
                    val linkColor = appColors().accent
                    // Unlocked shows one linked paragraph. Locked shows a dimmed explanation
                    // followed by a smaller dimmed linked paragraph.
                    if (accessState.value.isUnlocked) {
                        val linkStyle = remember(linkColor) { LinkStyle(2, linkColor) }
                        Text(
                            text = annotatedStringResource(2132017818, linkStyle),
                            modifier = Modifier.padding(bottom = 8.dp),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    } else {
                        Text(
                            text = stringResource(2132017815),
                            modifier = Modifier.padding(bottom = 8.dp),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        val linkStyle = remember(linkColor) { LinkStyle(3, linkColor) }
                        Text(
                            text = annotatedStringResource(2132017817, linkStyle),
                            modifier = Modifier.padding(bottom = 8.dp),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    val viewModel = first as QuizViewModel
                    // The manage button appears only when unlocked and calls the view model's
                    // onManageClick.
                    if (accessState.value.isUnlocked) {
                        StyledButton(
                            ButtonStyle.FilledTonalButton,
                            viewModel.onManageClick,
                            Modifier.padding(bottom = 8.dp),
                            icon = QuizButtonContent.icon,
                            content = QuizButtonContent.label,
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    val settingsState = third as MutableState<QuizSettingsState>
                    // Builds one SettingGroup per entry in the settings map, in the map's
                    // iteration order, with keys from settingKeysFor. The list is rebuilt on each
                    // recomposition.
                    val groups = settingsState.value.settings.map { entry -> SettingGroup(entry.key, settingKeysFor(entry.key)) }
                    for (group in groups) {
                        // Every group receives the whole settings map, the current Result from
                        // fourth and the same change callback, and a 16dp spacer follows each
                        // group.
                        SettingGroupSection(group, settingsState.value.settings, (fourth as MutableState<Result<*>>).value, viewModel.onSettingChange)
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    // The summary is shown only when the preference flag allows it and the
                    // selection label is non-empty. The catalog may be null when it has not
                    // loaded.
                    if (viewModel.preferences.flags.showsSelectionSummary()) {
                        val selectionLabel = viewModel.selectionLabel
                        if (selectionLabel.value.isNotEmpty()) {
                            Text(
                                text = stringResource(
                                    2132017452,
                                    describeSelection(viewModel.catalog.value.dataOrNull() as QuizCatalog?, selectionLabel.value, viewModel.summaryFormat),
                                ),
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    if (accessState.value.isUnlocked) {
                        val isRefreshing = viewModel.isRefreshing.value
                        val quizInfo = viewModel.quizInfo
                        // showPlain holds while refreshing or until quizInfo is a Success. In that
                        // case only the base string is shown, with the placeholder modifier.
                        // Otherwise ": " and the quiz name are appended.
                        val showPlain = isRefreshing || quizInfo.value !is Success<*>
                        val text = if (showPlain) {
                            stringResource(2132017534)
                        } else {
                            stringResource(2132017534) + ": " + (quizInfo.value.dataOrNull() as QuizInfo?)?.name
                        }
                        Text(
                            text = text,
                            modifier = Modifier.placeholder(showPlain),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            else -> {
                // The else branch draws one setting row: first is an optional expand callback,
                // second the SettingValue, third the Result of entries, and fourth the definitions
                // by key.
                val onExpand = first as ((Any?) -> Unit)?
                val setting = second as SettingValue
                // Keyed on the callback and the setting. thenIf below attaches this modifier only
                // when onExpand is non-null.
                val expandModifier = remember(onExpand, setting) { ExpandModifier(22, onExpand, setting) }
                Row(
                    modifier = Modifier.thenIf(onExpand != null, expandModifier).padding(vertical = 16.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With an expand callback, the end padding drops to 0dp so the trailing icon
                    // supplies the edge spacing; without one, the value keeps 16dp.
                    val valueModifier = Modifier.weight(1f).padding(start = 16.dp, end = if (onExpand != null) 0.dp else 16.dp)
                    val entriesResource = third as Result<*>
                    val entries = entriesResource.dataOrNull() as Map<String, SettingEntry>?
                    var title = entries?.get(setting.key)?.displayName
                    // Falls back to the definition's title resource only when the entry or its
                    // displayName is null. Unlike the group heading, an empty display name is kept
                    // as is.
                    if (title == null) {
                        title = optionalStringResource((fourth as Map<String, SettingDefinition>)[setting.key]?.titleRes)
                    }
                    // The requirement counts as met when current >= required, and required stays
                    // 0.0 when no entry has a value. For example, current 3 with required 5 gives
                    // false, while any non-negative current with no entry gives true.
                    val currentValue = setting.current.value.toDouble()
                    var requiredValue = 0.0
                    val latestEntries = entriesResource.dataOrNull() as Map<String, SettingEntry>?
                    latestEntries?.get(setting.key)?.requiredValue?.let { requiredValue = it }
                    SettingValueRow(title, setting, currentValue >= requiredValue, valueModifier)
                    if (onExpand != null) {
                        Icon(
                            imageVector = expandIcon(),
                            contentDescription = "Expand",
                            modifier = Modifier.padding(end = 8.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.56f),
                        )
                    }
                }
            }
        }
    }
}
