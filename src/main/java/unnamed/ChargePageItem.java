/*
 * Condition that holds when the router's charge page switch equals the expected value given at
 * construction; it is reported under "charge_page_on".
 */
package unnamed;

/**
 * 充电页面开关条件
 * <br>
 */
public class ChargePageItem extends ConditionalItem<Boolean> {

    public ChargePageItem(Boolean expected) {
        super(expected);
    }

    @Override
    public boolean isEnabled() {
        return PostAdRouter.PostAdRouterHolder.INSTANCE.get().isChargePageOn() == value;
    }

    @Override
    public String getKey() {
        return "charge_page_on";
    }
}
