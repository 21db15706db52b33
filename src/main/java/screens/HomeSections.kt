package screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.config4.ClassPlatformConfig
import app.config4.ClientClassConfig
import app.di.AppDefaults
import app.firebase.decode.QuizManager
import app.firebase.decode.QuizComposeLambda
import app.callbacks.RecommendCardLambda
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.mutableStateOf
import app.firebase.decode.saveFailDates
import app.callbacks.NotificationPermissionHandler
import app.state.PermissionSource
import kotlinx.coroutines.flow.StateFlow
import raldarel.RaldaRelQuizBuilder
import app.home.HomeFeatureSetup
import app.home.TestType
import app.home.ui.HomeCardContent
import app.main.tasks.CombinedViewModel
import app.quiz.state.FailedPreviously
import app.quiz.state.FailedYesterday
import app.result.Loading
import app.result.Result
import app.result.dataOrNull
import app.serialization.ProviderState
import app.settings.readValue
import com.zalvovik.testapp.R
import com.zalvovik.testapp.data.ShopSetupContent
import raldarel.ComparisonOutput

/**
 * The chosen class's name at the top of the home screen; a click opens the class selection. It is
 * shown only when the app offers more than one class.
 */
@Composable
fun HomeHeader(viewModel: CombinedViewModel, onClick: () -> Any?) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        if (viewModel.dataRepository.isReady()) {
            val platform = viewModel.dataRepository.otherDataFlow().collectAsState(Loading)
            val name = ((platform.value as Result<*>?).dataOrNull() as ClassPlatformConfig?)?.name.orEmpty()
            if (name.isNotEmpty()) {
                val tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f)
                Row(Modifier.clickable { onClick() }, verticalAlignment = Alignment.Bottom) {
                    Text(name, color = tint, style = MaterialTheme.typography.labelLarge)
                    Icon(Icons.Filled.ArrowDropDown, "", Modifier.size(20.dp), tint = tint)
                }
            }
        }
    }
}

/**
 * Draws nothing: it only keeps the shop setup subscribed (it is shared while watched), so the shop
 * card has the current one.
 */
@Composable
fun HomeSummary(viewModel: CombinedViewModel) {
    viewModel.dataRepository.saleDataFlow().collectAsState(null).value
}

/**
 * The home cards: the shop card and the class's cards, each hidden once its hide key is stored
 * (fixed cards always show). Nothing shows until the stored flags have loaded.
 */
@Composable
fun HomeItems(viewModel: CombinedViewModel, onButtonClick: (String) -> Unit, onDismiss: (String) -> Unit) {
    val shopSetup = viewModel.dataRepository.saleDataFlow().collectAsState(null).value as ShopSetupContent?
    val platform = viewModel.dataRepository.otherDataFlow().collectAsState(Loading).value as Result<*>?
    // The stored flags, where a dismissed card's hide key is written (putValue).
    @Suppress("UNCHECKED_CAST")
    val flags = viewModel.dataRepository.settingsFlow().collectAsState(null).value as Map<String, Any?>?
    val showShop = shopSetup != null && shopSetup.showInHome && shopSetup.title.isNotEmpty() &&
        shopSetup.button.isNotEmpty() && shopSetup.url.isNotEmpty()
    val cards = (platform.dataOrNull() as ClassPlatformConfig?)?.homeCards.orEmpty()
    if ((!showShop && cards.isEmpty()) || flags == null) return
    // A card is visible while its hide key is not set.
    val isShown = { hideKey: String -> !flags.readValue(hideKey, false) }
    Column {
        if (showShop && shopSetup != null) {
            val hideKey = "hide_home_shop_notification"
            AnimatedVisibility(isShown(hideKey)) {
                HomeCard { HomeCardContent(false, shopSetup.desc, shopSetup.imgUrl, 156f, shopSetup.button, shopSetup.url, onButtonClick, hideKey, shopSetup.title, onDismiss) }
            }
        }
        for (card in cards) {
            if (card.title.isEmpty()) continue
            val hideKey = "hide_home_card_id_" + card.id
            AnimatedVisibility(card.fixed || isShown(hideKey)) {
                HomeCard { HomeCardContent(card.fixed, card.description, card.imgUrl, 156f, card.buttonTitle, card.buttonUrl, onButtonClick, hideKey, card.title, onDismiss) }
            }
        }
    }
}

@Composable
private fun HomeCard(content: @Composable () -> Unit) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) { content() }
}

/**
 * The recommended quiz section, under the notification permission prompt: the revision quizzes
 * of the class's failed questions for the home's practice test (RecommendationsEngine),
 * yesterday's first, each drawn by QuizComposables.QuizCard, whose button starts its quiz.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun QuizGenerationSection(manager: QuizManager) {
    val uid = (manager.quizSource.authRepository.getAuthUser().collectAsState().value.dataOrNull() as ProviderState?)?.uid.orEmpty()
    val config = (manager.clientClassConfigState.value as Result<*>?).dataOrNull() as ClientClassConfig?
    val classId = config?.classId.orEmpty()
    val featureId = ((AppDefaults.courseSetups[classId] as Map<*, *>?)?.get(TestType.DefaultTest) as HomeFeatureSetup?)?.featureId.orEmpty()
    if (uid.isEmpty() || featureId.isEmpty()) return
    // The notification permission prompt, while its method and the fail-quiz days allow it.
    val permissions = remember(manager) {
        @Suppress("UNCHECKED_CAST")
        val classData = manager.quizSource.dataRepository.cacheState() as StateFlow<Result<ClientClassConfig>>
        val store = PermissionSource.ClassStore(classData, manager.quizSource.extraDelegate!!)
        val source = PermissionSource(PermissionSource.Repository(classData, manager.quizSource.remoteConfigState), store)
        NotificationPermissionHandler(manager.context, manager.scope, source, manager.recommendationEngine.quizDate, manager.client, manager.errorHandler)
    }
    if (permissions.permissionState.collectAsState().value == true) HomeCard { permissions.Content(0, currentComposer) }
    val quizzes = remember(uid, classId, featureId) { manager.recommendationEngine.failedQuizzes(uid, classId, featureId) }
        .collectAsState(Loading).value.dataOrNull() as ComparisonOutput? ?: return
    val cards = quizzes.yesterday + quizzes.previous
    if (cards.isEmpty()) return
    // The quiz day a revision quiz is shown on is the last fail-quiz day, and the first one once;
    // the permission prompt and the reminder read them.
    val today = RaldaRelQuizBuilder.computeCutoff(manager.recommendationEngine.quizDate).toString()
    LaunchedEffect(today) {
        val firstDay = config?.values?.readValue("first_daily_fail_quiz_date", "").orEmpty()
        if (manager.lastRaldaRelQuizDate.value != today) manager.quizSource.extraDelegate?.saveFailDates(today, today.takeIf { firstDay.isEmpty() })
    }
    // The title's close button hides the section until the home is drawn again.
    val shown = remember { mutableStateOf(true) }
    if (!shown.value) return
    HomeCard { Column {
        (RecommendCardLambda(0) { shown.value = false } as @Composable ColumnScope.() -> Unit)()
        // The cards (QuizComposeLambda kinds 0 and 1), yesterday's first; a card's item id marks
        // it while its quiz is generated.
        LazyRow(contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp)) {
            cards.forEachIndexed { index, card ->
                val dailyStatIds = if (card is FailedYesterday) listOf(card.dailyStatId) else (card as FailedPreviously).dailyStatIds
                val itemId = "$index:${dailyStatIds.joinToString()}"
                item(itemId) {
                    (QuizComposeLambda(manager, itemId, featureId, card, manager.featuresResourceState, if (card is FailedYesterday) 0 else 1) as @Composable LazyItemScope.() -> Unit)()
                }
            }
        }
    } }
}
