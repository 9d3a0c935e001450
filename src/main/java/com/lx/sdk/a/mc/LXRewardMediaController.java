package com.lx.sdk.a.mc;

import android.content.Context;

/**
 * The reward page's video controller. LXMediaController already binds every view of lx_vd_p_ctr and
 * answers each call LXMediaPlayer makes (state changes, progress, reset, screen mode); this is the
 * class the page creates from it.
 */
public class LXRewardMediaController extends LXMediaController {
	public LXRewardMediaController(Context context) {
		super(context);
	}
}
