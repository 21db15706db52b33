/*
 * Holds one quiz attempt: its question list, score, current position, completion flag and date,
 * remaining incorrect count, and type, plus optional video and case-study links. It implements
 * Quiz. Both data constructors start an attempt at score 0, question 0 and not complete, with
 * remainingIncorrect equal to totalQuestions and isArtQuiz derived from whether the type is ART.
 * The longer constructor also stores the video URLs and case study id.
 */
package com.zalvovik.testapp.data;

import com.zalvovik.testapp.model.Quiz;

import app.logging.Logger;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.home.QuestionType;

public class QuizEntity implements Quiz {
    private String id;
    int score;
    /**
     * Passed in separately rather than taken from questions.size(), so the two can differ.
     */
    int totalQuestions;
    /**
     * The caller's list is stored by reference, not copied.
     */
    List<QuestionEntity> questions;
    /**
     * Zero-based position, set to 0 by both data constructors.
     */
    int currentQuestion;
    Date completionDate;
    /**
     * Null after no-arg construction and false after either data constructor.
     */
    Boolean isComplete;
    /**
     * Starts equal to totalQuestions, so a 10-question quiz begins with 10.
     */
    int remainingIncorrect;
    /**
     * True only when the constructor's type is ART; setType does not update it, so the two stay in
     * step only if both are set together.
     */
    Boolean isArtQuiz;
    /**
     * These "" defaults survive the no-arg and shorter constructors; only the longer constructor
     * assigns them.
     */
    String caseStudyId = "";
    String videoUrl = "";
    String videoThumbnailUrl = "";
    QuestionType type;

    public QuizEntity(){}

    @Override
    public Boolean getArtQuiz() {
        // May return null after no-arg construction, since the Boolean field has no default.
        return isArtQuiz;
    }

    @Override
    public String getCaseStudyId() {
        return caseStudyId;
    }

    @Override
    public Boolean getComplete() {
        return isComplete;
    }

    @Override
    public Date getCompletionDate() {
        return completionDate;
    }

    @Override
    public int getCurrentQuestion() {
        return currentQuestion;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<QuestionEntity> getQuestions() {
        return questions;
    }

    @Override
    public int getRemainingIncorrect() {
        return remainingIncorrect;
    }

    @Override
    public int getScore() {
        return score;
    }

    @Override
    public int getTotalQuestions() {
        return totalQuestions;
    }

    @Override
    public QuestionType getType() {
        return type;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Changes the flag alone, without checking it against the type.
     */
    @Override
    public void setArtQuiz(Boolean artQuiz) {
        isArtQuiz = artQuiz;
    }

    @Override
    public void setCaseStudyId(String caseStudyId) {
        this.caseStudyId = caseStudyId;
    }

    @Override
    public void setComplete(Boolean complete) {
        isComplete = complete;
    }

    @Override
    public void setCompletionDate(Date completionDate) {
        this.completionDate = completionDate;
    }

    @Override
    public void setCurrentQuestion(int currentQuestion) {
        this.currentQuestion = currentQuestion;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setRemainingIncorrect(int remainingIncorrect) {
        this.remainingIncorrect = remainingIncorrect;
    }

    @Override
    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public void setTotalQuestions(int totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    /**
     * Does not recompute isArtQuiz; call setArtQuiz as well if the type changes to or from ART.
     */
    @Override
    public void setType(QuestionType type) {
        this.type = type;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
    /**
     * Starts a fresh attempt with no video or case study data, keeping the "" defaults for those
     * fields.
     */
    public QuizEntity(String id,List<QuestionEntity> questions,int totalQuestions, QuestionType quizType) {
        Logger.Companion.log(new Object[0]);
        this.questions = questions;
        this.totalQuestions=totalQuestions;
        this.score = 0;
        this.currentQuestion = 0;
        this.isComplete = false;
        this.id = id;
        remainingIncorrect = totalQuestions;
        // Enum identity comparison; a null quizType gives false here, not an exception.
        isArtQuiz = quizType == QuestionType.ART;
        this.type = quizType;
    }

    /**
     * Same starting state as the shorter constructor, plus the video URLs and case study id as
     * given, which may replace the "" defaults with null.
     */
    public QuizEntity(String id, List<QuestionEntity> questions, int totalQuestions, QuestionType quizType, String videoThumbnailUrl, String videoUrl, String caseStudyId) {
        Logger.Companion.log(new Object[0]);

        this.questions = questions;
        this.totalQuestions=totalQuestions;
        this.score = 0;
        this.currentQuestion = 0;
        this.isComplete = false;
        String rand = UUID.randomUUID().toString();
        this.id = id;
        remainingIncorrect = totalQuestions;
        isArtQuiz = quizType == QuestionType.ART;
        this.type = quizType;
        this.videoThumbnailUrl = videoThumbnailUrl;
        this.videoUrl = videoUrl;
        this.caseStudyId = caseStudyId;
    }
}
