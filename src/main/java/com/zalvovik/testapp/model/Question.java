/*
 * Declares getter and setter pairs for a question's text, answers, ids and explanation. Nullable
 * wrapper types mark stored values that may be absent, and plain int marks values that are always
 * present.
 */
package com.zalvovik.testapp.model;

import java.util.List;

/**
 * A question of a quiz run as the old app's database keeps it (QuestionEntity).
 */
public interface Question {
    String getExplanationString();
    String getFirebaseId();
    String getHtmlExplanationString();
    String getId();
    String getImage();
    /**
     * QuestionDao_Impl sets this to null when the important column is NULL.
     */
    Boolean getImportant();
    /**
     * This is a primitive int, so a row with no stored selection reads as 0.
     */
    int getOptionSelected();
    /**
     * Long rather than long lets an unset category stay distinct from 0.
     */
    Long getQuestionCategory();
    String getQuestionString();
    String getQuizId();
    /**
     * QuestionDao_Impl fills this by decoding JSON text into a list.
     */
    List<String> getRelatedImageIds();
    String getRightAwnser();
    String getWrongAwnser1();
    String getWrongAwnser2();
    String getWrongAwnser3();
    void setExplanationString(String explanationString);
    void setFirebaseId(String firebaseId);
    void setHtmlExplanationString(String htmlExplanationString);
    void setId(String id);
    void setImage(String image);
    void setImportant(Boolean important);
    void setOptionSelected(int optionSelected);
    void setQuestionCategory(Long questionCategory);
    void setQuestionString(String questionString);
    void setQuizId(String quizId);
    void setRightAwnser(String rightAwnser);
    void setWrongAwnser1(String wrongAwnser1);
    void setWrongAwnser2(String wrongAwnser2);
    void setWrongAwnser3(String wrongAwnser3);
}
