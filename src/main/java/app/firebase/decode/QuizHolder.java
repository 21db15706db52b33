/*
 * Keeps the QuizManager given at construction available through its final client field.
 */
package app.firebase.decode;

import app.nav.RouteArgs;

public final class QuizHolder {

    public final QuizManager client;

    public QuizHolder(RouteArgs args, QuizManager client) {
        this.client = client;
    }
}
