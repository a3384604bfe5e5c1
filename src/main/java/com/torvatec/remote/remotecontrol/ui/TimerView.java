/*
 * Shows one timer's departure time, AM/PM marker and short weekday list in an inflated layout.
 * setTimer drives the update. Hours follow the locale's best "hm" pattern and the device's
 * 12/24-hour setting, and minutes always show two digits. The AM/PM label goes left or right
 * depending on where the pattern puts the marker, and the day list is hidden when it is empty. The
 * title is set separately through setTimerTitle.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvatec.remote.util.TimeFormatUtils;

import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile.Timer;

import java.text.DateFormatSymbols;
import java.util.Locale;

import us.bmw.remote.R;

/**
 * View displaying one timer.
 * 
 */
public class TimerView extends FrameLayout
{
	private TextView titleView;

	private TextView hoursView;

	private TextView minutesView;

	private TextView daysView;

	private TextView pmLabel;

	private TextView amLabel;

	private final Context context;

	/**
	 * Create a timer view
	 * 
	 * @param context
	 */
	public TimerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		inflateViews();
	}

	private void inflateViews()
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.hero_timer_fragment_timerview, null);

		titleView = (TextView) root.findViewById(R.id.timerTitle);
		hoursView = (TextView) root.findViewById(R.id.hours);
		minutesView = (TextView) root.findViewById(R.id.minutes);

		daysView = (TextView) root.findViewById(R.id.daysText);

		amLabel = (TextView) root.findViewById(R.id.ampm_left_label);
		pmLabel = (TextView) root.findViewById(R.id.ampm_right_label);

		this.addView(root);
	}

	/**
	 * Set the title for the timer view
	 * 
	 * @param titleText
	 */
	public void setTimerTitle(String titleText)
	{
		if (titleView == null)
		{
			return;
		}
		titleView.setText(titleText.toUpperCase(Locale.getDefault()));
	}

	/**
	 * Set the timer to be displayed in this view
	 * 
	 * @param timer
	 */
	public void setTimer(Timer timer)
	{
		if (timer == null)
		{
			// A null timer leaves the previously shown values in place.
			return;
		}

		updateHours(timer);
		updateMinutes(timer);

		updateAmPm(timer);

		setDaysText(timer);
	}

	/**
	 * Update the days text in the timer view depending on which days are selected
	 * 
	 * @param timer
	 *            the timer in focus
	 */
	public void setDaysText(Timer timer)
	{
		String daysText = timer.getEnabledWeekdaysStringShort();
		daysView.setText(daysText);
		// A blank or whitespace-only day string hides the row entirely, so it takes no space.
		if (daysText.trim().length() <= 0)
		{
			daysView.setVisibility(View.GONE);
		}
		else
		{
			daysView.setVisibility(View.VISIBLE);
		}
	}

	private void updateHours(Timer timer)
	{
		int hours = timer.getDepartureTimeHours();
		// -1 marks an unset hour and is shown as 0.
		hours = hours == -1 ? 0 : hours;

		String pattern = getBestTimePattern(Locale.getDefault(), "hm");
		int len = pattern.length();
		char hourFormat = 0;
		boolean hasLeadingZero = false;
		// Finds the first hour letter in the pattern, and a doubled letter means zero padding:
		// "HH:mm" gives 'H' and "%02d", while "h:mm a" gives 'h' and "%d".
		for (int i = 0; i < len; i++)
		{
			char c = pattern.charAt(i);
			if (c == 'H' || c == 'h' || c == 'K' || c == 'k')
			{
				hourFormat = c;
				hasLeadingZero = (i + 1 < len && c == pattern.charAt(i + 1));
				break;
			}
		}

		String hourText;
		if (hasLeadingZero)
		{
			hourText = "%02d";
		}
		else
		{
			hourText = "%d";
		}

		if (is24HourFormat())
		{
			// Only a 'k' pattern (1-24) turns hour 0 into 24; other patterns keep 0.
			hours = hourFormat != 'k' || hours != 0 ? hours : 24;
		}
		else
		{
			
			hours = to12Hour(hours, hourFormat == 'K');
		}
		hourText = String.format(hourText, hours);
		hoursView.setText(hourText);
	}

	private static int to12Hour(int hour, boolean zeroBased)
	{
		// Maps 0-23 onto the 12-hour clock: 13 becomes 1, and 0 or 12 become 12, or 0 when
		// zeroBased (the 'K' pattern, 0-11).
		hour %= 12;
		if (hour == 0 && !zeroBased)
		{
			hour = 12;
		}
		return hour;
	}

	private void updateMinutes(Timer timer)
	{
		int minutes = timer.getDepartureTimeMinutes();
		// Both -1 (unset) and 60 are shown as 00.
		minutes = minutes == -1 || minutes == 60 ? 0 : minutes;
		String minutesText = String.format(Locale.getDefault(), "%02d", minutes);
		minutesView.setText(minutesText);
	}
	
	private void updateAmPm(Timer timer)
	{
		if (!is24HourFormat())
		{
			String pattern = getBestTimePattern(Locale.getDefault(), "hm");
			// A pattern that begins with the marker, such as "a h:mm", uses the left label;
			// otherwise the right label is used.
			boolean amPm = pattern != null && pattern.startsWith("a");
			TextView textView = amPm ? amLabel : pmLabel;
			if (amPm)
			{
				amLabel.setVisibility(View.VISIBLE);
				pmLabel.setVisibility(View.GONE);
			}
			else
			{
				amLabel.setVisibility(View.GONE);
				pmLabel.setVisibility(View.VISIBLE);
			}
			setAmPmText(textView, timer);
		}
		else
		{
			amLabel.setVisibility(View.GONE);
			pmLabel.setVisibility(View.GONE);
		}
	}

	private boolean is24HourFormat()
	{
		return DateFormat.is24HourFormat(context);
	}
	
	@SuppressLint("NewApi")
    private String getBestTimePattern(Locale locale, String dateFormatTemplate) {
		// Below API 18 the raw template "hm" is returned, which gives unpadded hours and a
		// right-hand marker.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
				? DateFormat.getBestDateTimePattern(locale, dateFormatTemplate)
				: dateFormatTemplate;
				
	}
	
	private void setAmPmText(TextView textView, Timer timer)
	{
		// An unset hour returns early, so the label keeps whatever text it had before.
		if (timer == null || timer.getDepartureTimeHours() == -1)
		{
			return;
		}
		TimeFormatUtils.formatDepartureTime(context, timer);
		String ampmString;
		int hour = timer.getDepartureTimeHours();

		DateFormatSymbols symbols = new DateFormatSymbols();
		// Hours 12-23 take the second locale AM/PM string, so 14 shows the PM marker and 9 the AM
		// marker.
		if (hour >= 12)
		{
			hour -= 12;
			ampmString = symbols.getAmPmStrings()[1];
		}
		else
		{
			ampmString = symbols.getAmPmStrings()[0];
		}
		textView.setText(ampmString.toLowerCase());
	}

}
