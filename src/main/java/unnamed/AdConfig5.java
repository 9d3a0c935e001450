package unnamed;

import com.talrobex.battery.business.ad.config.MotionGeneralAdImpl;

/**
 * Config of the general (pop) ads: which page-side implementation the pop pages use.
 */
public final class AdConfig5 {

    public static final class Holder {
        public static final AdConfig5 INSTANCE = new AdConfig5();
    }

    /** Makes the page-side implementation of one pop page. */
    public interface Provider {
        GeneralAdImpl getGeneralAdImpl();
    }

    private final Provider provider = MotionGeneralAdImpl::new;

    public Provider getProvider() {
        return provider;
    }
}
