package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.compose
import com.zalvovik.testapp.R

/** Label of the result screen's button (one of LambdaHolder's shared bodies): "Done". */
object ResultButtonContent : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
        else composer.compose { Text(stringResource(R.string.button_done)) }
    }
}
