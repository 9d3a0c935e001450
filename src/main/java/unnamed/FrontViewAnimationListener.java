/*
 * Restores view stacking each time an animation repeats, raising the image, then the mask, content
 * and close views. Start and end do nothing.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.talrobex.battery.business.ad.config.MotionGeneralAdImpl;

public class FrontViewAnimationListener implements Animation.AnimationListener {
        public final ImageView imageView;
        public final MotionGeneralAdImpl.AdViewHolder viewHolder;

        public FrontViewAnimationListener(MotionGeneralAdImpl.AdViewHolder viewHolder, ImageView view) {
            this.viewHolder = viewHolder;
            this.imageView = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // Each bringToFront moves its view to the top of its parent's drawing order, so the
            // order here matters: the close view, raised last, ends above the others.
            imageView.bringToFront();
            viewHolder.maskView.bringToFront();
            viewHolder.contentView.bringToFront();
            viewHolder.closeView.bringToFront();
        }
    }
