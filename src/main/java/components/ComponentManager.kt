package components

import dagger.hilt.internal.GeneratedComponentManager

/**
 * A Hilt entry point that hands out its component.
 */
typealias ComponentManager = GeneratedComponentManager<Any>
