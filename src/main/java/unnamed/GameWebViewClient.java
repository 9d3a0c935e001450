/*
 * WebView client with only default behaviour. Its constructor takes the game activity and a
 * first-packet manager but stores neither.
 */
package unnamed;

import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.utils.FirstPacketManager;
import com.tencent.smtt.sdk.WebViewClient;

public class GameWebViewClient extends WebViewClient {

    public GameWebViewClient(BaseH5GameActivity game, FirstPacketManager firstPacketManager) {
    }

}
