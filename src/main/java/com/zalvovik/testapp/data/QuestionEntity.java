/*
 * Holds one quiz question: its text, one right and three wrong answer strings, plain and HTML
 * explanations, image id lists, and flags and positions for free and course-only access. It
 * implements Question. An entity comes from one of three constructors: the no-arg one keeps the
 * field defaults, the DocumentSnapshot one reads named Firestore fields through Utils helpers, and
 * the copy constructor clones another entity under a new id and quiz id. The question and
 * explanation getters turn U+2028 line separators into newlines each time they are read, leaving
 * the stored text as it was. Answer options are read by index from a transient list of the inner
 * QuestionOption type.
 */
package com.zalvovik.testapp.data;

import util.Utils;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;

import com.zalvovik.testapp.model.Question;

import java.util.ArrayList;
import java.util.List;


public class QuestionEntity implements Question {
    /**
     * Set only by the copy constructor and the setter; the snapshot constructor leaves it null.
     */
    private String quizId;
    private String explanationString;
    /**
     * Always the Firestore document id, even in copies, so a copied entity still points back to
     * its source document.
     */
    private String firebaseId;
    private String rightAwnser;
    private String wrongAwnser1;
    private String wrongAwnser2;
    private String wrongAwnser3;
    private String questionString;
    /**
     * Equals firebaseId when built from a snapshot; the copy constructor replaces it with the
     * caller's unique id.
     */
    private String id;
    /**
     * The false and true defaults here hold only for no-arg construction; the snapshot constructor
     * overwrites both with Utils.getBoolean results.
     */
    private Boolean courseOnly = false;
    private Boolean free = true;
    /**
     * -1 until a snapshot or setter supplies a value.
     */
    private int freeOrder = -1;
    private int order = -1;
    private String image;
    private Boolean important = false;
    /**
     * Starts as an empty list, but the snapshot constructor replaces both lists with whatever the
     * document holds.
     */
    private List<String> relatedImageIds = new ArrayList<>();
    private List<String> relatedExplanationImageIds = new ArrayList<>();
    private String subtopicId = "";
    /**
     * Stays -1 until setOptionSelected is called, including in copies, which do not carry it over.
     */
    private int optionSelected = -1;
    /**
     * Marked transient, so Java serialization leaves the option list out.
     */
    transient private List<QuestionOption> randomOptions = null;
    private String htmlExplanationString="";
    /**
     * Neither data constructor sets this; only setQuestionCategory does.
     */
    private Long questionCategory;
    public QuestionEntity(){}

    public Boolean getCourseOnly() {
        return courseOnly;
    }

    @Override
    public String getExplanationString() {
        return explanationString.replaceAll("\\u2028", "\n");
    }

    @Override
    public String getFirebaseId() {
        return firebaseId;
    }

    public Boolean getFree() {
        return free;
    }

    public int getFreeOrder() {
        return freeOrder;
    }

    @Override
    public String getHtmlExplanationString() {
        return htmlExplanationString;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public Boolean getImportant() {
        return important;
    }

    @Override
    public int getOptionSelected() {
        return optionSelected;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public Long getQuestionCategory() {
        return questionCategory;
    }

    @Override
    public String getQuestionString() {
        return  questionString.replaceAll("\\u2028", "\n");
    }

    @Override
    public String getQuizId() {
        return quizId;
    }

    /**
     * Only the upper bound is checked: with 4 options, index 3 returns the fourth and index 4
     * returns null, while a negative index reaches List.get, which throws.
     */
    public QuestionOption getRandomOption(int index) {
        if(randomOptions== null || index > randomOptions.size()-1)
            return null;
        return randomOptions.get(index);
    }
    /**
     * Same bounds rule as getRandomOption, but returns "" instead of null and reads optionString
     * directly, since QuestionOption has no getter for it.
     */
    public String getRandomOptionString(int index) {
        if(randomOptions== null || index > randomOptions.size()-1)
            return "";
        return randomOptions.get(index).optionString;
    }

    public List<String> getRelatedExplanationImageIds() {
        return relatedExplanationImageIds;
    }

    @Override
    public List<String> getRelatedImageIds() {
        return relatedImageIds;
    }

    @Override
    public String getRightAwnser() {
        return rightAwnser;
    }

    public String getSubtopicId() {
        return subtopicId;
    }

    @Override
    public String getWrongAwnser1() {
        return wrongAwnser1;
    }

    @Override
    public String getWrongAwnser2() {
        return wrongAwnser2;
    }

    @Override
    public String getWrongAwnser3() {
        return wrongAwnser3;
    }

    public void setCourseOnly(Boolean courseOnly) {
        this.courseOnly = courseOnly;
    }

    @Override
    public void setExplanationString(String explanationString) {
        this.explanationString = explanationString;
    }

    @Override
    public void setFirebaseId(String firebaseId) {
        this.firebaseId = firebaseId;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

    public void setFreeOrder(int freeOrder) {
        this.freeOrder = freeOrder;
    }

    @Override
    public void setHtmlExplanationString(String htmlExplanationString) {
        this.htmlExplanationString = htmlExplanationString;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public void setImportant(Boolean important) {
        this.important = important;
    }

    @Override
    public void setOptionSelected(int optionSelected) {
        this.optionSelected = optionSelected;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public void setQuestionCategory(Long questionCategory) {
        this.questionCategory = questionCategory;
    }

    @Override
    public void setQuestionString(String questionString) {
        this.questionString = questionString;
    }

    @Override
    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setRelatedExplanationImageIds(List<String> relatedExplanationImageIds) {
        this.relatedExplanationImageIds = relatedExplanationImageIds;
    }

    public void setRelatedImageIds(List<String> relatedImageIds) {
        this.relatedImageIds = relatedImageIds;
    }

    @Override
    public void setRightAwnser(String rightAwnser) {
        this.rightAwnser = rightAwnser;
    }

    public void setSubtopicId(String subtopicId) {
        this.subtopicId = subtopicId;
    }

    @Override
    public void setWrongAwnser1(String wrongAwnser1) {
        this.wrongAwnser1 = wrongAwnser1;
    }

    @Override
    public void setWrongAwnser2(String wrongAwnser2) {
        this.wrongAwnser2 = wrongAwnser2;
    }

    @Override
    public void setWrongAwnser3(String wrongAwnser3) {
        this.wrongAwnser3 = wrongAwnser3;
    }

    /**
     * Both id and firebaseId take the document id; quizId, image and questionCategory are left
     * null, and optionSelected stays -1.
     */
    public QuestionEntity(DocumentSnapshot doc) {
        this.id = doc.getId();
        this.firebaseId = doc.getId();
        this.explanationString = Utils.getString(doc, "explanation");
        this.questionString = Utils.getString(doc, "question");
        this.rightAwnser = Utils.getString(doc, "rightAnswer");
        this.wrongAwnser1 = Utils.getString(doc, "wrongAnswer1");
        this.wrongAwnser2 = Utils.getString(doc, "wrongAnswer2");
        this.wrongAwnser3 = Utils.getString(doc, "wrongAnswer3");
        this.courseOnly = Utils.getBoolean(doc, "courseOnly");
        this.free = Utils.getBoolean(doc, "free");
        // The value from Utils.getNumber is narrowed to int by the cast.
        this.freeOrder = (int) Utils.getNumber(doc, "freeOrder");
        this.order = (int) Utils.getNumber(doc, "order");
        this.htmlExplanationString = Utils.getString(doc, "htmlExplanation");
        // The cast is unchecked because of erasure, so a non-string element would only fail later,
        // when read as a String.
        this.relatedImageIds= (List<String>) doc.get( FieldPath.of("relatedImage"));
        this.relatedExplanationImageIds = (List<String>) doc.get( FieldPath.of("relatedExplanationImage"));
        this.subtopicId = Utils.getString(doc, "subtopic");
        this.important = Utils.getBoolean(doc, "important");

    }

    /**
     * A non-static inner class, so each option is tied to an enclosing QuestionEntity instance and
     * must be created through one.
     */
    public class QuestionOption{
        String optionString;
        Boolean correct;
        int sequence;

        public QuestionOption(String optionString, Boolean correct, int sequence) {
            this.optionString = optionString;
            this.correct = correct;
            this.sequence = sequence;
        }

        public Boolean getCorrect() {
            return correct;
        }

        public int getSequence() {
            return sequence;
        }

        public void setCorrect(Boolean correct) {
            this.correct = correct;
        }
    }

    /**
     * Builds a question for a particular quiz: it takes the caller's unique id and quiz id and
     * copies the content fields from the source. The image-id lists are shared by reference, so
     * changing one entity's list changes the other's. Not carried over: image, questionCategory,
     * optionSelected (back to -1) and randomOptions.
     */
    public QuestionEntity(String uniqueId, QuestionEntity question, String quizId){
        this.id = uniqueId;
        this.firebaseId = question.firebaseId;
        this.quizId = quizId;
        this.explanationString = question.explanationString;
        this.questionString = question.questionString;
        this.rightAwnser = question.rightAwnser;
        this.wrongAwnser1 = question.wrongAwnser1;
        this.wrongAwnser2 = question.wrongAwnser2;
        this.wrongAwnser3 = question.wrongAwnser3;
        this.courseOnly = question.courseOnly;
        this.free = question.free;
        this.freeOrder = question.freeOrder;
        this.order = question.order;
        this.relatedImageIds= question.relatedImageIds;
        this.relatedExplanationImageIds = question.relatedExplanationImageIds;
        this.subtopicId = question.subtopicId;
        this.htmlExplanationString = question.htmlExplanationString;
        this.important = question.important;
    }
}
