package de.torvatec.android.communicate.sqlite;

import de.torvatec.android.communicate.sqlite.migrations.DefaultCDCommMigrationV7;

/**
 * The app's step to version 7: the generated one, unchanged.
 */
public class CDCommMigrationV7 extends DefaultCDCommMigrationV7 {

	/**
	 * The helper is neither used nor kept.
	 */
	public CDCommMigrationV7(CDCommOpenHelper helper) {
	}
}
