package app.content

/**
 * The filter of the home screen's quiz progress item: every question of the feature counts.
 */
data object ContentFilter
