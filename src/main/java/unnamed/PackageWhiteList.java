/*
 * String list filled at construction with the OnePixelActivity class name followed by six
 * package-name strings, in that order.
 */
package unnamed;

import com.talrobex.watchdog.keepalive.OnePixelActivity;

import java.util.ArrayList;

public class PackageWhiteList extends ArrayList<String> {
    public PackageWhiteList(AppHelper.EmptyCallbackImpl callback) {

        add(OnePixelActivity.class.getName());
        add("com.bytedance");
        add("com.qq");
        add("com.ksad");
        add("com.kwad");
        add("com.kwai");
        add("com.tencent");
    }

}
