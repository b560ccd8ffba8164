/*
 * True/false question. parseJudgement and getResponse convert between the letters Y and N and the
 * codes 1 and 2, and checkResult grades response against answer.
 */
package com.iflytek.eclass.answer;

import java.util.ArrayList;

public class JudgeQuestion implements Question {

    /**
     * 0 unmarked, 1 right, 2 wrong.
     */
    public int result;
    /**
     * The student's choice and the key: 0 none, 1 true (Y), 2 false (N).
     */
    public int response;
    public int answer;

    /**
     * Only the first element is read, so ["N", "Y"] gives 2; a null list, an empty list or any
     * other first string gives 0.
     */
    public static int parseJudgement(ArrayList<String> answers) {
        if (answers != null && answers.size() > 0) {
            if (answers.get(0).equals("Y")) {
                return 1;
            } else if (answers.get(0).equals("N")) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public int getType() {
        return TYPE_JUDGE;
    }

    /**
     * Returns a verdict without storing it, and isCorrect reads result, so copy the verdict there
     * first. Example: response 1 and answer 2 give 2.
     */
    public int checkResult() {
        if ( response == 0 || answer == 0) {
            return 0;
        }
        return response == answer ? 1 : 2;
    }

    public ArrayList<String> getResponse() {
        ArrayList<String> result = new ArrayList<String>();
        if (response == 1) {
            result.add("Y");
        } else if (response == 2) {
            result.add("N");
        }
        return result;
    }

    public boolean isCorrect() {
        return result == 1;
    }

    public boolean isAnswered() {
        return response != 0;
    }
}
