package unnamed;

import static org.junit.Assert.assertEquals;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad system's events go through the app's DeviceInfoProvider and Analytics to Umeng. */
@RunWith(RobolectricTestRunner.class)
public class AdHostEventsTest extends AppProcessTest {

    @Test
    public void adEventsReachUmeng() {
        MobclickAgent.eventCounts.clear();

        // the reporter the app's start installed, as RewardCloseListener reports a closed reward video
        AdSdkInitializer.Holder.instance.reporter.putValue("reward_video_close", "done");

        assertEquals(Integer.valueOf(1), MobclickAgent.eventCounts.get("reward_video_close_done"));
    }
}
