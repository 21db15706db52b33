/*
 * Request to set or remove one feature parameter of a class.
 */
package app.config

public data class FeatureInput(
    val featureId: String,
    val parameter: Pair<String, Any?>,
    val remove: Boolean
) {
    override fun toString(): String = "Input(featureId=$featureId, parameter=$parameter, remove=$remove)"
}
