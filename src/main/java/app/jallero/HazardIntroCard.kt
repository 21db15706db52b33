package app.jallero

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.content.HazardPerceptionTest
import app.ui.screen.ScreenState
import com.zalvovik.testapp.R

/**
 * The intro test's card at the top of the hazard tests list: its title and a button that opens it
 * in the test route, as a new run (no result id).
 */
class HazardIntroCard(val test: HazardPerceptionTest, val state: ScreenState) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.compose {
            Column(Modifier.padding(16.dp)) {
                Text(test.title, Modifier.padding(bottom = 8.dp), style = MaterialTheme.typography.titleMedium)
                Button(onClick = {
                    state.host.setMisaToScreenParameters(test, "")
                    state.navController.navigate("misaTo")
                }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.button_start_test)) }
            }
        }
    }
}
