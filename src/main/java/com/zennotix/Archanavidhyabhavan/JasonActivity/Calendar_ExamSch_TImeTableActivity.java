/*
 * Hosts the timetable fragment as the whole content of the Calendar screen.
 */
package com.zennotix.Archanavidhyabhavan.JasonActivity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zennotix.Archanavidhyabhavan.Fragment.TimeTableActivity;

/**
 * The Calendar tile's screen: the timetable list.
 */
public class Calendar_ExamSch_TImeTableActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when restoring state, because the fragment manager brings back the existing
        // fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, TimeTableActivity.newInstance("", "")).commit();
        }
    }
}
