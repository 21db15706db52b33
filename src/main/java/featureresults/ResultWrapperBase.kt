package featureresults

import app.config4.ContentKind
import app.progress2.CollectionType

/**
 * A feature's stored result, tagged with its content kind and permission method.
 */
abstract class ResultWrapperBase<T>(
    val contentKind: ContentKind,
    val permissionMethod: CollectionType
) {
    abstract val featureId: String
    abstract val featureResultPathId: String
    abstract val result: T
}
