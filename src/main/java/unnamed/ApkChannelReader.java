/*
 * Fills the static channelInfo array with three strings read from the installed APK. It first
 * parses the APK signing block through ApkSigningBlockUtil and decodes the values stored under
 * three fixed IDs as UTF-8. When the first two values come out empty, it reads a length-prefixed
 * UTF-8 comment, marked by ZipCommentUtil.MAGIC at the very end of the file, into slot 0. Finally
 * slot 2 is trimmed by two characters at each end. Read errors are caught and logged or ignored,
 * so earlier values stay in place.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * 读取APK文件中写入的渠道信息.
 */
public class ApkChannelReader {

    public static volatile boolean  initialized = false;
    /**
     * Results of loadChannelInfo, indexed in the same order as the ID array there; it starts as
     * three nulls and is replaced or patched in place on each load.
     */
    public static    String[]       channelInfo = new String[3];

    public static void loadChannelInfo(Context ctx) {
        // APK签名块中三个信息字段的ID
        int[] ids = {0x99666666, 0x71777777, 0x71777778};

        String sourceDir = null;
        try {
            ApplicationInfo app = ctx.getApplicationInfo();
            if (app != null) {
                sourceDir = app.sourceDir;
            }
        } catch (Throwable ignored) {
        }

        if (TextUtils.isEmpty(sourceDir)) {
            channelInfo = new String[]{"", "", ""};
        }

        // apk文件
        File apkFile = new File(sourceDir);

        // Stays null when the signing block is absent or reading fails, which skips the decoding
        // below and keeps channelInfo's previous contents.
        Map<Integer, ByteBuffer> zipData = null;
        try {
            RandomAccessFile raf = null;
            FileChannel archive = null;
            try {
                raf = new RandomAccessFile(apkFile, "r");
                archive = raf.getChannel();
                // 读取APK签名块中的ID-值对
                zipData = ApkSigningBlockUtil.findIdValues(
                        (ByteBuffer) ApkSigningBlockUtil.findApkSigningBlock(archive).first);
            } catch (IOException ignored) {
            } finally {
                // The channel is closed before the RandomAccessFile it came from, and each close
                // swallows its own IOException so the second close still runs.
                if (archive != null) {
                    try {
                        archive.close();
                    } catch (IOException ignored) {
                    }
                }
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (SigningBlockNotFoundException ignored) {
        }

        byte[][] logicInfo = null;
        if (zipData != null) {
            logicInfo = new byte[3][];
            for (int i = 0; i < 3; i++) {
                ByteBuffer value = zipData.get(ids[i]);
                if (value != null) {
                    byte[] array = value.array();
                    int offset = value.arrayOffset();
                    // Copies exactly the bytes between the buffer's position and limit from its
                    // backing array, shifted by arrayOffset, without moving the buffer; this needs
                    // an array-backed buffer.
                    logicInfo[i] = Arrays.copyOfRange(array, value.position() + offset, value.limit() + offset);
                }
            }
        }

        String[] values = null;
        if (logicInfo != null) {
            values = new String[3];
            for (int i = 0; i < 3; i++) {
                try {
                    // An ID missing from the block yields an empty string rather than null, so the
                    // emptiness checks below treat it as absent.
                    values[i] = logicInfo[i] != null ? new String(logicInfo[i], "UTF-8") : "";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        if (values != null) {
            channelInfo = values;
        }

        // 签名块中没有前两项时，改为读取APK末尾的注释
        if (channelInfo.length >= 2 && TextUtils.isEmpty(channelInfo[0]) && TextUtils.isEmpty(channelInfo[1])) {
            RandomAccessFile raf = null;
            String commentString = null;
            try {
                raf = new RandomAccessFile(apkFile, "r");
                // The end of the file is read backwards as content, then a 2-byte length, then the
                // marker; with file length L and marker length m, the marker sits at L-m, the
                // length at L-m-2, and for a length of 20 the content starts at L-m-22.
                long index = raf.length();
                byte[] eocdV1JarTail = ZipCommentUtil.MAGIC;
                byte[] buffer = new byte[eocdV1JarTail.length];
                // 读取文件末尾的标识
                index = index - eocdV1JarTail.length;
                raf.seek(index);
                raf.readFully(buffer);
                boolean hasZipCommentTail = ZipCommentUtil.isMagic(buffer);
                if (hasZipCommentTail) {
                    // 标识之前的2个字节是内容长度
                    index = index - 2;
                    raf.seek(index);
                    short len = ZipCommentUtil.readShort(raf);
                    // A zero or negative length (a short above 32767 reads as negative) leaves
                    // commentString null.
                    if (len > 0) {
                        // 读取长度之前的内容
                        index = index - len;
                        raf.seek(index);
                        buffer = new byte[len];
                        raf.readFully(buffer);
                        commentString = new String(buffer, "UTF-8");
                    }
                }
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                unsupportedEncodingException.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only slot 0 is filled from the comment, with an empty string when no marker or
            // content was found; slot 1 keeps whatever it held.
            channelInfo[0] = commentString != null ? commentString : "";
        }

        if (channelInfo.length >= 3 && !TextUtils.isEmpty(channelInfo[2])) {
            int len = channelInfo[2].length();
            // Strips two characters from each end, so "ab1234cd" (length 8) becomes "1234", while
            // four characters or fewer become empty.
            if (len > 4) {
                channelInfo[2] = channelInfo[2].substring(2, len - 2);
            } else {
                channelInfo[2] = "";
            }
        }
    }
}
