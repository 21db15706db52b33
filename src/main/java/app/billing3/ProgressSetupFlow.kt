package app.billing3

import app.di.AppDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The built-in progress screen setup (a ProgressUiSetup) of each chosen class id; null for a class with none. */
fun ConfigRepository.progressSetupFlow(): Flow<Any?> = clientConfig.map { classId -> AppDefaults.featureSetups[classId] }
