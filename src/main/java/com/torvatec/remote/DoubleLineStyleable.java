package com.torvatec.remote;

import us.bmw.remote.R;

/**
 * Attribute arrays the custom views read with obtainStyledAttributes; the views read the values
 * at their R.styleable indices.
 */
public final class DoubleLineStyleable {

    /** 0 title, 1 subtitle, 2 showSwitch, 3 icon, 4 iconVisible, 5 disabled */
    public static final int[] DoubleLineSettingsItem = R.styleable.DoubleLineSettingsItem;
    /** 0 headline text */
    public static final int[] HeadlineItem = R.styleable.HeadlineItem;
    /** 0 icon padding */
    public static final int[] IconButton = R.styleable.IconButton;
    /** 0 view ordinal, 1 angle, 2 progress indicator size */
    public static final int[] VehicleImageView = R.styleable.VehicleImageView;
    /** 0 eDrive logo enabled, 1 layout */
    public static final int[] VehicleViewContainer = R.styleable.VehicleViewContainer;

    /**
     * Holds only constants, so the private constructor keeps it from being instantiated.
     */
    private DoubleLineStyleable() {
    }
}
