package app.retry

import kotlinx.coroutines.flow.FlowCollector

// The retryWhen predicate: called with the failure and the attempt number, true collects again.
typealias RetryPredicate = suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean
