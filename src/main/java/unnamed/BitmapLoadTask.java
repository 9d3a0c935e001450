/*
 * Downloads an app icon by package name, decodes it to a Bitmap and stores it in the notifier's
 * icons map under the app id. Any exception from the download, decode or put is swallowed, so that
 * app's icon is simply not stored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;

public class BitmapLoadTask implements Runnable {
    
    public final AdInfo2 appInfo;
    public final DownloadNotifier cache;
    
    // 构造函数，初始化缓存和应用信息
    public BitmapLoadTask(DownloadNotifier cache, AdInfo2 appInfo) {
        this.cache = cache;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        // A null or empty package name skips the download, and nothing is put in the map.
        try {
            // 检查应用包名是否不为空
            if (!TextUtils.isEmpty(this.appInfo.packageName)) {
                // 下载图片数据
                byte[] data = AppUtils.download(this.cache.context, this.appInfo.packageName);
                
                // 将下载的字节数据解码为Bitmap
                Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(data));

                // 将解码后的图片放入缓存中，使用应用ID作为键
                this.cache.icons.put(this.appInfo.id, bitmap);
            }
        } catch (Exception e) {
            // 捕获异常但不做处理
        }
    }
}
