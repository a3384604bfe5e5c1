package de.torvatec.android.remote.model.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The token store of the login job: values are kept encrypted and survive a PIN change. */
@RunWith(RobolectricTestRunner.class)
public class SecuredSharedPreferencesTest {

    @Test
    public void storesEncryptedAndReEncryptsOnSecretChange() {
        Context context = RuntimeEnvironment.getApplication();
        // the key is salted with the device id; the JVM's PBEWithMD5AndDES takes 8 bytes of salt
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5d0c7a91");
        SecuredSharedPreferences prefs = SecuredSharedPreferences.getInstance(context);
        prefs.setSecret("1234");
        prefs.edit().putString(SecuredSharedPreferences.KEY_AUTH_DATA, "token-abc").commit();

        assertEquals("token-abc", prefs.getString(SecuredSharedPreferences.KEY_AUTH_DATA, null));
        // Reads the raw file behind the store, keys and values alike, to check the plain value
        // appears nowhere in it.
        String raw = context.getSharedPreferences("mcvPrefs", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(raw, raw.contains("token-abc"));

        // The value still reads back after the secret changed, so the entries were stored anew
        // under the new secret.
        prefs.changeSecret("5678");
        assertEquals("token-abc", prefs.getString(SecuredSharedPreferences.KEY_AUTH_DATA, null));
    }
}
