package app.billing3

import app.content.Image
import app.content.Sign
import app.content.SignCategory
import app.content.Subtopic
import app.content.Topic
import app.content.Video
import app.flow2.BaseStateViewModel
import app.quiz.progress.GetSignCategoriesUseCase
import app.quiz.progress.GetSignsUseCase
import app.quiz.progress.GetSubtopicsUseCase
import app.quiz.progress.GetTopicsUseCase
import app.quiz.progress.GetVideosUseCase
import app.quiz.progress.ImagesStore
import app.result.Result
import app.result.dataOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

// The content use cases' data as HomeViewModel reads it: the items by id of each success of the
// use case's shared state (BaseStateViewModel.stateFlow); Loading and failures emit nothing.

@Suppress("UNCHECKED_CAST")
private fun <T> BaseStateViewModel.loadedData(): Flow<T> = stateFlow.mapNotNull { (it as Result<*>).dataOrNull() as T? }

val GetTopicsUseCase.dataSource: Flow<Map<String, Topic>> get() = loadedData()

val GetSubtopicsUseCase.dataSource: Flow<Map<String, Subtopic>> get() = loadedData()

val GetSignCategoriesUseCase.dataSource: Flow<Map<String, SignCategory>> get() = loadedData()

val GetSignsUseCase.dataSource: Flow<Map<String, Sign>> get() = loadedData()

val GetVideosUseCase.dataSource: Flow<Map<String, Video>> get() = loadedData()

val ImagesStore.dataSource: Flow<Map<String, Image>> get() = loadedData()
