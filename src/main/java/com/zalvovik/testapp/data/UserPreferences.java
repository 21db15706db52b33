/*
 * Holds quiz statistics read from SharedPreferences: an overall score, the number of questions and
 * quizzes, and a percentage worked out from a string of per-answer digits. The constructor fills
 * every field through setAllPref, which reads the "200_answers" string and the "score",
 * "total_questions" and "total_quiz" ints. totalCorrectInLast200Questions has no setter of its
 * own; only the String overload of setPercentage200 sets it.
 */
package com.zalvovik.testapp.data;

import android.content.SharedPreferences;

import timber.log.Timber;

public class UserPreferences {
    private int percentage200;
    private int totalCorrect;
    private int totalCorrectInLast200Questions;
    private int totalQuestions;
    private int totalQuiz;

    public UserPreferences(SharedPreferences sharedPreferences){
        setAllPref(sharedPreferences);
    }

    public int getPercentage200(){
        return percentage200;
    }

    public int getTotalCorrect(){
        return totalCorrect;
    }

    public int getTotalCorrectInLast200Questions(){
        return totalCorrectInLast200Questions;
    }

    public int getTotalQuestions(){
        return totalQuestions;
    }

    public int getTotalQuiz(){
        return totalQuiz;
    }

    public void setAllPref(SharedPreferences sharedPreferences){
        setPercentage200(sharedPreferences.getString("200_answers",""));
        setTotalCorrect(sharedPreferences.getInt("score", 0));
        setTotalQuestions(sharedPreferences.getInt("total_questions", 0));
        setTotalQuiz(sharedPreferences.getInt("total_quiz", 0));
    }

    public void setPercentage200(int perc){
        percentage200 = perc;
    }

    public void setTotalCorrect(int correct){
        totalCorrect = correct;
    }

    public void setTotalQuestions(int questions){
        totalQuestions = questions;
    }

    public void setTotalQuiz(int quiz){
        totalQuiz = quiz;
    }

    /**
     * Sums each character's digit value (the code point minus 48, the code for '0') and turns that
     * sum into a whole-number percentage of the string length; an empty string or a zero sum sets
     * both fields to 0.
     */
    public void setPercentage200(String perc){
        Timber.d("perc string is: %s", perc);
        if (perc.isEmpty()){
            totalCorrectInLast200Questions = 0;
            percentage200 = 0;
            return;
        }

        // Each character is a digit; its value is added to the correct-answer count
        char[] chars = perc.toCharArray();
        int totalCorrect = 0;
        for (char c : chars){
            totalCorrect = totalCorrect + (c - 48);
        }

        if (totalCorrect == 0){
            totalCorrectInLast200Questions = 0;
            percentage200 = 0;
            return;
        }

        Timber.d("Total correct: " + totalCorrect + " | Total Questions: " + chars.length);
        totalCorrectInLast200Questions = totalCorrect;
        // Float division then rounding: "1101" gives a sum of 3 over 4 characters, so 300 / 4 =
        // 75; "110" gives 200 / 3 = 66.67, which rounds to 67.
        percentage200 = Math.round(((float)totalCorrect * 100) / chars.length);

    }



}
