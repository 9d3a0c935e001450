/*
 * Static slot for one shared player instance; both fields are public and mutable.
 */
package unnamed;

import com.lx.sdk.mdi.p.LXMediaPlayer;

public class PlayerHolder {

    public LXMediaPlayer player;

    public static PlayerHolder instance;

}
