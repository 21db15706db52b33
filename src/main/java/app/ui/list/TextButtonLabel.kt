package app.ui.list

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalvovik.testapp.R

/**
 * Text content of a text button, chosen by index.
 */
@Composable
fun TextButtonLabel(index: Int) {
    // Index 0 shows start or resume; every other index shows restart.
    when (index) {
        0 -> Text(stringResource(R.string.startOrResume))
        else -> Text(stringResource(R.string.restart))
    }
}
