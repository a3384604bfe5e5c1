package de.torvatec.android.remote.model.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * This utility class encrypts and decrypts all data written to/read from the
 * device's SharedPreferences.<br>
 * <br>
 * The password used for encryption/decryption can be initially set using
 * {@link #setSecret(String)} and changed using {@link #changeSecret(String)}.
 */
public class SecuredSharedPreferences implements SharedPreferences {

	public static final String KEY_AUTH_DATA = "authData";

	/**
	 * Encoding used in this class
	 */
	protected static final String UTF8 = "utf-8";

	/**
	 * Default PIN, used as secret while no secret is set
	 */
	public static final String DEFAULT_PIN = "7171";

	/**
	 * Name of the underlying shared preferences file
	 */
	private static final String MCV_PREFS = "mcvPrefs";

	/**
	 * Secret to en-/decrypt data in this instance
	 */
	private static char[] mSecret;

	/**
	 * Holds only ciphertext: every key and every value, whatever its type, is stored as an
	 * encrypted Base64 string.
	 */
	protected SharedPreferences mDelegate;
	protected Context mContext;

	private static SecuredSharedPreferences sInstance;

	/**
	 * Constructor for instances of {@link SecuredSharedPreferences}
	 * 
	 * @param context
	 *            The context for the shared preferences
	 */
	private SecuredSharedPreferences(Context context) {
		mDelegate = context.getSharedPreferences(MCV_PREFS, Context.MODE_PRIVATE);
		mContext = context;
	}

	/**
	 * Returns the singleton instance of {@link SecuredSharedPreferences} in
	 * this app
	 * 
	 * @param context
	 *            The app's context object
	 * @return The singleton instance in this app
	 */
	public static SecuredSharedPreferences getInstance(Context context) {
		if (sInstance == null) {
			// The application context is kept because the static singleton outlives any Activity
			// passed in.
			final Context appContext = context.getApplicationContext();
			sInstance = new SecuredSharedPreferences(appContext);
		}
		return sInstance;
	}

	/**
	 * Deletes the contents of the SharedPreferences and resets the secret of
	 * this instance
	 */
	public void reset() {
		// Opens the same named file as mDelegate; commit is synchronous, so the file is empty
		// before the secret is dropped.
		mContext
		.getSharedPreferences(MCV_PREFS, Context.MODE_PRIVATE)
		.edit()
		.clear()
		.commit();
		// Without a secret, encrypt and decrypt fall back to DEFAULT_PIN.
		mSecret = null;
	}

	/**
	 * This method can be used to set the secret used in this instance's
	 * en/decryption methods.
	 * 
	 * @param secret
	 *            Secret to decrypt the data in the SharedPreferences in this
	 *            class.
	 */
	public synchronized void setSecret(String secret) {
		// A null secret always throws here. The secret is not checked against stored data; a wrong
		// one shows up later as a RuntimeException from decrypt.
		if (mSecret == null || !secret.equals(mSecret.toString())) {
			mSecret = secret.toCharArray();
		}
	}

	/**
	 * Checks whether the shared preferences are already unlocked (i.e. a
	 * secret has been set).
	 * 
	 * @return <code>true</code> if a secret has been set. Returns
	 *         <code>false</code> else.
	 */
	public boolean isSecretSet() {
		return mSecret != null;
	}

	/**
	 * Changes the encryption secret of this instance. This method does NOT
	 * verify the current secret. ATTENTION: this method replaces (!) the
	 * SharedPreferences of this app. Keys and values might get lost during a
	 * crash in the middle of this method.
	 * 
	 * @param newSecret
	 *            New secret/password
	 */
	public synchronized void changeSecret(String newSecret) {
		// Decrypts everything with the old secret first; if that throws, nothing has been cleared
		// yet.
		final Map<String, String> decryptedMap = decryptMap(getAll());

		// Remove all entries before re-encrypting them with the new secret.
		edit().clear().commit();
		// Must come after the clear and before the loop, because every putString encrypts with the
		// current mSecret.
		mSecret = newSecret.toCharArray();

		for (Map.Entry<String, String> entry : decryptedMap.entrySet()) {
			final String key = entry.getKey();
			final String value = entry.getValue().toString();
			edit().putString(key, value).commit();
		}
	}

	/**
	 * Both keys and values are ciphertext strings, so toString returns the stored text unchanged.
	 */
	private Map<String, String> decryptMap(Map<String, ?> oldEntries) {
		final Map<String, String> newEntries = new HashMap<String, String>();
		for (Map.Entry<String, ?> entry : oldEntries.entrySet()) {
			newEntries.put(decrypt(entry.getKey()), decrypt(entry.getValue().toString()));
		}
		return newEntries;
	}

	/**
	 * Returns an instance of {@link Editor} (and not an instance of
	 * {@link SharedPreferences.Editor}), which allows putting/setting values
	 * encrypted in SharedPreferences using key-value pairs of the type
	 * {@link String}.
	 * 
	 * @return {@link Editor}, which allows putting values encrypted into this
	 *         class's SharedPreferences
	 */
	@Override
	public Editor edit() {
		return new Editor(this);
	}

	@Override
	public Map<String, ?> getAll() {
		// Returns encrypted keys and values, not plaintext; changeSecret depends on this.
		return mDelegate.getAll();
	}

	@Override
	public boolean getBoolean(String key, boolean defaultValue) {
		// Lookup works because encryption is deterministic: the same secret and salt always turn
		// the same key into the same stored string.
		final String data = mDelegate.getString(encrypt(key), null);
		return data != null ? Boolean.parseBoolean(decrypt(data)) : defaultValue;
	}

	@Override
	public float getFloat(String key, float defaultValue) {
		final String data = mDelegate.getString(encrypt(key), null);
		return data != null ? Float.parseFloat(decrypt(data)) : defaultValue;
	}

	@Override
	public int getInt(String key, int defaultValue) {
		final String data = mDelegate.getString(encrypt(key), null);
		// The stored text is parsed back; a value that is not a valid int throws
		// NumberFormatException instead of returning the default.
		return data != null ? Integer.parseInt(decrypt(data)) : defaultValue;
	}

	@Override
	public long getLong(String key, long defaultValue) {
		final String data = mDelegate.getString(encrypt(key), null);
		return data != null ? Long.parseLong(decrypt(data)) : defaultValue;
	}

	@Override
	public synchronized String getString(String key, String defaultData) {
		final String data = mDelegate.getString(encrypt(key), null);
		return data != null ? decrypt(data) : defaultData;
	}

	@Override
	public Set<String> getStringSet(String key, Set<String> defValues) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public boolean contains(String key) {
		return mDelegate.contains(encrypt(key));
	}

	@Override
	public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
		// Listeners are registered on the delegate, so they receive encrypted keys.
		mDelegate.registerOnSharedPreferenceChangeListener(listener);
	}

	@Override
	public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
		mDelegate.unregisterOnSharedPreferenceChangeListener(listener);
	}

	/**
	 * 
	 * Tries to decrypt the given <code>value</code> (initially a Base64 string
	 * and reverting it to a byte-array) using the currently set <code>mSecret
	 * </code> and returns the plaintext data (UTF-8 encoded).
	 * 
	 * @param value
	 *            Encrypted value to decrypt (ciphertext)
	 * @return The plaintext data (UTF-8 encoded)
	 * @throws RuntimeException
	 */
	protected String decrypt(String value) {
		try {
			final byte[] bytes = value != null ? Base64.decode(value, 0) : new byte[0];
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
			// The key is derived from the secret, or from DEFAULT_PIN while no secret is set. Must
			// match encrypt exactly.
			SecretKey key = factory.generateSecret(new PBEKeySpec(mSecret != null ? mSecret : DEFAULT_PIN.toCharArray()));
			Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			// The salt is the UTF-8 bytes of ANDROID_ID with 20 iterations, so stored data is
			// bound to that value and does not decrypt correctly if it changes.
			pbeCipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(
					Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes(UTF8), 20));
			return new String(pbeCipher.doFinal(bytes), UTF8);
		} catch (Exception e) {
			// Every failure, including a wrong secret, reaches callers as an unchecked
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Tries to encrypt the given <code>value</code> (UTF-8 encoded) using the
	 * currently set <code>mSecret</code> and returns the ciphertext (Base64
	 * encoded).
	 * 
	 * @param value
	 *            Unencrypted value to encrypt (UTF-8 encoded plaintext)
	 * @return The ciphertext data (Base64 encoded)
	 * @throws RuntimeException
	 */
	protected String encrypt(String value) {
		try {
			final byte[] bytes = value != null ? value.getBytes(UTF8) : new byte[0];
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
			SecretKey key = factory.generateSecret(new PBEKeySpec(mSecret != null ? mSecret : DEFAULT_PIN.toCharArray()));
			Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(
					Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes(UTF8), 20));
			// NO_WRAP produces a single-line string, which decrypt reads back with flag 0.
			return new String(Base64.encode(pbeCipher.doFinal(bytes), Base64.NO_WRAP), UTF8);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Implementation of {@link SharedPreferences.Editor}, which encrypts all
	 * keys and values before writing them into the delegating
	 * {@link SecuredSharedPreferences}.
	 * 
	 */
	public static class Editor implements SharedPreferences.Editor {

		protected SharedPreferences.Editor mDelegate;
		final SecuredSharedPreferences preferences;

		/**
		 * Used in {@link SecuredSharedPreferences#edit()} to create a new
		 * instance of this class.
		 * 
		 * @param delegate
		 *            The {@link SecuredSharedPreferences} which should
		 *            store/write the data
		 */
		public Editor(SecuredSharedPreferences delegate) {
			this.preferences = delegate;
			// Each Editor wraps a fresh delegate editor, so changes are staged per edit() call
			// until commit or apply.
			mDelegate = delegate.mDelegate.edit();
		}

		@Override
		public Editor putBoolean(String key, boolean value) {
			// Stored as an encrypted string rather than a boolean; getBoolean parses it back.
			mDelegate.putString(preferences.encrypt(key), preferences.encrypt(Boolean.toString(value)));
			return this;
		}

		@Override
		public Editor putFloat(String key, float value) {
			mDelegate.putString(preferences.encrypt(key), preferences.encrypt(Float.toString(value)));
			return this;
		}

		@Override
		public Editor putInt(String key, int value) {
			mDelegate.putString(preferences.encrypt(key), preferences.encrypt(Integer.toString(value)));
			return this;
		}

		@Override
		public Editor putLong(String key, long value) {
			mDelegate.putString(preferences.encrypt(key), preferences.encrypt(Long.toString(value)));
			return this;
		}

		@Override
		public synchronized Editor putString(String key, String value) {
			mDelegate.putString(preferences.encrypt(key), preferences.encrypt(value));
			return this;
		}

		@SuppressLint("NewApi")
		@Override
		public void apply() {
			// Below GINGERBREAD the delegate editor has no apply(), so commit runs on a background
			// thread to keep the caller unblocked.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						mDelegate.commit();
					}
				}).start();
			} else {
				mDelegate.apply();
			}
		}

		@Override
		public Editor clear() {
			mDelegate.clear();
			return this;
		}

		@Override
		public boolean commit() {
			return mDelegate.commit();
		}

		@Override
		public Editor remove(String key) {
			mDelegate.remove(preferences.encrypt(key));
			return this;
		}

		@Override
		public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
			throw new UnsupportedOperationException("Not yet implemented");
		}

	}
}
