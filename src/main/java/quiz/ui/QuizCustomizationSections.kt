/*
 * Draws the quiz customization sections; the titled ones are Columns opening with a SectionTitle.
 * Single-choice sections are ChoiceRow radio rows, and their state comes from MutableState and
 * State values that are passed in untyped and cast when read. The topic and sign-category pickers
 * are multi-select lists with a summary header. Method, topic and category changes go through a
 * remembered QuizStateUpdater, the question filter writes the preferences state itself, and
 * feature rows hand taps to ConditionalNavigation.
 */
package quiz.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.config4.Feature
import app.content.Topic
import app.course.subtopicsById
import app.docs.PipelineStep
import app.quiz.progress.requests
import app.result.Loading
import app.result.Result
import app.result.Success
import app.result.dataOrNull
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.common.MultiSelectGroupedList
import com.zalvovik.testapp.ui.common.MultiSelectList
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences
import com.zalvovik.testapp.ui.quiz.customization.QuizFeatureCustomizationPreferences
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import kotlinx.coroutines.flow.transformLatest
import quiz.QuizFilter
import quiz.ui2.QuizFeatureAppPreferences

// The sections QuizCustomizationContent lists, written from its calls: the feature, the quiz
// method, the topic and sign-category filters, the number of questions and the question filter.

@Composable
private fun SectionTitle(text: String) =
    Text(text, Modifier.padding(bottom = 8.dp), style = MaterialTheme.typography.titleMedium)

/** One radio row of a section. */
@Composable
private fun ChoiceRow(selected: Boolean, enabled: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) =
    Row(
        Modifier.fillMaxWidth().selectable(selected, enabled, Role.RadioButton, onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The button has no click handler of its own (null); the row's selectable modifier takes
        // the tap and reports the radio role, so here enabled only sets how the button looks.
        RadioButton(selected, null, enabled = enabled)
        Column(Modifier.padding(start = 16.dp)) { content() }
    }

/**
 * The quiz features of the class (those its mapping names, else every quiz feature). Picking one
 * selects it; a user without premium who has no free quiz left is offered the sale instead.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun QuizTypeContent(
    featuresResult: Result<*>, sectionMap: Map<*, *>, premiumState: State<*>, viewModel: QuizScreenViewModel,
    classIdState: State<*>, freeQuizLeftState: MutableState<*>, outputState: MutableState<*>,
) = Column {
    SectionTitle(stringResource(R.string.quiz_type_title))
    // Null when the result carries no data, and then the loading content is drawn instead of rows.
    val features = featuresResult.dataOrNull() as Map<String, Feature>?
    if (features == null) {
        QuizIconContent.columnContent.Content()
    } else {
        // With an empty section map, every feature that has a quizConfig is listed in the features
        // map's order. Otherwise the map's keys set the order and skip ids with no feature. For
        // example, keys [a, x] with only feature a loaded show one row.
        val shown = if (sectionMap.isEmpty()) features.values.filter { it.quizConfig != null } else sectionMap.keys.mapNotNull { features[it] }
        // As TimerTick counts: only a user without premium, with a class and no free quiz left, is stopped.
        val open = premiumState.value as Boolean || (classIdState.value as String?).isNullOrEmpty() ||
            (freeQuizLeftState.value as Number).toLong() > 0
        val selectedId = (outputState.value as QuizCustomizationPreferences).featureId
        // Example: a user without premium, with class id c1 and 0 free quizzes left, gets open =
        // false for every row, while a premium user gets true whatever the count.
        for (feature in shown) {
            // The handler is rebuilt only when the feature or the open flag changes, so a change
            // in the free-quiz count swaps what a tap does.
            val onClick = remember(feature, open) { ConditionalNavigation(open, viewModel, feature, feature.id) as () -> Unit }
            // Rows stay enabled even when open is false, so the tap still reaches
            // ConditionalNavigation.
            ChoiceRow(feature.id == selectedId, true, onClick) {
                Text(feature.title, style = MaterialTheme.typography.bodyLarge)
                // The description line is left out when it is empty.
                if (feature.description.isNotEmpty()) Text(feature.description, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** The quiz methods the feature supports; the chosen one is saved for the feature. */
@Composable
internal fun QuizMethodContent(
    viewModel: QuizScreenViewModel, appPreferencesState: MutableState<QuizFeatureAppPreferences>,
    clientSetupState: MutableState<QuizFeatureClientSetup>,
) = Column {
    SectionTitle(stringResource(R.string.quiz_method_title))
    // Keyed on the view model, so one updater survives recompositions.
    val onChange = remember(viewModel) { QuizStateUpdater(viewModel, 2) }
    // Rows follow the order of supportedMethods. An empty list draws only the title, and a saved
    // method that is not in the list leaves no row selected.
    for (method in clientSetupState.value.supportedMethods) {
        ChoiceRow(method == appPreferencesState.value.method, true, { onChange(method) }) { Text(method) }
    }
}

/**
 * A titled wrapper; the caller passes the topics picker as content.
 */
@Composable
internal fun TopicsFilterSection(content: @Composable () -> Unit) = Column {
    SectionTitle(stringResource(R.string.quiz_topics_title))
    content()
}

/**
 * A titled wrapper; the caller passes the sign-category picker as content.
 */
@Composable
internal fun SignCategoriesFilterSection(content: @Composable () -> Unit) = Column {
    SectionTitle(stringResource(R.string.quiz_sign_categories_title))
    content()
}

/**
 * The feature's topics with their subtopics, as QuizScreenContent (kind 2) draws the picker: the
 * selection holds subtopic ids, summed up by TopicsSelectionSummary.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun TopicsFilterContent(
    viewModel: QuizScreenViewModel, preferencesState: MutableState<*>, subtopicsByTopicsState: State<Result<Map<String, Set<String>>>>,
) {
    // The feature id comes from the view model's output state, not from preferencesState, and as a
    // key of produceState it restarts the topic load when it changes.
    val featureId = viewModel.outputState.value.featureId
    // Starts as Loading and restarts for each new featureId, cancelling the previous collection.
    val topics = produceState<Result<*>>(Loading, featureId) {
        // transformLatest drops the work of the step for an older value as soon as a newer one
        // arrives.
        viewModel.app.quizFeature(featureId).transformLatest(PipelineStep(3, null, 1)).collect { value = it as Result<*> }
    }
    // Subtopics by id, empty until they load, so level-2 titles stay blank meanwhile.
    val subtopics = viewModel.userState.statsRepository.subtopicsById().collectAsState(Loading).value.dataOrNull().orEmpty()
    val preferences = preferencesState as MutableState<QuizFeatureCustomizationPreferences>
    // The summary gets the subtopics as a state remembered per subtopic map, so a new map gives it
    // a new state.
    val summary = TopicsSelectionSummary(preferences, remember(subtopics) { mutableStateOf(kotlin.Result.success(subtopics)) })
    val onChange = remember(viewModel) { QuizStateUpdater(viewModel, 3) }
    // Groups map topic ids to subtopic ids. A topic's title comes from the loaded topics, and an
    // id with no match shows a blank title.
    MultiSelectGroupedList(
        header = { summary.Content(false) },
        groups = subtopicsByTopicsState.value.dataOrNull().orEmpty(),
        getLevel1Title = { (topics.value.dataOrNull() as Map<String, Topic>?)?.get(it)?.title.orEmpty() },
        getLevel2Title = { subtopics[it]?.title.orEmpty() },
        currentSelection = preferences.value.selectedSubtopics,
        onChange = { onChange(it) },
    )
}

/** The feature's sign categories to pick from, summed up by SignCategoriesSelectionSummary. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun SignCategoriesFilterContent(
    viewModel: QuizScreenViewModel, preferencesState: MutableState<*>, categoriesState: State<Result<Set<String>>>,
) {
    // Category details by id, used only for titles; until they load every title is blank.
    val categories = viewModel.userState.resultRepository.requests.collectAsState(Loading).value.dataOrNull().orEmpty()
    val preferences = preferencesState as MutableState<QuizFeatureCustomizationPreferences>
    val summary = SignCategoriesSelectionSummary(preferences, remember(categories) { mutableStateOf(kotlin.Result.success(categories)) })
    val onChange = remember(viewModel) { QuizStateUpdater(viewModel, 4) }
    // The items come from categoriesState, and the selection is read from and reported against the
    // feature preferences.
    MultiSelectList(
        header = { summary.Content(false) },
        items = categoriesState.value.dataOrNull().orEmpty(),
        getTitle = { categories[it]?.title.orEmpty() },
        currentSelection = preferences.value.selectedCategories,
        onChange = { onChange(it) },
    )
}

/** The number of questions, stepped within the feature's limits (QuizScreenContent kind 2). */
@Composable
internal fun NumberOfQuestionsContent(featuresResult: Result<*>, outputState: MutableState<*>, viewModel: QuizScreenViewModel) = Column {
    SectionTitle(stringResource(R.string.quiz_number_of_questions_title))
    val preferences = outputState.value as QuizCustomizationPreferences
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) takes the free width, which pushes the stepper to the end of the row.
        Text(stringResource(R.string.quiz_questions_count, preferences.numberOfQuestions), Modifier.weight(1f))
        // The stepper appears only once features have loaded and a feature is chosen;
        // QuizScreenContent builds it and it is invoked at once.
        if (featuresResult is Success && preferences.featureId.isNotEmpty()) QuizScreenContent(viewModel, 2)()
    }
}

/**
 * Which questions the quiz draws from (all, unanswered, answered wrong), with the count the
 * chosen filter gives (b.QuestionCountBadge); a user without premium sees the free quizzes left.
 */
@Composable
internal fun OffersFilter(
    viewModel: QuizScreenViewModel, outputState: MutableState<*>, featuresResult: Result<*>, premiumState: State<*>,
    freeQuizLeftState: MutableState<*>, getQuizQuestionsState: State<*>,
) = Column {
    SectionTitle(stringResource(R.string.quiz_filter_title))
    @Suppress("UNCHECKED_CAST")
    val output = outputState as MutableState<QuizCustomizationPreferences>
    // Only the first filter of the set counts, and an empty set reads as All.
    val selected = output.value.filters.firstOrNull() ?: QuizFilter.All
    // Without a feature every filter shows, but none can be picked.
    val enabled = output.value.featureId.isNotEmpty()
    for (filter in QuizFilter.entries) {
        // A pick replaces the whole filter set with one filter by writing a copy of the
        // preferences straight into the state.
        ChoiceRow(filter == selected, enabled, { output.value = output.value.copy(filters = setOf(filter)) }) {
            // The when covers every QuizFilter entry, so a new entry needs its own string here
            // before this compiles.
            Text(stringResource(when (filter) {
                QuizFilter.All -> R.string.quiz_filter_all
                QuizFilter.Unattempted -> R.string.quiz_filter_unattempted
                QuizFilter.Incorrect -> R.string.quiz_filter_incorrect
            }))
            // The question count shows only under the selected filter, and only once a feature is
            // chosen.
            if (enabled && filter == selected) {
                android.support.v4.media.session.b.QuestionCountBadge(Modifier.padding(top = 4.dp), getQuizQuestionsState.value as Result<*>, filter, currentComposer, 0)
            }
        }
    }
    // The free-quiz count shows for users without premium once the features have loaded; the state
    // is read as a Number and shown as a whole count.
    if (!(premiumState.value as Boolean) && featuresResult is Success) {
        Text(stringResource(R.string.quiz_free_tests_left, (freeQuizLeftState.value as Number).toLong()), Modifier.padding(top = 8.dp))
    }
}
