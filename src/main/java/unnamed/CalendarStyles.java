/*
 * Resolves the theme's materialCalendarStyle, reads its MaterialCalendar attributes once, and
 * turns them into ready-made cell styles for day and year states plus a Paint for range fills. All
 * values come from one TypedArray, so every read has to happen before it is recycled at the end of
 * the constructor; the fields are final and set only here.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;

/**
 * 日历主题相关类
 */
public final class CalendarStyles {

    public final CalendarCellStyle dayStyle;
    public final CalendarCellStyle dayInvalidStyle;
    public final CalendarCellStyle daySelectedStyle;
    public final CalendarCellStyle dayTodayStyle;
    public final CalendarCellStyle yearStyle;
    public final CalendarCellStyle yearSelectedStyle;
    public final CalendarCellStyle yearTodayStyle;
    public final Paint rangePaint;

    public CalendarStyles(@NonNull Context context) {
        int calendarStyle =
                ResourceUtils.resolveAttributeOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName());
        // The style resolved above is the source, so attributes missing from it fall back to the
        // default passed to each getter.
        TypedArray attributes =
                context.obtainStyledAttributes(calendarStyle, R.styleable.MaterialCalendar);

        // 设置日期相关的主题
        dayStyle =
                CalendarCellStyle.create(
                        context, attributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        // getResourceId returns 0 when the style sets no value, and that 0 is passed to
        // CalendarCellStyle.create unchanged.
        dayInvalidStyle =
                CalendarCellStyle.create(
                        context,
                        attributes.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        daySelectedStyle =
                CalendarCellStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        dayTodayStyle =
                CalendarCellStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));

        // 设置范围填充的颜色
        ColorStateList rangeFillColor =
                ResourceUtils.getColorStateList(context, attributes, R.styleable.MaterialCalendar_rangeFillColor);

        //设置年份主题
        yearStyle =
                CalendarCellStyle.create(
                        context,
                        attributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        yearSelectedStyle =
                CalendarCellStyle.create(
                        context,
                        attributes.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        yearTodayStyle =
                CalendarCellStyle.create(
                        context,
                        attributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));

        // Only the list's default color is copied into the Paint; colors for other states in the
        // list are not used here.
        rangePaint = new Paint();
        // 获取指定状态的颜色 ,返回默认颜色 ColorStateList.getDefaultColor
        rangePaint.setColor(rangeFillColor.getDefaultColor());

        attributes.recycle();
    }
}
