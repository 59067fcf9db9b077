package com.zennotix.Archanavidhyabhavan.Studentlogin.Activity;

import android.app.Activity;

/**
 * A tile's screen. It has no content yet: it opens with its title.
 */
public class LoginMainActivity extends Activity {
}
