package app.firebase.decode

/**
 * Suggests the next quiz on the home screen; the home fragment hands it to the quiz manager.
 */
class RecommendationsEngine
