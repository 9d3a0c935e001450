package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrobex.function.mm.trigger.ScreenStatusReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Lock screen trigger. Each show method rebuilds popConditions from scratch, then schedules.
 */
public class LockScreenPage extends BaseTrigger implements ScreenStatusReceiver.ScreenListener {
    public String source;

    public LockScreenPage(@Nullable JSONObject config) {
        super(config);
    }

    @Override
    public void onScreenOn(String source) {
        // Kept for onPauseAd, which passes it to the router.
        this.source = source;
        popConditions.clear();
        popConditions.add(new NoNetworkCondition(Boolean.TRUE));
        popConditions.add(new TimeIntervalCondition(intervalMillis));
        PostAdRouter adRouterHolder = PostAdRouter.PostAdRouterHolder.INSTANCE.get();
        // The ad availability condition is added only when the router does not block this slot.
        if (!adRouterHolder.isBlocked(getSlotId())) {
            popConditions.add(new AdAvailabilityTask(true, adRouterHolder.getCurrentAdId(), ""));
        }

        popConditions.add(new LockPageNeedShowCondition(true));
        popConditions.add(new LockPageShowingCondition(false));
        popConditions.add(new FooterItem(false));


        // Charge page toggle: ChainedCondition(true, ...) is enabled when either child is, and its
        // key then comes from that child, else charge_page_on.
        List<ConditionalItem<?>> chargePageItemChildren = new ArrayList<ConditionalItem<?>>();
        chargePageItemChildren.add(new ToggleItem(false));
        chargePageItemChildren.add(new ChargePageItem(false));
        ChainedCondition chargePageItem = new ChainedCondition(true, chargePageItemChildren, "charge_page_on");
        popConditions.add(chargePageItem);
        this.schedule();
    }

    /**
     * Like the home page, but with ProgressItem in place of LockPageShowingCondition.
     */
    @Override
    public void onScreenOff(String source) {
        this.source = source;
        popConditions.clear();
        popConditions.add(new NoNetworkCondition(Boolean.TRUE));
        popConditions.add(new TimeIntervalCondition(intervalMillis));
        PostAdRouter adRouterHolder = PostAdRouter.PostAdRouterHolder.INSTANCE.get();
        if (!adRouterHolder.isBlocked(getSlotId())) {
            popConditions.add(new AdAvailabilityTask(true, adRouterHolder.getCurrentAdId(), ""));
        }

        popConditions.add(new LockPageNeedShowCondition(true));
        popConditions.add(new ProgressItem(false));
        popConditions.add(new FooterItem(false));

        List<ConditionalItem<?>> chargePageItemChildren = new ArrayList<ConditionalItem<?>>();
        chargePageItemChildren.add(new ToggleItem(false));
        chargePageItemChildren.add(new ChargePageItem(false));
        ChainedCondition v2 = new ChainedCondition(true, chargePageItemChildren, "charge_page_on");
        popConditions.add(v2);
        this.schedule();
    }

    /**
     * The discharge page also starts with AlreadyShownLockCondition and uses ProgressItem.
     */
    @Override
    public void onUserPresent(String source) {
        this.source = source;
        popConditions.clear();
        popConditions.add(new AlreadyShownLockCondition(false));
        popConditions.add(new NoNetworkCondition(Boolean.TRUE));
        popConditions.add(new TimeIntervalCondition(intervalMillis));
        PostAdRouter adRouterHolder = PostAdRouter.PostAdRouterHolder.INSTANCE.get();
        if (!adRouterHolder.isBlocked(getSlotId())) {
            popConditions.add(new AdAvailabilityTask(true, adRouterHolder.getCurrentAdId(), ""));
        }

        popConditions.add(new LockPageNeedShowCondition(true));
        popConditions.add(new ProgressItem(false));
        popConditions.add(new FooterItem(false));

        List<ConditionalItem<?>> chargePageItemChildren = new ArrayList<ConditionalItem<?>>();
        chargePageItemChildren.add(new ToggleItem(false));
        chargePageItemChildren.add(new ChargePageItem(false));
        ChainedCondition chargePageItem = new ChainedCondition(true, chargePageItemChildren, "charge_page_on");
        popConditions.add(chargePageItem);
        this.schedule();
    }

    @Override
    public void prepare() {
        // prepare unregisters from ScreenStatusReceiver; load registers again.
        ScreenStatusReceiver.removeListener(this);
    }

    @Override
    public void load() {
        ScreenStatusReceiver.addListener(this);
    }

    @Override
    public void release() {

    }

    @Override
    public void refresh() {
    }

    @Override
    public boolean isExpired() {
        // Never expires.
        return false;
    }

    @Override
    public String getSlotId() {
        return "lock_screen_key";
    }

    @Override
    public String getPosId() {
        PostAdRouter adRouterHolder = PostAdRouter.PostAdRouterHolder.INSTANCE.get();
        // The pos id follows the router's current ad id.
        return adRouterHolder.getCurrentAdId();
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void parseConfig(@NonNull JSONObject config) {

    }

    @Override
    public void onBeforeLoad() {
        ((EventSinkImpl) EventSinkHolder.sink).onEvent("hierarchy", "try_sourcelock");
    }

    @Override
    public void onPostAdReady(AdData data) {
        ((EventSinkImpl) EventSinkHolder.sink).onEvent("hierarchy", String.format(Locale.getDefault(), "%s_%s_suc_sourcelock", data.adPos, AdSourceUtils.getSourceName(data.sdkType)));
    }

    @Override
    public void onPauseAd() {
        // Reports the try-show event before asking the router to show, tagged with the source from
        // the last show call; it is null if none has run.
        GeneralAdUtilsKt.reportAdEvent(getSlotId(), "page_try_show");
        PostAdRouter adRouterHolder = PostAdRouter.PostAdRouterHolder.INSTANCE.get();
        adRouterHolder.tryShow(source);
    }
}
