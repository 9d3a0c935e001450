package unnamed;

import androidx.annotation.Nullable;

public interface ResponseResolver {
	/**
	 * May return null, and callers must handle that.
	 */
	@Nullable AdResponse resolve(AdRequestParams request, AdContext adContext);
}
