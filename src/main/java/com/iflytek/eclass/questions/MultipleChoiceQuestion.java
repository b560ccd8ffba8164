package com.iflytek.eclass.questions;

import java.util.ArrayList;

// 多选题
public class MultipleChoiceQuestion extends BaseQuestion {

    public int optionCount = 4;
    /**
     * 选项字母, e.g. ["B", "C"]
     */
    public ArrayList<String> correctAnswer = new ArrayList<String>();
    public ArrayList<String> studentAnswer = new ArrayList<String>();

    public MultipleChoiceQuestion() {
        type = 2;
    }

    public ArrayList<String> getResponse() {
        return studentAnswer;
    }

    /**
     * Right when the same letters are chosen, in any order.
     */
    public boolean isCorrect() {
        return studentAnswer != null && correctAnswer != null && !studentAnswer.isEmpty()
                && studentAnswer.size() == correctAnswer.size() && studentAnswer.containsAll(correctAnswer);
    }
}
