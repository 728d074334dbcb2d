/*
 * Shows a date picker dialog that starts on today's date, with the fragment itself as the date-set
 * listener. A lazily created static instance is handed out by getInstance, so every caller gets
 * the same fragment object.
 */
package com.mivanix.partner.common.view.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Shared by every getInstance caller; created on the first call and then kept in this static
     * field.
     */
    private static DatePickerDialogFragment instance;

    public DatePickerDialogFragment() {

    }

    public static DatePickerDialogFragment getInstance() {
        if (instance == null) {
            instance = new DatePickerDialogFragment();
        }

        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Calendar.getInstance gives the current time in the default time zone. MONTH is
        // zero-based (January = 0), which is the same convention DatePickerDialog takes, so the
        // value is passed on without adjustment.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Passing this as the listener sends the user's chosen date to onDateSet.
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }
}
