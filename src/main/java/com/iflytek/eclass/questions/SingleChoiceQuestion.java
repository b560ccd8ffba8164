package com.iflytek.eclass.questions;

import android.text.TextUtils;

import java.util.ArrayList;

// 单选题
public class SingleChoiceQuestion extends BaseQuestion {

    public int optionCount = 4;
    /**
     * 选项字母, e.g. "A"
     */
    public String correctAnswer;
    public String studentAnswer;

    public SingleChoiceQuestion() {
        type = 1;
    }

    /**
     * The chosen letter, or an empty list when nothing is chosen.
     */
    public ArrayList<String> getResponse() {
        ArrayList<String> response = new ArrayList<String>();
        if (!TextUtils.isEmpty(studentAnswer)) {
            response.add(studentAnswer);
        }
        return response;
    }

    public boolean isCorrect() {
        return !TextUtils.isEmpty(studentAnswer) && studentAnswer.equals(correctAnswer);
    }
}
