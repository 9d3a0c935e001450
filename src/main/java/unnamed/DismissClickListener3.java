package unnamed;

import android.view.View;

public class DismissClickListener3 implements View.OnClickListener {
    public final ViewStubHolder owner;

    public DismissClickListener3(ViewStubHolder viewStubHolder) {
        this.owner = viewStubHolder;
    }

    @Override
    public void onClick(View view) {
        // Requires inflatedView to be non-null at click time.
        owner.inflatedView.setVisibility(View.GONE);
    }
}
