/*
 * Keeps a question's picks and its key as two parallel lists of six flags, one per letter.
 * toBooleans turns a list of letters into flags, getResponse turns selected back into letters, and
 * checkResult compares the lists slot by slot. checkResult does not store its verdict, and
 * isCorrect reads result, so isCorrect reflects a check only after the caller copies the verdict
 * into result.
 */
package com.iflytek.eclass.answer;

import java.util.ArrayList;
import java.util.List;

/**
 * Same six slots, A to F, as SingleChoice, but any number of letters may be set. The constructor
 * fills selected and answers with one false flag per letter.
 */
public class MultipleChoice implements Question {

    private static final String[] OPTIONS = {"A", "B", "C", "D", "E", "F"};
    public int optionCount = 4;
    public int result = 0;
    public ArrayList<Boolean> selected = new ArrayList<Boolean>(OPTIONS.length);
    public ArrayList<Boolean> answers = new ArrayList<Boolean>(OPTIONS.length);

    /**
     * Unknown or lowercase letters are ignored and repeats do no harm: ["C", "A", "x"] gives
     * [true, false, true, false, false, false]. A null or empty list gives six false flags.
     */
    public static ArrayList<Boolean> toBooleans(List<String> options) {
        ArrayList<Boolean> result = new ArrayList<Boolean>();
        for (int i = 0; i < OPTIONS.length; i++) {
            boolean selected = false;
            if (options != null && options.size() > 0) {
                for (int j = 0; j < options.size(); j++) {
                    if (OPTIONS[i].equals(options.get(j))) {
                        selected = true;
                        break;
                    }
                }
            }
            result.add(selected);
        }
        return result;
    }

    public MultipleChoice()
    {
        for (int i = 0; i < OPTIONS.length; i++) {
            this.selected.add(false);
            this.answers.add(false);
        }
    }

    @Override
    public int getType() {
        return TYPE_MULTIPLE_CHOICE;
    }

    /**
     * Adds the letter of each true key slot after the fixed prefix, so a key of A and C gives the
     * prefix followed by "AC".
     */
    public String getCorrectText() {
        String text = "正确答案：";
        for (int i = 0; i < this.answers.size(); i++) {
            text += this.answers.get(i) ? OPTIONS[i] : "";
        }
        return text;
    }

    public ArrayList<String> getResponse() {
        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < this.selected.size(); i++) {
            if (this.selected.get(i)) {
                result.add(OPTIONS[i]);
            }
        }
        return result;
    }

    /**
     * Any slot that differs gives 2; with a key of A and C and only A selected, the check fails at
     * C. If either list does not hold exactly six flags, nothing is compared and 1 is returned.
     */
    public int checkResult() {
        if (selected.size() == OPTIONS.length && answers.size() == OPTIONS.length) {
            for (int i = 0; i < this.selected.size(); i++) {
                if (this.selected.get(i) != this.answers.get(i)) {
                    return 2;
                }
            }
        }
        return 1;
    }

    /**
     * Returns true as soon as one flag is set; if none is set, including when the list is empty,
     * it returns false.
     */
    public boolean isAnswered() {
        boolean hasSelected = false;
        for (int i = 0; i < this.selected.size(); i++) {
            if (this.selected.get(i)) {
                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    public boolean isCorrect() {
        return result == 1;
    }
}
