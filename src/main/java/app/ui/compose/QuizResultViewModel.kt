package app.ui.compose

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.quiz.QuizSessionViewModel
import app.ui.components.BottomSheetContent
import app.ui.components.SheetVisibilityHolder
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters
import kotlinx.coroutines.CoroutineScope

/**
 * State of the quiz result destination: the result shown, its info sheet and dialog, and the
 * action that leaves the screen.
 */
class QuizResultViewModel(
    val app: QuizSessionViewModel,
    val navController: NavHostController,
    val resources: Resources,
    val scope: CoroutineScope,
    val infoSheetStateHandler: SheetVisibilityHolder,
    val currentInfoSheetContent: MutableState<BottomSheetContent>,
    val dialogVisibleState: MutableState<Boolean>,
    @JvmField
    val navigationAction: () -> Any,
) {
    /** The result the activity opened this destination with; read once, when the state is built. */
    val input: QuizResultParameters = app.currentQuizResultParameters

    /** The top bar's back button: leaves the result screen. */
    @JvmField
    val dismissDialogAction: () -> Unit = { navigationAction() }
}
