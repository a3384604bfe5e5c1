package de.torvatec.android.communicate;

/**
 * Stored by ordinal in the log, so reordering constants changes the meaning of saved rows.
 */
public enum PersistOpsServiceListener$OpsState { START, ABORTED, COMPLETED, DEAD, ERROR };
