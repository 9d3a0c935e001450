/*
 * Holds one ad creative as plain public fields that callers fill and read directly, with nested
 * image and brand records; every nested type is Serializable so the whole object graph can go
 * through Java serialization.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

// 广告素材类
public class AdMaterial implements Serializable {
    private static final long serialVersionUID = -4516997469709494261L;

    public String title;
    public String desc;
    public String packageName;
    public Brand brand;
    public String imageUrl;
    public String landingUrl;
    public String deepLink;
    public String clickUrl;
    public List<MaterialImage> images;
    public List<String> tags;

    // 图片类型
    public static class MaterialImage implements Serializable {
        public int width;

        // url封装结构体
        public ImageLink link;

        public String altText;

        public static class ImageLink implements Serializable {
            public String url;
        }
    }

    // 品牌结构
    public static class Brand implements Serializable {
        public String name;
    }

    /**
     * Per-creative interaction flags, false until other code sets them; they are serialized along
     * with the content fields.
     */
    public boolean clicked = false;

    public boolean shown = false;

    public boolean closed = false;
}
