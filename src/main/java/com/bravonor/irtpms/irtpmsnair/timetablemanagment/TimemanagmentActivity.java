/*
 * Shows the Time Table Management card menu by handing a layout, a title and two arrays to
 * CardMenuActivity.setUp. CARDS and SCREENS must keep the same length and order, since the nth
 * card id sits beside the nth screen class.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravonor.irtpms.irtpmsnair.CardMenuActivity;
import com.bravonor.irtpms.irtpmsnair.R;

/**
 * Time Table Management menu screen: each card opens one screen of this package that no other screen opens
 * (the yearly status is otherwise opened only by a button shown in edit mode).
 */
public class TimemanagmentActivity extends CardMenuActivity {

    /**
     * Eighteen card ids, one for each of the eighteen classes in SCREENS.
     */
    private static final int[] CARDS = {
            R.id.timetablechange_card,
            R.id.yearlystatus_card,
            R.id.timetableadd_card,
            R.id.timetableview_card,
            R.id.timetablenext_card,
            R.id.courseschedule_card,
            R.id.trainingcalendar_card,
            R.id.vlmember_card,
            R.id.shortcode_card,
            R.id.utilisation_card,
            R.id.schedulestatus_card,
            R.id.facultyleave_card,
            R.id.actualleave_card,
            R.id.facultylog_card,
            R.id.coursewise_card,
            R.id.programtitle_card,
            R.id.facultyengagement_card,
            R.id.reports_card
    };
    /**
     * Some pairs have unlike names: timetableview_card sits beside TimetablegenerateActivity, and
     * facultyleave_card beside LeaveTourManagement.
     */
    private static final Class<?>[] SCREENS = {
            TimetablechangeActivity.class,
            YearlytimetablestatusActivity.class,
            Timetabledataaddactivty.class,
            TimetablegenerateActivity.class,
            TimetablenextActivity.class,
            CoursescheduleAcivity.class,
            TrainingcalendarActivity.class,
            VLmemberActivity.class,
            ShortcodeentryAcivity.class,
            UtilisationActivity.class,
            SchedulestatusActivity.class,
            LeaveTourManagement.class,
            ActualleavelistActivity.class,
            FacultylogreportsActivity.class,
            CoursewiseAcivity.class,
            ProgramtitleActivity.class,
            FacultyengagementActivity.class,
            ReportsaAcivity.class
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must run first, as Android requires of every activity.
        super.onCreate(savedInstanceState);
        // One call passes the layout, the title string and both arrays.
        setUp(R.layout.activity_timemanagment, "Time Table Management", CARDS, SCREENS);
    }
}
