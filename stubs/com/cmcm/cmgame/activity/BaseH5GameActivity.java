// Stand-in for the CM game SDK (not served): the screen that hosts an H5 game.
package com.cmcm.cmgame.activity;

import android.app.Activity;

public class BaseH5GameActivity extends Activity {
}
