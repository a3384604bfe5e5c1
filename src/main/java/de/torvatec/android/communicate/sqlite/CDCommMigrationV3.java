package de.torvatec.android.communicate.sqlite;

import de.torvatec.android.communicate.sqlite.migrations.DefaultCDCommMigrationV3;

/**
 * The app's step to version 3: the generated one, unchanged.
 */
public class CDCommMigrationV3 extends DefaultCDCommMigrationV3 {

	/**
	 * The helper is neither used nor kept.
	 */
	public CDCommMigrationV3(CDCommOpenHelper helper) {
	}
}
