package app.docs

import app.casestudy.CaseStudyItem
import app.jallero.JalleRoContent
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A feature's content cache narrowed to its items by id, as the progress steps read them: kind 0
 * the case study items' topics by id, kind 1 the hazard tests of a JalleRoContent. Loading, Idle
 * and Failure pass on.
 */
class MappedStateFlow(val source: Flow<*>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { state ->
            collector.emit(
                if (state !is Success<*>) state
                else if (kind == 0) Success((state.value as List<*>).map { (it as CaseStudyItem).caseStudyTopic }.associateBy { it.id })
                else Success((state.value as JalleRoContent).jalleRo)
            )
        }
    }
}
