package de.torvatec.android.communicate.sqlite;

/**
 * Column positions in PROJECTION; keep in step with it.
 */
public interface PaymentMethodsRecord$Indices {
	int _ID = 0;
	int CHARGINSTATION_ID = 1;
	int SERVER_ID = 2;
	int LABEL = 3;
}
