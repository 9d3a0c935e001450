package unnamed;

@fg1(
        c = "com.talrobex.newad.NewAdSystem",
        f = "NewAdSystem.kt",
        l = {92, 97},
        m = "preload$load"
)
public final class PreloadContinuation extends dg1 {
    public Object adSystem;
    public Object result;
    public int label;

    public PreloadContinuation(tf1<? super PreloadContinuation> completion) {
        super((tf1)completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label, then re-enters preloadCoolingAds with this object and its
        // stored result.
        this.label |= Integer.MIN_VALUE;
        return NewAdSystem.preloadCoolingAds(null, this);
    }
}
