/*
 * Single day button for WeekDayPicker. It shows an abbreviated label and stores the full day name
 * that the picker uses as a key. A WeekdayClickListener handles clicks, and the enabled flag
 * mirrors whether the day is selected. setEnabled only changes the flag and the text view's state.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import us.bmw.remote.R;

public class WeekdayView extends FrameLayout
{
	private OnClickListener clickListener = new WeekdayClickListener(this);
	
	TextView dayTextView;
	String dayName;
	WeekDayPicker picker;
	/**
	 * Selection flag; the overridden setEnabled does not call super, so the frame itself stays
	 * enabled and keeps getting clicks.
	 */
	boolean enabled = false;
	private String buttonText;
	private Context context;

	public WeekdayView(Context context, WeekDayPicker weekDayPicker)
	{
		super(context);
		// Only this constructor links the picker; the XML constructors leave picker null.
		this.picker = weekDayPicker;
		init(context);
	}

	public WeekdayView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}
	
	public WeekdayView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View root = inflater.inflate(R.layout.subhero_week_day, null);

		dayTextView = (TextView) root.findViewById(R.id.week_day_text);
		setOnClickListener(clickListener);

		this.addView(root);
	}
	
	@Override
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		dayTextView.setEnabled(this.enabled);
	}

	public void setButtonTextId(int resourceId, String dayName)
	{
		// The full localized name is kept as the key, while the button shows only the
		// abbreviation.
		this.dayName = dayName;
		buttonText = context.getResources().getString(resourceId);
		dayTextView.setText(buttonText);
	}
}
