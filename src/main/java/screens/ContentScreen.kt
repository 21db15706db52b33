package screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.ui.list.LazyListContent
import app.ui.list.QuizViewState
import com.zalvovik.testapp.R

/**
 * The case studies list: back finishes the activity, the items come from the view state's
 * collected resources, and a finished study asks before it restarts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentScreen(state: QuizViewState) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.case_studies_count_title)) },
                navigationIcon = {
                    IconButton(onClick = { state.restartStateHolder() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                    }
                },
            )
        },
    ) { padding ->
        // The collected states are the MutableStates collectAsState makes, which the list reads.
        val items = state.itemsResourceState as MutableState<*>
        LazyColumn(contentPadding = padding, content = LazyListContent(0, items, state.progressState, state.itemsProvider, state))
    }
    // Set by a click on a finished study; either answer clears it.
    if (state.restartConfirmationForItem.value != null) Confirmation(R.string.restart, state::confirmRestart)
}

/** The app's "are you sure" question (a finished item starting again, a promo code left unapplied): the confirm button answers true, Cancel and dismissing false. */
@Composable
fun Confirmation(confirmLabel: Int, answer: (Boolean) -> Unit) {
    AlertDialog(
        onDismissRequest = { answer(false) },
        text = { Text(stringResource(R.string.general_confirm_popup_title)) },
        confirmButton = { TextButton(onClick = { answer(true) }) { Text(stringResource(confirmLabel)) } },
        dismissButton = { TextButton(onClick = { answer(false) }) { Text(stringResource(R.string.cancel)) } },
    )
}
