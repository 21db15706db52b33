package quiz.ui;

/**
 * Gives access to the shared preferences serializer.
 */
public final class QuizCustomizationPreferencesHolder {
    public final cd.a_2 serializer() {
        return QuizCustomizationPreferencesSerializer.instance;
    }
}
