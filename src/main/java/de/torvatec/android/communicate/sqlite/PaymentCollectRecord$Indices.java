package de.torvatec.android.communicate.sqlite;

/**
 * Column positions in PROJECTION; keep in step with it.
 */
public interface PaymentCollectRecord$Indices {
	int _ID = 0;
	int SERVER_ID = 1;
	int LABEL = 2;
}
