package com.zennotix.Archanavidhyabhavan.Fragment;

import android.app.Activity;

/**
 * A tile's screen. It has no content yet: it opens with its title.
 */
public class InfrastructureActivity extends Activity {
}
