package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Stand-in for Android-PickerView's TimePickerBuilder; styling options and the select listener are unused. */
public class TimePickerBuilder {
    public Context context;
    public int layoutRes;
    public CustomListener customListener;
    public Calendar date;
    public ViewGroup decorView;
    public OnTimeSelectChangeListener changeListener;

    /**
     * Drops the listener; Android-PickerView calls it with the chosen date.
     */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) { this.context = context; }
    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) { layoutRes = res; customListener = listener; return this; }
    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }
    public TimePickerBuilder setDecorView(ViewGroup decorView) { this.decorView = decorView; return this; }
    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) { changeListener = listener; return this; }
    /**
     * These setters ignore their arguments, which Android-PickerView applies to the picker it
     * builds.
     */
    public TimePickerBuilder setType(boolean[] type) { return this; }
    public TimePickerBuilder setLabel(String... labels) { return this; }
    public TimePickerBuilder setDividerColor(int color) { return this; }
    public TimePickerBuilder setContentTextSize(int size) { return this; }
    public TimePickerBuilder isDialog(boolean isDialog) { return this; }
    public TimePickerBuilder setBackgroundId(int color) { return this; }
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { return this; }
    public TimePickerView build() { return new TimePickerView(this); }
}
