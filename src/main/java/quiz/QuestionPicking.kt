package quiz

/** [count] questions picked at random, in random order; fewer when the list is shorter. */
fun <T> List<T>.randomQuestions(count: Int): List<T> = shuffled().take(count)
