package com.torsato.android;

import android.app.Activity;

/**
 * The Activity that the app's own screens build on.
 */
public class BaseActivity extends Activity {
}
