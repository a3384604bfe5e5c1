package de.torvatec.android.communicate.sqlite;

import de.torvatec.android.communicate.sqlite.migrations.DefaultCDCommMigrationV5;

/**
 * The app's step to version 5: the generated one, unchanged.
 */
public class CDCommMigrationV5 extends DefaultCDCommMigrationV5 {

	/**
	 * The helper is neither used nor kept.
	 */
	public CDCommMigrationV5(CDCommOpenHelper helper) {
	}
}
