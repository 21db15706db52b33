package app.progress2

/** The results of one feature, of whichever kind: quiz, course, case studies or hazard tests. */
typealias FeatureResultMap = ProgressResult<*>
