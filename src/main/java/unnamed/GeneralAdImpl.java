package unnamed;

/**
 * The page side of a general (pop) ad, made by GeneralAdConfig's provider for each pop page.
 */
public abstract class GeneralAdImpl {

    /** The pop moves on (the user or the auto-next timer): the page may close. */
    public abstract void next();
}
