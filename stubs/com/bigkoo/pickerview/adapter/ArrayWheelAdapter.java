package com.bigkoo.pickerview.adapter;

import java.util.List;

/** Stand-in for Android-PickerView's ArrayWheelAdapter: a list's items for a wheel. */
public class ArrayWheelAdapter {
    private List<?> items;

    public ArrayWheelAdapter(List<?> items) { this.items = items; }

    public int getItemsCount() { return items.size(); }

    /**
     * Out of range throws here; the library returns an empty string.
     */
    public Object getItem(int index) { return items.get(index); }
}
