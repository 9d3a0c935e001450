/*
 * Turns an Intent, given a context and an int, into a BaseMode result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

public interface MsgParser<T> {
    BaseMode parse(Context context, int i, Intent intent);
}
