package app.course

// A content's entry for a class in its classes map; "free" opens it without premium.
val String.free: Boolean get() = this == "free"
