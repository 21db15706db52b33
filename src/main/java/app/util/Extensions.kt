package app.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.config4.ClientClassConfig
import app.scheduling.DocumentRefFactory

/** Small helpers of the quiz screens. */
object Extensions {

    /** A value saved in [config] for one feature; [default] when it is missing. */
    fun configValue(config: ClientClassConfig, featureId: String, key: String, default: Any): Any =
        DocumentRefFactory.featureValue(config, featureId, key, default)

    /** [modifier], filling the width when [fullWidth]. */
    fun withOption(modifier: Modifier, fullWidth: Boolean): Modifier = if (fullWidth) modifier.fillMaxWidth() else modifier
}
