/*
 * Fill-in question whose single answer string is compared exactly with the key.
 */
package com.iflytek.eclass.answer;

import java.util.ArrayList;

public class BlankQuestion extends BaseQuestion {

    public String userAnswer;
    public String correctAnswer;

    @Override
    public int getType() {
        return TYPE_JUDGE;
    }

    public ArrayList<String> getResponse() {
        ArrayList<String> result = new ArrayList<String>();
        result.add(userAnswer);
        return result;
    }
    
    
    /**
     * String.equals is exact and case-sensitive. A null userAnswer throws inside the try, so the
     * result is false.
     */
    public boolean isCorrect() {
        boolean correct = false;
        try {
            correct = userAnswer.equals(correctAnswer);
        }catch (Exception e) {
        }
        return correct;
    }
}
