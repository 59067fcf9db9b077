/*
 * Launcher activity whose only job is to place the home fragment over the whole window.
 */
package com.zennotix.Archanavidhyabhavan;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zennotix.Archanavidhyabhavan.Fragment.HomeFragment;

/**
 * Launcher: shows the home screen.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the restored home fragment is kept rather than replaced.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HomeFragment()).commit();
        }
    }
}
