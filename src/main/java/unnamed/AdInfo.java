package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What an ad promotes, as far as it can be read from the SDK's ad object: how it is operated
 * (direct_download, h5, mini_program), the app name or the landing page. Reported with
 * AdPlatformStatEvent. classNames records the SDK classes walked to find it.
 */
public class AdInfo {
    public final int interactionType;
    public String operateType = "";
    public String appName = "";
    public String h5Url = "";
    public String h5Desc = "";
    public final List<String> classNames = new ArrayList<>();

    public AdInfo(int interactionType) {
        this.interactionType = interactionType;
    }

    public void addClassName(String className) {
        classNames.add(className);
    }

    @Override
    public String toString() {
        return "AdInfo(interaction=" + interactionType + ", operate=" + operateType + ", app=" + appName
                + ", url=" + h5Url + ", desc=" + h5Desc + ", classes=" + classNames + ")";
    }
}
