package com.iflytek.eclass.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.iflytek.eclass.AppDriver;
import com.iflytek.eclass.views.HomepageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-10: start, account and session. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void teacherLogsInAndGetsTheHomeScreen() {
        AppDriver app = new AppDriver();
        Activity home = app.login("teacher", "123456");
        assertTrue(app.describe() + " toast " + AppDriver.toast(), home instanceof HomepageView);
    }

    @Test
    public void parentLogsInAndGetsTheHomeScreen() {
        AppDriver app = new AppDriver();
        Activity home = app.login("parent", "123456");
        assertTrue(app.describe() + " toast " + AppDriver.toast(), home instanceof HomepageView);
    }
}
