package com.zennotix.Archanavidhyabhavan.StaticActivity;

import android.app.Activity;

/**
 * A tile's screen. It has no content yet: it opens with its title.
 */
public class ContectUsActivity extends Activity {
}
