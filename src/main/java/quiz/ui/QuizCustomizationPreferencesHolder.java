/*
 * Returns QuizCustomizationPreferencesSerializer.INSTANCE, the same object on every call.
 */
package quiz.ui;

public final class QuizCustomizationPreferencesHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return QuizCustomizationPreferencesSerializer.INSTANCE;
    }
}
