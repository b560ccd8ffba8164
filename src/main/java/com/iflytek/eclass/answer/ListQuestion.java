/*
 * Multiple-answer question whose student answers and key are string lists, graded as sets whatever
 * their order.
 */
package com.iflytek.eclass.answer;

import com.iflytek.utilities.NetworkUtil;

import java.util.ArrayList;

// 多选题
public class ListQuestion extends BaseQuestion {

    public int maxCount = 4;
    public ArrayList<String> userAnswers;// 用户输入
    public ArrayList<String> correctAnswers;//标准答案

    @Override
    public int getType() {
        return TYPE_MULTIPLE_CHOICE;
    }

    public ArrayList<String> getResponse() {
        return userAnswers;
    }

    /**
     * Correct only when both lists are the same size and each one holds every item of the other.
     * For example, user [B, A] against key [A, B] is correct, but [A, A] against [A, B] fails at i
     * = 1 because B is missing.
     */
    public boolean isCorrect() {
        boolean correct = false;
        if(!NetworkUtil.isEmpty(userAnswers) && !NetworkUtil.isEmpty(correctAnswers) && userAnswers.size() == correctAnswers.size()) {
            for(int i = 0; i < userAnswers.size() ; i++){
                correct = correctAnswers.contains(userAnswers.get(i)) && userAnswers.contains(correctAnswers.get(i));
                if(!correct){
                    break;
                }
            }
        }
        return correct;
    }
}
