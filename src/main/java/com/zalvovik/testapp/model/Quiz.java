/*
 * Declares getter and setter pairs for a quiz record. Its progress counters are plain ints, its
 * completion flag and date are nullable, and its questions are QuestionEntity objects.
 */
package com.zalvovik.testapp.model;

import com.zalvovik.testapp.data.QuestionEntity;

import java.util.Date;
import java.util.List;

import app.home.QuestionType;

/**
 * A quiz run as the old app's database keeps it (QuizEntity).
 */
public interface Quiz {
    Boolean getArtQuiz();
    String getCaseStudyId();
    Boolean getComplete();
    /**
     * This is null when the stored completion date is NULL.
     */
    Date getCompletionDate();
    int getCurrentQuestion();
    String getId();
    List<QuestionEntity> getQuestions();
    int getRemainingIncorrect();
    int getScore();
    int getTotalQuestions();
    /**
     * QuizDao_Impl falls back to QuestionType.NORMAL for a NULL stored type, so rows read that way
     * never give null here.
     */
    QuestionType getType();
    String getVideoUrl();
    void setArtQuiz(Boolean artQuiz);
    void setCaseStudyId(String caseStudyId);
    void setComplete(Boolean complete);
    void setCompletionDate(Date completionDate);
    void setCurrentQuestion(int currentQuestion);
    void setId(String id);
    void setRemainingIncorrect(int remainingIncorrect);
    void setScore(int score);
    void setTotalQuestions(int totalQuestions);
    void setType(QuestionType type);
    void setVideoUrl(String videoUrl);
}
