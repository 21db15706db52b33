package app.progress;

import android.os.Bundle;
import android.os.Parcelable;

import com.zalvovik.testapp.R;
import com.zalvovik.testapp.ui.quiz.quiz.QuizParameters;
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Holds the arguments for the navigation action from the quiz results screen to the quiz screen
 * and turns them into a Bundle on request. Values sit in a map under two extra names. Callers
 * chain setExtraQuizResult; navigation then reads getActionId and getArguments. equals, hashCode
 * and toString use the two extras and the action id. Only the result extra has a setter, so
 * getQuiz gives null unless "extra_quiz" is put into the public map directly.
 */
public final class QuizResultsToQuizArgs implements NavDirections {
    /**
     * Public and mutable, so any caller can change entries. Key presence, not just value, drives
     * getArguments and equals.
     */
    public final HashMap arguments = new HashMap();

    /** Sets the result extra the quiz screen opens. */
    public QuizResultsToQuizArgs setExtraQuizResult(QuizResultParameters extraQuizResult) {
        // Storing null still marks the extra as set, because the key becomes present. Returning
        // this allows chaining.
        this.arguments.put("extra_quiz_result", extraQuizResult);
        return this;
    }

    @SuppressWarnings("unchecked")
    public QuizResultParameters getQuizResult() {
        // Null means either never set or set to null. A value of another type stored through the
        // public map fails with ClassCastException.
        return (QuizResultParameters) arguments.get("extra_quiz_result");
    }

    @SuppressWarnings("unchecked")
    public QuizParameters getQuiz() {
        return (QuizParameters) arguments.get("extra_quiz");
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        // All branches write under the extra's key, so the resulting bundle always contains both
        // keys.
        if (arguments.containsKey("extra_quiz_result")) {
            QuizResultParameters extraQuizResult = (QuizResultParameters) arguments.get("extra_quiz_result");
            // A null value always goes through putParcelable, because casting null cannot fail.
            // For example, a result set to null is stored as a null parcelable under
            // "extra_quiz_result".
            if (Parcelable.class.isAssignableFrom(QuizResultParameters.class) || extraQuizResult == null) {
                __result.putParcelable("extra_quiz_result", Parcelable.class.cast(extraQuizResult));
            } else if (Serializable.class.isAssignableFrom(QuizResultParameters.class)) {
                __result.putSerializable("extra_quiz_result", Serializable.class.cast(extraQuizResult));
            } else {
                // Only a non-null value whose declared type is neither Parcelable nor Serializable
                // reaches this throw.
                throw new UnsupportedOperationException(QuizResultParameters.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing extra is still written, as a null entry under its key.
            __result.putSerializable("extra_quiz_result", null);
        }
        if (arguments.containsKey("extra_quiz")) {
            QuizParameters extraQuiz = (QuizParameters) arguments.get("extra_quiz");
            if (Parcelable.class.isAssignableFrom(QuizParameters.class) || extraQuiz == null) {
                __result.putParcelable("extra_quiz", Parcelable.class.cast(extraQuiz));
            } else if (Serializable.class.isAssignableFrom(QuizParameters.class)) {
                __result.putSerializable("extra_quiz", Serializable.class.cast(extraQuiz));
            } else {
                throw new UnsupportedOperationException(QuizParameters.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.putSerializable("extra_quiz", null);
        }
        return __result;
    }

    @Override
    public final int getActionId() {
        // This resource id also goes into hashCode and toString.
        return R.id.action_quiz_results_fragment_to_quiz_activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        QuizResultsToQuizArgs that = (QuizResultsToQuizArgs) object;
        // Checking presence first means an extra set to null and one never set compare unequal,
        // even though both getters return null.
        if (arguments.containsKey("extra_quiz_result") != that.arguments.containsKey("extra_quiz_result")) {
            return false;
        }
        if (getQuizResult() != null ? !getQuizResult().equals(that.getQuizResult()) : that.getQuizResult() != null) {
            return false;
        }
        if (arguments.containsKey("extra_quiz") != that.arguments.containsKey("extra_quiz")) {
            return false;
        }
        if (getQuiz() != null ? !getQuiz().equals(that.getQuiz()) : that.getQuiz() != null) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // Combines both extras and the action id with the multiplier 31, with nulls counting 0.
        // Presence is ignored here, which keeps equal objects hashing equally.
        result = 31 * result + (getQuizResult() != null ? getQuizResult().hashCode() : 0);
        result = 31 * result + (getQuiz() != null ? getQuiz().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "ActionQuizResultsFragmentToQuizActivity(actionId=" + getActionId() + "){"
                + "extraQuizResult=" + getQuizResult()
                + ", extraQuiz=" + getQuiz()
                + "}";
    }
}
