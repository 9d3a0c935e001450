package unnamed;

/**
 * 条件判断的抽象类.
 */
public abstract class ConditionBase {

    /***
     * 判断该条件是否满足.
     * @return 满足返回true
     */
    public abstract boolean isEnabled();
}
