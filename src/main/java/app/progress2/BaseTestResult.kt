package app.progress2

import app.util2.Decodable

/**
 * A saved test result: its document id and the feature it belongs to.
 */
abstract class BaseTestResult : Decodable() {
    abstract val featureId: String
}
