/*
 * Hosts the mission and vision fragment as the whole content of the About screen.
 */
package com.zennotix.Archanavidhyabhavan.JasonActivity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zennotix.Archanavidhyabhavan.Fragment.MIssonVisionActivity;

/**
 * The About tile's screen: the school's mission and vision.
 */
public class AboutusschoolaimActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation. After recreation the fragment manager restores the
        // fragment, and replacing it again would rebuild it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, MIssonVisionActivity.newInstance("", "")).commit();
        }
    }
}
