package unnamed;

/**
 * AdInfo of a GDT ad, which also names the class the information came from.
 */
public class ApkInfo extends AdInfo {
    public String source = "";

    public ApkInfo(int interactionType) {
        super(interactionType);
    }

    @Override
    public String toString() {
        return super.toString() + " source=" + source;
    }
}
