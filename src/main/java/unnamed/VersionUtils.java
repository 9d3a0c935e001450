/*
 * Compares dotted version strings numerically, segment by segment. It can also compare a target
 * with the app's own version name, which is available only once ApkDownloader reports that it is
 * initialized.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

/**
 * @desc: 版本比对工具
 */

public class VersionUtils {

    /**
     * Inside the character class the parentheses are literal, so digits, dots and parentheses
     * survive; a leftover parenthesis later makes Integer.valueOf fail, and the result is -100.
     */
    public static Pattern NON_VERSION_PATTERN=Pattern.compile(
            "[^(0-9).]");

    public static String getCurrentVersion(){
        // The empty string returned before initialization makes compareVersions return -100.
        if (ApkDownloader.isInitialized()){
            return AppUtils2.appConfig.versionName;
        }else {
            return "";
        }
    }


    /**
     * 和当前版本进行比较
     * @param target
     * @return -1当前版本小于比较版本、0当前版本等于比较版本、1当前版本大于比较版本
     */
    public static int compareWithCurrent(@NonNull String target){
       return compareVersions(target,getCurrentVersion());
    }

    /**
     * 版本比较
     * @param target
     * @param current
     * @return -1当前版本小于比较版本、0当前版本等于比较版本、1当前版本大于比较版本、-100无法比较
     */
    public static int compareVersions(String target, String current){

        // An empty current version cannot be compared, even when the target is also empty.
        if (TextUtils.isEmpty(current)){
            return -100;
        }

        // Identical strings return 0 before any parsing.
        if (TextUtils.equals(current,target)){
            return 0;
        }

        // targetArrys holds the segments of current and currentArrys those of target, so 1 means
        // current is newer.
        String targetRegular = NON_VERSION_PATTERN.matcher(current).replaceAll("").trim();
        String[] targetArrys = targetRegular.split("\\.");

        String currentRegular = NON_VERSION_PATTERN.matcher(target).replaceAll("").trim();
        String[] currentArrys = currentRegular.split("\\.");

        int position = targetArrys.length<currentArrys.length?targetArrys.length:currentArrys.length;

        int targetV,currentV;
        // Segments compare as numbers, not text: current "2.10" against target "2.9" compares 10
        // with 9 and returns 1.
        for (int i = 0; i<position; i++){

            try {
                // An empty segment, as in "1..2", or a string stripped to nothing throws
                // NumberFormatException, and the comparison returns -100.
                targetV = Integer.valueOf(targetArrys[i]);

                currentV = Integer.valueOf(currentArrys[i]);

            } catch (NumberFormatException e) {
                e.printStackTrace();
                return -100;
            }

            if (targetV > currentV){
                return 1;
            }else if (targetV < currentV){
                return -1;
            }
            //else 比较下一位
        }
        //如果上面的比较结果一致，那么则看谁的位数多，位数多的大
        if (targetArrys.length > currentArrys.length){
            return 1;
        }else if (targetArrys.length < currentArrys.length){
            return -1;
        }

        //由于版本一致，所以返回0
        return 0;
    }

}
