package com.zennotix.Archanavidhyabhavan.JasonActivity;

import android.app.Activity;

/**
 * A tile's screen. It has no content yet: it opens with its title.
 */
public class Calendar_ExamSch_TImeTableActivity extends Activity {
}
