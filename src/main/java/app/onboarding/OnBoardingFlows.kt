package app.onboarding

import app.billing3.DataSource
import app.result.dataOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** True once the chosen class's config marks onboarding as complete; false while loading. */
fun DataSource.onBoardingCompleteFlow(): Flow<Boolean> =
    clientClassConfig().map { it.dataOrNull()?.onBoardingComplete == true }
