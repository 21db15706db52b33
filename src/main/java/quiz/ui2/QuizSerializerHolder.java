/*
 * Singleton that fetches the Question serializer once, when the class is initialised, and keeps it
 * in a final field for reuse.
 */
package quiz.ui2;

import app.content.Question;

public final class QuizSerializerHolder {
    public static final QuizSerializerHolder INSTANCE = new QuizSerializerHolder();
    public final kotlinx.serialization.KSerializer serializer;

    public QuizSerializerHolder() {
        kotlinx.serialization.KSerializer questionSerializer = Question.Companion.serializer();
        this.serializer = questionSerializer;
    }
}
