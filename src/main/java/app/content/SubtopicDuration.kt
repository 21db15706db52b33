package app.content

// The video length (seconds) as whole minutes and the seconds left over, e.g. 307 -> (5, 7).
val Subtopic.duration: Lazy<Pair<Long, Int>>
    get() = lazyOf(Pair(videoLength / 60, (videoLength % 60).toInt()))
