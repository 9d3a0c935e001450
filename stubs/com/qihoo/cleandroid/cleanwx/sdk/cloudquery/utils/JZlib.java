// Replacement for the closed cleaning engine (not available): its native zlib/cloud library is not shipped, so loading reports false.
package com.qihoo.cleandroid.cleanwx.sdk.cloudquery.utils;

import android.content.Context;

public class JZlib {
    /** Always false: there is no native library, so the translation and cloud paths stay off ("nothing known"). */
    public static boolean tryLoadNativeLib(Context context) {
        return false;
    }
}
