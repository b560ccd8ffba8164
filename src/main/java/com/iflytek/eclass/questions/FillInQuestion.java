package com.iflytek.eclass.questions;

import java.util.ArrayList;

// 填空题
public class FillInQuestion extends BaseQuestion {

    public String correctAnswer;
    public String studentAnswer;

    public FillInQuestion() {
        type = 3;
    }

    /**
     * One entry, the text entered (null when nothing was entered).
     */
    public ArrayList<String> getResponse() {
        ArrayList<String> response = new ArrayList<String>();
        response.add(studentAnswer);
        return response;
    }

    public boolean isCorrect() {
        return studentAnswer != null && studentAnswer.equals(correctAnswer);
    }
}
