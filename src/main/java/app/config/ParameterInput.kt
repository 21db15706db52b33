/*
 * Request to set or remove one class parameter; removal defaults off.
 */
package app.config

public data class ParameterInput(
    val parameter: Pair<String, Any?>,
    val remove: Boolean = false
) {
    override fun toString(): String = "Input(parameter=$parameter, remove=$remove)"
}
