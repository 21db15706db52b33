/*
 * Base type for operations run against a tree applier and holders, each carrying two integer
 * indices that default to zero. Subclasses supply execute. The open describe methods give default
 * text labels for parameters, and toString reports only the concrete class name.
 */
package compose.nodes

import app.core.MultiHolder
import composition.OperationContext
import runtime.SubHolder
import tree.TreeApplier

public abstract class ParameterOp(
    @JvmField public val primaryIndex: Int = 0,
    @JvmField public val secondaryIndex: Int = 0
) {
    /**
     * Execute the parameter operation.
     */
    public abstract fun execute(
        applier: TreeApplier,
        appHolder: MultiHolder,
        subHolder: SubHolder,
        composePageHolder: OperationContext
    )

    /**
     * For example, describeIntParameter(3) returns "IntParameter(3)", and subclasses can override
     * this.
     */
    public open fun describeIntParameter(parameter: Int): String {
        return "IntParameter($parameter)"
    }

    public open fun describeObjectParameter(parameter: Int): String {
        return "ObjectParameter($parameter)"
    }

    final override fun toString(): String {
        // An anonymous subclass has no simple name, so it prints as an empty string.
        val simpleName = this::class.simpleName ?: ""
        val sb = StringBuilder(simpleName.length)
        sb.append(simpleName)
        return sb.toString()
    }
}
