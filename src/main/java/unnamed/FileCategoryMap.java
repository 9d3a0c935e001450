package unnamed;

import java.util.HashMap;

/**
 * File category by upper-case extension, as FileTypeIconHelper draws them: 0 picture, 1 music,
 * 2 video, 3 APK, 4 document, 6 archive.
 */
public class FileCategoryMap {
    public static final HashMap<String, Integer> extensionToCategory = new HashMap<>();

    static {
        for (String ext : new String[]{"JPG", "JPEG", "PNG", "GIF", "BMP", "WEBP", "HEIC"}) {
            extensionToCategory.put(ext, 0);
        }
        for (String ext : new String[]{"MP3", "WAV", "AAC", "AMR", "FLAC", "OGG", "M4A", "SILK"}) {
            extensionToCategory.put(ext, 1);
        }
        for (String ext : new String[]{"MP4", "3GP", "AVI", "MKV", "MOV", "WMV", "FLV", "RMVB"}) {
            extensionToCategory.put(ext, 2);
        }
        extensionToCategory.put("APK", 3);
        for (String ext : new String[]{"TXT", "DOC", "DOCX", "XLS", "XLSX", "PPT", "PPTX", "PDF"}) {
            extensionToCategory.put(ext, 4);
        }
        for (String ext : new String[]{"ZIP", "RAR", "7Z", "TAR", "GZ"}) {
            extensionToCategory.put(ext, 6);
        }
    }
}
