/*
 * Abstract unchecked exception that carries the related Fragment plus an optional message.
 */
package app.fragment

import androidx.fragment.app.Fragment

abstract class FragmentException public constructor(public val fragment: Fragment, message: String?) : RuntimeException(message)
