package unnamed;

/**
 * Look of the deep clean page: title bar colour, text colour, back icon, logo and the text of the
 * optimize button (resource ids).
 */
public class DeepClearConfig {
    public final int colorTitle;
    public final int optimizeText;
    public final int textColor;
    public final int iconBack;
    public final int logoImgId;

    public DeepClearConfig(DeepClearConfigBuilder builder) {
        colorTitle = builder.colorTitle;
        optimizeText = builder.optimizeText;
        textColor = builder.textColor;
        iconBack = builder.iconBack;
        logoImgId = builder.logoImgId;
    }

    public static class DeepClearConfigBuilder {
        public int colorTitle;
        public int optimizeText;
        public int textColor;
        public int iconBack;
        public int logoImgId;
    }
}
