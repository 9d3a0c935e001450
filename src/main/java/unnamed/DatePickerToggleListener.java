/*
 * Click listener that turns each click on its view into three calls on the held
 * MaterialDatePicker, always made in the same order.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

public class DatePickerToggleListener implements View.OnClickListener {
    public final MaterialDatePicker picker;

    public DatePickerToggleListener(MaterialDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        picker.n.toggle();
        picker.f(picker.n);
        picker.d();
    }
}
