/*
 * Accepts any file whose name ends in "apk". The match is case-sensitive and needs no dot, so
 * "x.APK" is rejected and "myapk" is accepted.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public class ApkFileFilter implements FileFilter {

    public ApkFileFilter(AdSdkManager2 adSdkManager2) {

    }

    @Override // java.io.FileFilter
    public boolean accept(File file) {
        return file.getName().endsWith("apk");
    }
}
