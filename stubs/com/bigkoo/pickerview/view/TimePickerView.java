package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** Stand-in for Android-PickerView's TimePickerView: the layout's DatePicker is the wheel. */
public class TimePickerView {
    private TimePickerBuilder builder;

    public TimePickerView(TimePickerBuilder builder) { this.builder = builder; }

    /**
     * Empty here, unlike Android-PickerView, where this sets whether back dismisses the picker.
     */
    public void setKeyBackCancelable(boolean cancelable) {}

    public void show() {
        DatePicker picker = (DatePicker) LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        builder.customListener.customLayout(picker);
        Calendar date = builder.date;
        picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE), (view, year, month, day) ->
                builder.changeListener.onTimeSelectChanged(new GregorianCalendar(year, month, day).getTime()));
        builder.decorView.addView(picker);
    }
}
