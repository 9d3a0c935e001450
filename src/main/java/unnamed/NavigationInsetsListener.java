/*
 * On every global layout, decides from a NavigationView's position on screen and its fit inside
 * the activity whether it draws its top and bottom inset foregrounds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.navigation.NavigationView;

public class NavigationInsetsListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NavigationView navigationView;

    public NavigationInsetsListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onGlobalLayout() {
        // getLocationOnScreen writes x then y into the array, so index 1 equal to 0 means the view
        // touches the screen's top edge.
        this.navigationView.getLocationOnScreen(this.navigationView.j);

        boolean drawBottomInset = true;
        boolean isAtTop = this.navigationView.j[1] == 0;
        NavigationMenuPresenter navigationMenuPresenter = this.navigationView.g;
        // The presenter is only updated, and d() only called, when the value changes, so layout
        // passes that leave it unchanged do no extra work.
        if (navigationMenuPresenter.q != isAtTop) {
            navigationMenuPresenter.q = isAtTop;
            navigationMenuPresenter.d();
        }
        this.navigationView.setDrawTopInsetForeground(isAtTop);
        Context context = this.navigationView.getContext();
        // Outside an Activity context the bottom inset setting is left as it was.
        if (context instanceof Activity) {
            int contentHeight = ((Activity) context).findViewById(android.R.id.content).getHeight();
            int viewHeight = this.navigationView.getHeight();
            boolean fillsContent = contentHeight == viewHeight;
            boolean hasNavBarColor = Color.alpha(((Activity) context).getWindow().getNavigationBarColor()) != 0;
            NavigationView navigationView = this.navigationView;
            // The bottom inset is drawn only when the view is exactly as tall as the content area
            // and the navigation bar colour has nonzero alpha: a 1920 px view in 1920 px of
            // content under an opaque bar draws it, while an alpha-0 bar or an 1800 px view does
            // not.
            if (!fillsContent || !hasNavBarColor) {
                drawBottomInset = false;
            }
            navigationView.setDrawBottomInsetForeground(drawBottomInset);
        }
    }
}
