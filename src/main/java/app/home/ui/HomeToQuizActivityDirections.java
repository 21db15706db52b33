/*
 * Navigation action from the home screen to the quiz activity. It carries an optional quiz result
 * and optional quiz parameters under the keys extra_quiz_result and extra_quiz. Entries are put
 * straight into the public arguments map, and the getters read them back, returning null for an
 * absent key. getArguments turns the map into a Bundle. equals and hashCode compare and hash the
 * two values plus the action id, and toString prints them.
 */
package app.home.ui;


import android.os.Bundle;
import android.os.Parcelable;

import com.zalvovik.testapp.ui.quiz.quiz.QuizParameters;
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters;

import java.io.Serializable;
import java.util.HashMap;
import androidx.navigation.NavDirections;

public final class HomeToQuizActivityDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();

        QuizParameters quizParameters;
        if (this.arguments.containsKey("extra_quiz_result")) {
            QuizResultParameters resultParameters = (QuizResultParameters)this.arguments.get("extra_quiz_result");
            // The check looks at the declared class, not the stored value. A null value takes the
            // parcelable path, which stores null.
            if (Parcelable.class.isAssignableFrom(QuizResultParameters.class) || resultParameters == null) {
                bundle.putParcelable("extra_quiz_result", (Parcelable)Parcelable.class.cast(resultParameters));
            } else {
                if (!Serializable.class.isAssignableFrom(QuizResultParameters.class)) {
                    throw new UnsupportedOperationException(QuizResultParameters.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                bundle.putSerializable("extra_quiz_result", (Serializable)Serializable.class.cast(resultParameters));
            }
        } else {
            // An absent key is still written with a null value, so the Bundle holds both keys
            // whenever no exception is thrown.
            bundle.putSerializable("extra_quiz_result", null);
        }

        // extra_quiz is handled the same way and is written after extra_quiz_result. Every branch
        // from here on returns the bundle or throws.
        if (this.arguments.containsKey("extra_quiz")) {
            quizParameters = (QuizParameters)this.arguments.get("extra_quiz");
            if (Parcelable.class.isAssignableFrom(QuizParameters.class) || quizParameters == null) {
                bundle.putParcelable("extra_quiz", (Parcelable)Parcelable.class.cast(quizParameters));
                return bundle;
            } else if (Serializable.class.isAssignableFrom(QuizParameters.class)) {
                bundle.putSerializable("extra_quiz", (Serializable)Serializable.class.cast(quizParameters));
                return bundle;
            } else {
                throw new UnsupportedOperationException(QuizParameters.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("extra_quiz", null);
            return bundle;
        }
    }

    @Override
    public final int getActionId() {
        // The same id is also folded into hashCode and printed by toString.
        return 2131361864;
    }

    public final QuizParameters getExtraQuiz() {
        return (QuizParameters)this.arguments.get("extra_quiz");
    }

    public final QuizResultParameters getExtraQuizResult() {
        return (QuizResultParameters)this.arguments.get("extra_quiz_result");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && HomeToQuizActivityDirections.class == other.getClass()) {
            HomeToQuizActivityDirections directions = (HomeToQuizActivityDirections)other;
            // Presence of a key is compared separately from its value, so a key set to null
            // differs from an absent key.
            if (this.arguments.containsKey("extra_quiz_result") != directions.arguments.containsKey("extra_quiz_result")) {
                return false;
            } else if (this.getExtraQuizResult() != null) {
                if (!this.getExtraQuizResult().equals(directions.getExtraQuizResult())) {
                    return false;
                }
            } else if (directions.getExtraQuizResult() != null) {
                return false;
            }

            if (this.arguments.containsKey("extra_quiz") != directions.arguments.containsKey("extra_quiz")) {
                return false;
            } else if (this.getExtraQuiz() != null) {
                return this.getExtraQuiz().equals(directions.getExtraQuiz());
            } else {
                return directions.getExtraQuiz() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Example: with both values null, ((0 + 31) * 31 + 0) * 31 + 2131361864 = 29791 +
        // 2131361864 = 2131391655.
        return (((this.getExtraQuizResult() != null ? this.getExtraQuizResult().hashCode() : 0) + 31) * 31 + (this.getExtraQuiz() != null ? this.getExtraQuiz().hashCode() : 0)) * 31 + 2131361864;
    }

    @Override
    public final String toString() {
        return "ActionHomeFragmentToQuizActivity(actionId=2131361864){extraQuizResult=" + this.getExtraQuizResult() + ", extraQuiz=" + this.getExtraQuiz() + "}";
    }
}
