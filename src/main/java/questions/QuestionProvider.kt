package questions

/** Held by the course, signs and hazard activities for their screens; no member is called yet. */
class QuestionProvider
