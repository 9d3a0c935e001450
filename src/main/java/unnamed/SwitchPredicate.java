/*
 * Returns the "warm_protect" flag from the "c_s_f" prefs, or true when it is unset.
 */
package unnamed;

public class SwitchPredicate implements Transformer<Void, Boolean> {
    @Override
    public Boolean apply(Void aVoid) {
        return PrefsUtil.getBooleanFrom("warm_protect", true, "c_s_f") ;
    }
}
