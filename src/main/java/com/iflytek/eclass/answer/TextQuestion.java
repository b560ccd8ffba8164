/*
 * Short text question graded by exact string match; maxLength defaults to 4.
 */
package com.iflytek.eclass.answer;

import java.util.ArrayList;

public class TextQuestion extends BaseQuestion {

    public String userAnswer;
    public int maxLength = 4;
    public String correctAnswer;

    @Override
    public int getType() {
        return TYPE_SINGLE_CHOICE;
    }

    public ArrayList<String> getResponse() {
        ArrayList<String> result = new ArrayList<String>();
        result.add(userAnswer);
        return result;
    }
    
    /**
     * A null userAnswer throws inside the try, giving false; otherwise case and whitespace must
     * match exactly.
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
