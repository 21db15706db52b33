package app.progress

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.home.SaleSetup
import app.main.tasks.CombinedViewModel
import app.ui.components.findActivity
import kotlinx.coroutines.flow.StateFlow

object ProgressComposables {
    /** The pass-guarantee sheet of the statistics tab: the refund text of the current sale setup. */
    val passGuaranteeSheet: @Composable () -> Unit = { PassGuaranteeSheet() }
}

@Suppress("UNCHECKED_CAST")
@Composable
fun PassGuaranteeSheet() {
    // The activity's shared view model, which the statistics fragment has already made.
    val activity = LocalContext.current.findActivity() as ComponentActivity
    val viewModel = remember(activity) { ViewModelProvider(activity)[CombinedViewModel::class.java] }
    val saleSetup = (viewModel.dataRepository.visibleState() as StateFlow<SaleSetup>).collectAsState().value
    Text(saleSetup.content.refundDesc, Modifier.padding(16.dp))
}
