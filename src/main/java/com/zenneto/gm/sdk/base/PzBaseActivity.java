package com.zenneto.gm.sdk.base;

import android.app.Activity;

/**
 * Base class of the SDK's screens.
 */
public class PzBaseActivity extends Activity {
}
