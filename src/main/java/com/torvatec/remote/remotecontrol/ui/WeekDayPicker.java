/*
 * Row of seven day buttons, Monday first, that edits which weekdays a timer uses. Days are tracked
 * in enabledDays as the locale's full weekday names, the same strings compared with the timer's
 * enabled weekdays. setPhevTimerSetupManager registers the picker, reads the timer for the index
 * stored in the view tag and loads its days. setDayEnabled changes one day and, when hosted in a
 * PhevTimerSetupActivity, enables that timer there.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile.Timer;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.bmw.remote.R;

/**
 * Container for WeekdayView children for picking days of the week.
 * 
 */
public class WeekDayPicker extends FrameLayout
{
	private Context context;
	/**
	 * getWeekdays is indexed by Calendar day numbers, with Sunday at 1 and Saturday at 7.
	 */
	private List<String> weekdayNames = Arrays.asList(DateFormatSymbols.getInstance().getWeekdays());
	/**
	 * Maps display position to Calendar day number: position 0 is 2 (Monday) and position 6 is 1
	 * (Sunday).
	 */
	private int[] dayOrder = { 2, 3, 4, 5, 6, 7, 1 };
	/**
	 * Same Monday-first order as dayOrder, so position i gets both its abbreviation and its full
	 * name.
	 */
	private int dayAbbrevIds[] = 
		{
		R.string.SID_CE_COMMON_DAYS_MONDAY_ABBREV,
		R.string.SID_CE_COMMON_DAYS_TUESDAY_ABBREV,
		R.string.SID_CE_COMMON_DAYS_WEDNESDAY_ABBREV,
		R.string.SID_CE_COMMON_DAYS_THURSDAY_ABBREV, 
		R.string.SID_CE_COMMON_DAYS_FRIDAY_ABBREV,
		R.string.SID_CE_COMMON_DAYS_SATURDAY_ABBREV,
		R.string.SID_CE_COMMON_DAYS_SUNDAY_ABBREV 
		};
	private WeekdayView[] dayViews;
	private Set<String> enabledDays;
	private PhevTimerSetupActivity setupActivity;
	private int pickerIndex;
	private Timer timer;
	
	public WeekDayPicker(Context context)
	{
		super(context);
		init(context);
	}
	
	public WeekDayPicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}
	
	public WeekDayPicker(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Clears only local state and button looks; the host activity is not notified.
	 */
	public void clearSelection()
	{
		// clear the new selections
		enabledDays.clear();
		// disable all day buttons
		for (WeekdayView dayButton : dayViews)
		{
			// update view
			dayButton.setEnabled(false);
		}
	}

	private void init(Context context)
	{
		this.context = context;
		enabledDays = new HashSet<String>();
		dayViews = new WeekdayView[7];
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View root = inflater.inflate(R.layout.subhero_week_day_picker, null);
		this.addView(root);
		
		resolveActivity();

		LinearLayout llWeekDaysWrapper = (LinearLayout) root.findViewById(R.id.week_days_wrapper);

		for (int i = 0; i < dayOrder.length; i++)
		{
			WeekdayView dayButton = new WeekdayView(this.context, this);
			dayButton.setButtonTextId(dayAbbrevIds[i], weekdayNames.get(dayOrder[i]));
			dayButton.setEnabled(false);
			llWeekDaysWrapper.addView(dayButton);
			dayViews[i] = dayButton;
		}
	}

	private void resolveActivity()
	{
		Object activity = context;
		// The activity link is set only when the view's context is itself a
		// PhevTimerSetupActivity; otherwise setupActivity stays null.
		if (activity instanceof PhevTimerSetupActivity)
		{
			setupActivity = (PhevTimerSetupActivity) activity;
		}
	}
	
	public void setPhevTimerSetupManager(PhevTimerSetupManager setupManager)
	{
		setupManager.addWeekDayPicker(this);
		// The view tag must already hold an Integer timer index, or this cast fails.
		pickerIndex = (Integer) getTag();
		timer = setupManager.getTimer(pickerIndex);
		updateEnabledDays(timer.getEnabledWeekdays());
	}

	public void updateEnabledDays(List<String> days)
	{
		enabledDays.clear();
		enabledDays.addAll(days);
		
		for (int i = 0; i < dayOrder.length; i++)
		{
			// A disabled timer shows every day as off, even if it still lists days.
			if (!timer.isTimerEnabled() || !enabledDays.contains(weekdayNames.get(dayOrder[i])))
			{
				dayViews[i].setEnabled(false);
			}
			else
			{
				dayViews[i].setEnabled(true);
			}
		}
	}

	/**
	 * Returns display positions 0-6, not Calendar numbers: with Monday and Sunday enabled the
	 * result is [0, 6].
	 */
	public List<Integer> getLocalEnabledDaysList()
	{
		List<Integer> daysList = new ArrayList<Integer>();
		for (int d = 0; d < dayOrder.length; d++)
		{
			if (enabledDays.contains(weekdayNames.get(dayOrder[d])))
			{
				daysList.add(d);
			}
		}
		return daysList;
	}

	void setDayEnabled(boolean enabled, String dayName)
	{
		if (enabled)
		{
			enabledDays.add(dayName);
		}
		else
		{
			enabledDays.remove(dayName);
		}
		
		// Without a host activity, only the local day set changes.
		if (setupActivity != null)
		{
			setupActivity.enableTimer(((Integer) this.getTag()).intValue());
			setupActivity.resetAfterSave();
		}
	}
}
