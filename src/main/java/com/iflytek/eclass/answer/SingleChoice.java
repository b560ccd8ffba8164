/*
 * Keeps a question's pick and its key as two parallel lists of six flags. toBooleans turns letters
 * into flags, getResponse turns the picks back into letters, and checkResult compares the lists
 * slot by slot. The verdict is not stored, so isCorrect, which reads result, reflects a check only
 * after the caller copies the verdict into result.
 */
package com.iflytek.eclass.answer;

import java.util.ArrayList;
import java.util.List;

/**
 * Six answer slots, A to F, for a single-choice question. The constructor fills selected and
 * answers with one false flag per letter.
 */
public class SingleChoice implements Question {

    private static final String[] OPTIONS = {"A", "B", "C", "D", "E", "F"};
    public int optionCount = 4;
    public int result = 0;
    public ArrayList<Boolean> selected = new ArrayList<Boolean>(OPTIONS.length);
    public ArrayList<Boolean> answers = new ArrayList<Boolean>(OPTIONS.length);

    /**
     * Letters outside A to F, lowercase included, are ignored: ["B"] gives [false, true, false,
     * false, false, false]. A null or empty list gives six false flags.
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

    public SingleChoice()
    {
        for (int i = 0; i < OPTIONS.length; i++) {
            this.selected.add(false);
            this.answers.add(false);
        }
    }

    @Override
    public int getType() {
        return TYPE_SINGLE_CHOICE;
    }

    /**
     * Adds the letter of each true key slot after the fixed prefix; a key of B gives the prefix
     * followed by "B".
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
     * The whole flag pattern must match, so with key B and C selected the loop differs at B and
     * returns 2. If either list does not hold exactly six flags, nothing is compared and the
     * result is 1.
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

    public boolean isCorrect() {
        return result == 1;
    }

    /**
     * Answered once any flag is set; it stops at the first true slot.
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
}
