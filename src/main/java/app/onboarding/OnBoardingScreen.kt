package app.onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovik.testapp.R

/**
 * The onboarding scaffold: back button in the top bar (as OnboardingPageContent kind 0), the pager, and a Next button on the intro
 * page (the other pages end through their own buttons).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnBoardingScreen(state: OnBoardingState) {
    Scaffold(
        topBar = {
            TopAppBar(title = {}, navigationIcon = {
                // Back is shown only after the first page.
                if (state.pagerState.currentPage > 0) {
                    IconButton(onClick = { PageNavigator(state, 1).invoke() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                    }
                }
            })
        },
        bottomBar = {
            if (state.pages.getOrNull(state.pagerState.currentPage) == OnboardingStep.OnBoarding) {
                Button(onClick = { PageNavigator(state, 2).invoke() }, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(stringResource(R.string.button_next))
                }
            }
        },
    ) { padding ->
        OnBoardingScaffoldContent(0.dp, state.premiumState, state.onBoardingPageResource, state).invoke(padding)
    }
}
