package app.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/** The chosen class's id; nothing until a class is set. */
val GetClientConfigUseCase.classIds: Flow<String>
    get() = configStateFlow.mapNotNull { it?.classId }
