package de.torvatec.android.communicate;

/**
 * Separate from the persistence enum; constants are listed in the same order, so their ordinals
 * line up.
 */
public enum SurveillanceOpsServiceListener$OpsState { START, ABORTED, COMPLETED, DEAD, ERROR };
