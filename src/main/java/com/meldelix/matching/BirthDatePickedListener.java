/*
 * Handles the birth-date picker result for a login fragment by storing day, month and year on the
 * fragment, then showing the date in its birthday view as a medium-length date in the default
 * locale.
 */
package com.meldelix.matching;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

import java.text.DateFormat;
import java.util.Calendar;

public class BirthDatePickedListener implements DatePickerDialog.OnDateSetListener {
    final UserLoginFragment fragment;
    
    public BirthDatePickedListener(UserLoginFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onDateSet(DatePicker view, int year, int ordinalMonth, int day) {
        UserLoginFragment.setBirthDay(fragment, day);
        // The picker's month is zero-based, so picking March arrives as 2 and is stored as 3.
        UserLoginFragment.setBirthMonth(fragment, ordinalMonth+1);
        UserLoginFragment.setBirthYear(fragment, year);
        
        Calendar cal = Calendar.getInstance();
        // Calendar.set also takes the zero-based month, so ordinalMonth is passed unchanged here.
        cal.set(year, ordinalMonth, day);
        UserLoginFragment.getBirthdayView(fragment).setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(cal.getTime()));
    }
};
