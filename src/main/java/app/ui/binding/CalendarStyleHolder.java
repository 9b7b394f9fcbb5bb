/*
 * Holds eight calendar style values, filled by one of three constructors. Because each constructor
 * stores different types in the same fields, the fields are typed Object, and variant records
 * which constructor ran and therefore what the fields contain. Two constructors take views
 * directly. The Context constructor resolves the theme's Material calendar style and builds a
 * CalendarItemStyle for each slot. That constructor also builds a Paint from one color attribute.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevio.haro.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

import datepicker.CalendarItemStyle;

public final class CalendarStyleHolder {


    /**
     * 0 is the view constructor taking a RecyclerView, 1 is the one taking a BottomNavigationView,
     * and 2 is the theme-resolved constructor.
     */
    public final int variant;

    /**
     * Which concrete types these hold depends on variant, so callers must check variant before
     * casting.
     */
    public final Object dayStyle,headerStyle,yearStyle,selectedDayStyle,dayInvalidStyle,todayStyle,paint,navigationStyle;


    public CalendarStyleHolder(ConstraintLayout dayStyle,BottomNavigationView selectedDayStyle,
                               ConstraintLayout yearStyle, ImageView todayStyle, ImageView dayInvalidStyle,
                               Toolbar navigationStyle, AppBarLayout headerStyle,
                               CoordinatorLayout paint) {
        this.variant = 1;
        this.dayStyle = dayStyle;
        this.selectedDayStyle = selectedDayStyle;
        this.yearStyle = yearStyle;
        this.todayStyle = todayStyle;
        this.dayInvalidStyle = dayInvalidStyle;
        this.navigationStyle = navigationStyle;
        this.headerStyle = headerStyle;
        this.paint = paint;
    }

    public CalendarStyleHolder(ConstraintLayout dayStyle, ConstraintLayout yearStyle, LinearLayout selectedDayStyle,
                               RelativeLayout todayStyle, TextView dayInvalidStyle,
                               TextView navigationStyle, RecyclerView headerStyle,
                               ProgressBar paint) {
        this.variant = 0;
        this.dayStyle = dayStyle;
        this.yearStyle = yearStyle;
        this.selectedDayStyle = selectedDayStyle;
        this.todayStyle = todayStyle;
        this.dayInvalidStyle = dayInvalidStyle;
        this.navigationStyle = navigationStyle;
        this.headerStyle = headerStyle;
        this.paint = paint;
    }


    /**
     * This constructor fills every style field with a CalendarItemStyle and fills paint with a
     * Paint, rather than with views.
     */
    public CalendarStyleHolder(Context context) {
        this.variant = 2;
        // Throws if the theme defines no materialCalendarStyle. The indices below index
        // Material's MaterialCalendar attributes, so reordering that array changes what each field
        // reads.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()), com.google.android.material.R.styleable.MaterialCalendar);
        // getResourceId returns 0 for an attribute the style leaves unset, and that 0 is passed on
        // unchanged to CalendarItemStyle.create.
        this.dayStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(3, 0));
        this.headerStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(1, 0));
        this.yearStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(2, 0));
        this.selectedDayStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(4, 0));
        // Index 6 is read as a full ColorStateList, but only its default color is kept for the
        // paint.
        ColorStateList paintColors = MaterialResources.getColorStateList(context, obtainStyledAttributes, 6);
        this.todayStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(8, 0));
        this.dayInvalidStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(7, 0));
        this.navigationStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(9, 0));
        Paint paint2 = new Paint();
        this.paint = paint2;
        paint2.setColor(paintColors.getDefaultColor());
        // Every read from the TypedArray happens above this line, because the array must not be
        // used after recycle.
        obtainStyledAttributes.recycle();
    }
}
