package unnamed;

import com.power.leidiandianchiyouhua.AppProcessTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrobex.ad.cache.AdTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Splash-time background caching of the new ad system. The styles of
 * background_request_config load in the background, the loaded ad lands in AdTypeCache, and the run
 * is counted in Room (ad_count "type_of_splash_load"); a shown ad is counted per position and day.
 * The start's config load starts the cache-check timer, whose run tops up the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAdSystemCacheTest extends AppProcessTest {
    @Before
    public void setUp() {
        AdTestSupport.init();
    }

    @Test
    public void splashCachingFillsTheCacheAndCountsTheRun() throws Exception {
        String rules = new JSONObject()
                .put("cache_config", new JSONObject().put("max_cache_ad_count", 3))
                .put("background_request_config", new JSONObject()
                        .put("splash_max_load_count", 2)
                        .put("ad_types", new JSONObject().put("feed", 1))
                        .put("secondary_mode", new JSONObject().put("feed", "all")))
                .toString();
        AdTestSupport.storeModules(AdTestSupport.ids("feed", 2, 30, "gdt-feed-cache"), rules, null);

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new SplashCacheCoroutine("splash_load").invokeSuspend(cont));

        assertTrue(AdTestSupport.waitFor(() -> AdTypeCache.INSTANCE.getCacheList("feed").size() == 1));
        AdData cached = AdTypeCache.INSTANCE.getCacheList("feed").get(0);
        assertEquals(2, cached.sdkType);
        assertEquals(30, cached.cpm);
        assertTrue(AdTestSupport.waitFor(() -> {
            AdCountEntity row = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> AdDbManager.INSTANCE.getDatabase().adDao().getAdCountByType("type_of_splash_load", cont));
            return row != null && row.getCount() == 1;
        }));
    }

    @Test
    public void aShownAdIsCountedForItsPositionToday() throws Exception {
        AdTestSupport.storeModules(null, null, new JSONObject().put("lock_screen_banner", new JSONObject()
                .put("max_show_count", 1).put("load_policy", new JSONArray().put(new JSONObject().put("type", "feed").put("weight", 1)))).toString());
        AdData shown = new ExpressAdWrapper(new AdLoader(AdDbManager.application, 2, "feed", "lock_screen_banner", "normal", "id", true));

        new AdShowRecorder(NewAdSystem.scope, shown).onAdShow();

        AdPosData pos = NewAdConfigs.module3Config.resolve("lock_screen_banner");
        assertTrue(AdTestSupport.waitFor(() -> !(Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> pos.checkDayMaxShowCount("t", cont))));
    }

    @Test
    public void configLoadStartsTheCacheTimerWhoseRunTopsUpTheCache() throws Exception {
        long timers = timerThreads();
        String rules = new JSONObject()
                .put("cache_config", new JSONObject().put("max_cache_ad_count", 3))
                .put("background_request_config", new JSONObject().put("daily_cache_count", 2)
                        .put("min_cpm", new JSONObject().put("feed", 100))
                        .put("primary_mode", new JSONObject().put("feed", "all")))
                .toString();
        // InitialConfigLoader, as the app's start runs it
        AdTestSupport.storeModules(AdTestSupport.ids("feed", 2, 30, "gdt-feed-next"), rules, null);
        assertTrue(AdTestSupport.waitFor(() -> timerThreads() > timers));

        new CacheCheckTask().run();

        assertTrue(AdTestSupport.waitFor(() -> AdTypeCache.INSTANCE.getCacheList("feed").size() == 1));
        assertEquals(30, AdTypeCache.INSTANCE.getCacheList("feed").get(0).cpm);
    }

    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }
}
