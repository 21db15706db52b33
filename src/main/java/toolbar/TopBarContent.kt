package toolbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.compose
import app.ui.store.PromoViewModel
import com.zalvovik.testapp.R

/**
 * The promo-code claim screen's top bar ([kind] 8, the only kind in this version): its close
 * button goes through [PromoViewModel.handleClose], which asks first while the code is not linked.
 */
@OptIn(ExperimentalMaterial3Api::class)
class TopBarContent(
    val kind: Int,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val state: PromoViewModel,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.compose {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { state.handleClose(true) }) {
                        Icon(Icons.Filled.Close, stringResource(R.string.closing_button_text))
                    }
                },
                scrollBehavior = scrollBehavior,
            )
        }
    }
}
