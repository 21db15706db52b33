/*
 * Holds the state of one quiz and exposes it to the quiz screen as LiveData streams. The
 * constructor reads "quiz_id" from the SavedStateHandle, asks the repository for that quiz, and
 * feeds the result into quizLiveData through a QuizObserver. selectOption records one answer per
 * question, updates the score, counts down the remaining questions and then fires answerEvent.
 * cancelTest asks the repository to delete the ongoing quiz and forwards the outcome into
 * cancelResult.
 */
package com.zalvovik.testapp.ui.questions;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.zalvovik.testapp.data.QuestionEntity;
import com.zalvovik.testapp.model.Quiz;

import common.QuizObserver;

import content.ContentViewModelDelegate;

import javax.inject.Inject;

import timber.log.Timber;

import reporting.Breadcrumbs;

import screen.CancelResultObserver;

import store.QuizRepository;

import util.Pair;

public class QuizActivityViewModel extends ViewModel {

    /**
     * selectOption reads this without a null check, so it must be set before any option is
     * selected; cancelTest handles it being null.
     */
    public Quiz quiz;

    public final QuizRepository repository;

    public final MediatorLiveData<Quiz> quizLiveData;
    public final MutableLiveData<Pair<Integer, Boolean>> answerResult = new MutableLiveData<>();
    public final MutableLiveData<Void> answerEvent = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<String> titleEvent = new MutableLiveData<>();
    public final MutableLiveData<Integer> remainingQuestionsCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> finishEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> menuVisible = new MutableLiveData<>();
    public final MediatorLiveData<String> cancelResult = new MediatorLiveData<>();

    public ContentViewModelDelegate videoPlayer;

    @Inject
    public QuizActivityViewModel(QuizRepository quizRepository, @NonNull SavedStateHandle handle) {

        this.quizLiveData = new MediatorLiveData<>();


        Timber.d("Initialized");
        Breadcrumbs.getInstance().log("QuizActivityViewModel: initialized");

        this.repository = quizRepository;

        String quizId = handle.get("quiz_id");

        Timber.d("Quiz ID %s", quizId);
        Breadcrumbs.getInstance().log("QuizActivityViewModel: Quiz ID " + quizId);

        // Starts hidden, which matches the visibility check the activity makes on back press.
        this.menuVisible.setValue(false);

        LiveData<Quiz> quizFromDB = this.repository.getQuiz(quizId);
        quizLiveData.addSource(quizFromDB, new QuizObserver(this, quizFromDB));
    }

    public void toggleMenuVisibility() {
        // A null value counts as hidden, so the first toggle shows the menu.
        if (this.menuVisible.getValue() != null && this.menuVisible.getValue()) {
            menuVisible.setValue(false);
        } else {
            menuVisible.setValue(true);
        }
    }

    public void selectOption(final int questionIndex, final int optionIndex) {
        Timber.d("Question: %s, Option clicked: %s", questionIndex, optionIndex);
        QuestionEntity question = quiz.getQuestion(questionIndex);

        if (question == null) {
            Timber.d("QuizActivityViewModel: Question index " + questionIndex + ": Question was null");
            Breadcrumbs.getInstance().log("QuizActivityViewModel: Question index " + questionIndex + ": Question was null");
            return;
        }

        // An option was already chosen for this question
        if (question.getOptionSelected() != -1) {
            // A value of -1 means unanswered; a repeated tap returns here before score or counts
            // change.
            return;
        }

        QuestionEntity.QuestionOption option = question.getRandomOption(optionIndex);
        if (option == null) {
            Timber.d("QuizActivityViewModel: Question index " + questionIndex + ": Question option " + optionIndex + " was null");
            Breadcrumbs.getInstance().log("QuizActivityViewModel: Question index " + questionIndex + ": Question option " + optionIndex + " was null");
            return;
        }

        // The stored selection is the option's sequence, not the on-screen optionIndex that was
        // tapped.
        int sequence = option.getSequence();
        question.setOptionSelected(sequence);

        // The score goes up only while the quiz is not complete, but a correct answer always calls
        // decrementIncorrect.
        if (option.getCorrect()) {
            if (!quiz.getComplete()) {
                quiz.incrementScore();
            }
            quiz.decrementIncorrect();

        }

        // If the remaining count was never set, the method returns before answerEvent fires, so
        // observers are not told about this answer.
        if (remainingQuestionsCount.getValue() == null) {
            Timber.d("remainingQuestionsCount was null");
            Breadcrumbs.getInstance().log("QuizActivityViewModel: remainingQuestionsCount was null");
            return;
        }

        // With 1 question left, 1 − 1 = 0 ≤ 0, so finishEvent is set before the count drops to 0.
        if(remainingQuestionsCount.getValue() - 1 <= 0){
            finishEvent.setValue(true);
        }

        remainingQuestionsCount.setValue(remainingQuestionsCount.getValue() - 1);


        Timber.d("Question: %s, Option sequence: %s", questionIndex, sequence);
        // answerEvent carries no value; setting null is enough to notify its observer.
        answerEvent.setValue(null);

    }


    public void cancelTest() {
        Timber.d("onTestCancelled called");

        if (quiz != null) {
            MediatorLiveData<String> result = cancelResult;
            LiveData<String> liveData = repository.deleteOngoingIncompleteQuiz(this.quiz.getId());
            // The repository's delete result is forwarded into cancelResult through the observer
            // with index 1.
            result.addSource(liveData, new CancelResultObserver(this, 1));
        } else {
            // Without a quiz, an empty string is posted so cancelResult observers still receive an
            // outcome.
            cancelResult.postValue("");
        }
    }

    public void saveOngoingQuiz() {
        Timber.d("Save Ongoing Quiz Called");
        // Only delegates to the repository; the current quiz is not passed as an argument.
        this.repository.saveOngoingQuiz();
    }
}
