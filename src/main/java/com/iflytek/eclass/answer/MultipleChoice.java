package com.iflytek.eclass.answer;

import java.util.ArrayList;
import java.util.List;

/**
 * Same six slots, A to F, as SingleChoice, but any number of letters may be set. The constructor
 * fills selected and correct with one false flag per letter.
 */
public class MultipleChoice implements Question {

    private static final String[] OPTIONS = {"A", "B", "C", "D", "E", "F"};
    public int optionCount = 4;
    public int flag = 0;
    public ArrayList<Boolean> selected = new ArrayList<Boolean>(OPTIONS.length);
    public ArrayList<Boolean> correct = new ArrayList<Boolean>(OPTIONS.length);

    /**
     * Duplicated letters still set one flag. Null or empty input gives six false flags. Example:
     * ["A", "C", "C"] gives true, false, true, false, false, false.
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
            this.correct.add(false);
        }
    }

    @Override
    public int getType() {
        return TYPE_MULTIPLE_CHOICE;
    }

    public String getCorrectText() {
        String text = "正确答案：";
        for (int i = 0; i < this.correct.size(); i++) {
            // Correct letters run together in slot order, e.g. A and D give the prefix followed by
            // AD.
            text += this.correct.get(i) ? OPTIONS[i] : "";
        }
        return text;
    }

    public ArrayList<String> getSelectedOptions() {
        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < this.selected.size(); i++) {
            if (this.selected.get(i)) {
                result.add(OPTIONS[i]);
            }
        }
        return result;
    }

    /**
     * Every slot must agree for 1. The first differing slot returns 2. Lists not exactly six long
     * skip the check and give 1.
     */
    public int checkAnswer() {
        if (selected.size() == OPTIONS.length && correct.size() == OPTIONS.length) {
            for (int i = 0; i < this.selected.size(); i++) {
                if (this.selected.get(i) != this.correct.get(i)) {
                    return 2;
                }
            }
        }
        return 1;
    }

    public boolean hasSelection() {
        boolean hasSelected = false;
        for (int i = 0; i < this.selected.size(); i++) {
            if (this.selected.get(i)) {
                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    public boolean isFlagged() {
        return flag == 1;
    }
}
