package com.iflytek.eclass.answer;

import java.util.ArrayList;

public class JudgeQuestion implements Question {

    public int marked;
    public int answer;
    public int correctAnswer;

    /**
     * Only the first entry is read. Y gives 1, N gives 2, and null, empty or anything else gives
     * 0.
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
     * 0 when either side is unset, 1 on a match, 2 otherwise.
     */
    public int checkAnswer() {
        if ( answer == 0 || correctAnswer == 0) {
            return 0;
        }
        return answer == correctAnswer ? 1 : 2;
    }

    /**
     * Reverse of parseJudgement. An unset answer gives an empty list.
     */
    public ArrayList<String> toAnswerList() {
        ArrayList<String> result = new ArrayList<String>();
        if (answer == 1) {
            result.add("Y");
        } else if (answer == 2) {
            result.add("N");
        }
        return result;
    }

    public boolean isMarked() {
        return marked == 1;
    }

    public boolean isAnswered() {
        return answer != 0;
    }
}
