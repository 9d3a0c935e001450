package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Whether the floating ad icon of the main page is to be shown.
 */
public class AdStateHolder {
    public static final AdStateHolder instance = new AdStateHolder();

    public final MutableLiveData<Boolean> adLiveData = new MutableLiveData<>(false);
}
