package app.jallero

import app.casestudy.StudyFeature
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The hazard progress store (FeatureFlowBuilder's hazardSource): it takes a GetJalleRoProgressInput
 * (the hazard tests and their results by test id), and GetJalleRoProgressCoroutine emits Loading and
 * then the scores.
 */
class GetJalleRoScoresUseCase : StudyFeature {
    override fun process(input: Any): Flow<*> = flow<Result<JalleRoProgress>> {
        GetJalleRoProgressCoroutine(input as GetJalleRoProgressInput)(this)
    }
}
