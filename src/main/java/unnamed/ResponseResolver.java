/*
 * Maps a Lottie drawable and one of its layers to drawable content, or null when there is none.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.layer.BaseLayer;

public interface ResponseResolver {
	@Nullable Content resolve(LottieDrawable request, BaseLayer adContext);
}
