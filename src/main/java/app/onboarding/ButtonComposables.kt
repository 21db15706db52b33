package app.onboarding

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource

/**
 * Shared composable pieces for button labels and spacing (ItemRow, which nothing built draws, is in
 * ButtonComposablesParts).
 */
object ButtonComposables {
    @Composable
    fun ItemSpacer() {
        // A fixed 100 dp horizontal gap.
        Spacer(Modifier.width(100.dp))
    }

    @Composable
    fun ExtendedFabLabelB() {
        // Label text comes from a numeric string resource id resolved at composition time.
        Text(stringResource(2132017225))
    }

    @Composable
    fun ExtendedFabLabelA() {
        Text(stringResource(2132017204))
    }

    @Composable
    fun TextButtonLabelB() {
        Text(stringResource(2132017248))
    }

    @Composable
    fun TextButtonLabelA() {
        Text(stringResource(2132017227))
    }

    // The pieces as composable lambdas, as the Java singletons (ComposableLambdaList,
    // ComposableLambdaHolder) read them.
    @JvmField val ItemSpacer: @Composable () -> Unit = { ItemSpacer() }
    @JvmField val ExtendedFabLabelB: @Composable () -> Unit = { ExtendedFabLabelB() }
    @JvmField val ExtendedFabLabelA: @Composable () -> Unit = { ExtendedFabLabelA() }
    @JvmField val TextButtonLabelB: @Composable () -> Unit = { TextButtonLabelB() }
    @JvmField val TextButtonLabelA: @Composable () -> Unit = { TextButtonLabelA() }
}
