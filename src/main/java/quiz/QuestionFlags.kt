package quiz

import app.content.Question

// A question's class entry and filter values are stored as "true"/"false" strings.
val String.enabled: Boolean get() = toBoolean()

val Question.filterFlags: Map<String, Boolean> get() = filters.mapValues { it.value.toBoolean() }
