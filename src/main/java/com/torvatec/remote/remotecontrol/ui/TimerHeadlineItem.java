package com.torvatec.remote.remotecontrol.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.torvatec.remote.DoubleLineStyleable;
import com.torvatec.remote.base.ui.commonwidgets.GenericBaseLinearLayout;
import com.torvatec.remote.base.ui.commonwidgets.GenericTextView;
import com.torvatec.remote.util.VehicleStatusHelper;

import de.torvatec.android.common.util.L;

import us.bmw.remote.R;

/**
 * View showing an optional headline for timer settings.
 */
public class TimerHeadlineItem extends GenericBaseLinearLayout
{
	/**
	 * Kept in a field because readStyleAttributes needs the theme after initialize has run.
	 */
	private Context context;

	private GenericTextView headlineView;

	private String headlineText;

	public TimerHeadlineItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialize(context, attrs);
	}

	/**
	 * Initializes the whole HeadlineItem View. Needs to get called by every constructor.
	 * 
	 * @param context
	 *            the ever needed Context for views
	 * @param attrs
	 *            the AttributeSet for custom values in xml usage
	 */
	private void initialize(Context context, AttributeSet attrs)
	{
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.subhero_timer_headline_item, this, true);
		headlineView = (GenericTextView) findViewById(R.id.headlineTitle);

		// Layout setup runs for every construction path; the attributes are read only when an XML
		// attribute set exists.
		setupLayout();

		if (attrs != null)
		{
			readStyleAttributes(attrs); // read custom values from attribute-set
			applyHeadline();
		}
	}

	/**
	 * Reads the headline text from the given attribute set.
	 */
	private void readStyleAttributes(AttributeSet attrs)
	{
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, DoubleLineStyleable.HeadlineItem, 0, 0);

		try
		{
			// Index 0 refers to the first attribute in DoubleLineStyleable.HeadlineItem, and the
			// value is null when it is not set.
			headlineText = a.getString(R.styleable.HeadlineItem_headlineText);

		}
		catch (Exception e)
		{
			L.e("TimerHeadlineItem", e.toString());
		}

		finally
		{
			// The TypedArray is recycled in every case, even when reading the attribute throws.
			a.recycle();
		}
	}

	/**
	 * Makes this view a div'ed headline-item in vertically stacked options. Should be invoked when constructing the
	 * HeadlineItem View.
	 */
	private void setupLayout()
	{
		this.setBackgroundResource(R.drawable.bg_subhero_setting_item);
		this.setOrientation(LinearLayout.VERTICAL);
		// Any vehicle that is not conventional is styled as PHEV.
		this.setIsPHEV(!VehicleStatusHelper.isSelectedVehicleConventional());
	}

	/**
	 * Shows the headline text read from the attributes, if there is one.
	 */
	private void applyHeadline()
	{
		if (headlineText != null)
		{
			// toUpperCase without an argument follows the default locale.
			headlineView.setText(headlineText.toUpperCase());
		}
	}

	/**
	 * Sets the headline in item itself to the given text. Throws NullPointerException for null string argument.
	 * 
	 * @param headline
	 *            the new headline's text
	 */
	public void setHeadlineTitle(String headline)
	{
		headlineView.setText(headline.toUpperCase());
	}
}
