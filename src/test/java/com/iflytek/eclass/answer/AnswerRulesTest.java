/*
 * Checks two rules without Robolectric. SingleChoice.checkResult compares the selected letters
 * with the answer letters and gives 1 for a match and 2 for a mismatch. DateUtil.beyondCurrTime
 * accepts a "yyyy-MM-dd HH:mm" time only when it lies after now, and rejects text it cannot parse.
 */
package com.iflytek.eclass.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.eclass.utilities.DateUtil;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import org.junit.Test;

/** The rules an answer card and a homework deadline rest on. */
public class AnswerRulesTest {

    @Test
    public void singleChoiceIsRightOnlyWhenTheSelectionMatches() {
        SingleChoice q = new SingleChoice();
        q.answers = SingleChoice.toBooleans(Arrays.asList("C"));
        q.selected = SingleChoice.toBooleans(Arrays.asList("C"));
        assertEquals(1, q.checkResult());
        q.selected = SingleChoice.toBooleans(Arrays.asList("B"));
        assertEquals(2, q.checkResult());
        assertEquals("正确答案：C", q.getCorrectText());
    }

    @Test
    public void deadlineMustLieAfterNow() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // One hour either side of now keeps both cases clear of the seconds the minute-only format
        // drops.
        assertTrue(DateUtil.beyondCurrTime(f.format(System.currentTimeMillis() + 3600000L)));
        assertFalse(DateUtil.beyondCurrTime(f.format(System.currentTimeMillis() - 3600000L)));
        assertFalse(DateUtil.beyondCurrTime("not a date"));
    }
}
