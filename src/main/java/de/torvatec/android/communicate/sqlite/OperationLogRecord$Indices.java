package de.torvatec.android.communicate.sqlite;

/**
 * Positions of the columns in PROJECTION; must stay in step with it.
 */
public interface OperationLogRecord$Indices {
	int _ID = 0;
	int REQUEST_I_D = 1;
	int OPERATION_NAME = 2;
	int START_TIME = 3;
	int END_TIME = 4;
	int DATA_IN = 5;
	int DATA_OUT = 6;
	int STATE = 7;
}
