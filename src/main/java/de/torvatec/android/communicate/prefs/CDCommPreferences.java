/*
 * Stores the user hash, authentication fields and the most recent contact time in one private
 * SharedPreferences file, with a getter and a committing update method for each key. A single
 * instance wraps the file and is created on the first getInstance call from the Mechanoid
 * application context. To change several keys at once, edit returns a chainable editor whose puts
 * are saved only when commit or apply is called.
 */
package de.torvatec.android.communicate.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.annotation.TargetApi;
import android.os.Build;

import com.robotoworks.mechanoid.Mechanoid;

public class CDCommPreferences {
  /**
   * The file is opened with MODE_PRIVATE, so only this app can read it.
   */
  public static final String PREFERENCES_NAME = "CDCommPreferences";

  private final SharedPreferences mPreferences;

  private static CDCommPreferences sInstance;

  /**
   * The first call needs Mechanoid to already hold an application context; later calls return the
   * same instance.
   */
  public static CDCommPreferences getInstance() {
    if (sInstance == null) {
      sInstance = new CDCommPreferences(Mechanoid.getApplicationContext());
    }
    return sInstance;
  }

  private CDCommPreferences(Context context) {
    mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  /**
   * Returns 0 when the key was never stored, so a missing hash and a stored 0 look the same. The
   * int and long getters below default to 0 in the same way, and the string getters default to
   * null.
   */
  public int getUserHash() {
    return mPreferences.getInt(Keys.USER_HASH, 0);
  }

  public String getAuthAccessToken() {
    return mPreferences.getString(Keys.AUTH_ACCESS_TOKEN, null);
  }

  public String getAuthTokenType() {
    return mPreferences.getString(Keys.AUTH_TOKEN_TYPE, null);
  }

  public int getAuthExpiresIn() {
    return mPreferences.getInt(Keys.AUTH_EXPIRES_IN, 0);
  }

  public String getAuthRefreshToken() {
    return mPreferences.getString(Keys.AUTH_REFRESH_TOKEN, null);
  }

  public String getAuthScope() {
    return mPreferences.getString(Keys.AUTH_SCOPE, null);
  }

  public String getAuthGcid() {
    return mPreferences.getString(Keys.AUTH_GCID, null);
  }

  public long getMostRecentContact() {
    return mPreferences.getLong(Keys.MOST_RECENT_CONTACT, 0L);
  }

  /**
   * Each update method opens its own editor and commits one key synchronously, so setting three
   * keys this way writes the file three times; use edit() to batch them into one write.
   */
  public void updateUserHash(int value) {
    mPreferences.edit().putInt(Keys.USER_HASH, value).commit();
  }

  public void updateAuthAccessToken(String value) {
    mPreferences.edit().putString(Keys.AUTH_ACCESS_TOKEN, value).commit();
  }

  public void updateAuthTokenType(String value) {
    mPreferences.edit().putString(Keys.AUTH_TOKEN_TYPE, value).commit();
  }

  public void updateAuthExpiresIn(int value) {
    mPreferences.edit().putInt(Keys.AUTH_EXPIRES_IN, value).commit();
  }

  public void updateAuthRefreshToken(String value) {
    mPreferences.edit().putString(Keys.AUTH_REFRESH_TOKEN, value).commit();
  }

  public void updateAuthScope(String value) {
    mPreferences.edit().putString(Keys.AUTH_SCOPE, value).commit();
  }

  public void updateAuthGcid(String value) {
    mPreferences.edit().putString(Keys.AUTH_GCID, value).commit();
  }

  public void updateMostRecentContact(long value) {
    mPreferences.edit().putLong(Keys.MOST_RECENT_CONTACT, value).commit();
  }

  /**
   * Exposes the underlying preferences, so callers can read or write keys outside the Keys set.
   */
  public SharedPreferences getSharedPreferences() {
    return mPreferences;
  }

  /**
   * Listeners receive the raw key strings from Keys, such as "AUTH_SCOPE", when a value in the
   * file changes.
   */
  public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
 {
    mPreferences.registerOnSharedPreferenceChangeListener(listener);
  }

  public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
 {
    mPreferences.unregisterOnSharedPreferenceChangeListener(listener);
  }

  public CDCommPreferencesEditor edit() {
    return new CDCommPreferencesEditor(mPreferences.edit());
  }

  /**
   * Each key string equals its constant name, and renaming a value here would leave data already
   * stored under the old key unread.
   */
  public interface Keys {
    public static final String USER_HASH = "USER_HASH";
    public static final String AUTH_ACCESS_TOKEN = "AUTH_ACCESS_TOKEN";
    public static final String AUTH_TOKEN_TYPE = "AUTH_TOKEN_TYPE";
    public static final String AUTH_EXPIRES_IN = "AUTH_EXPIRES_IN";
    public static final String AUTH_REFRESH_TOKEN = "AUTH_REFRESH_TOKEN";
    public static final String AUTH_SCOPE = "AUTH_SCOPE";
    public static final String AUTH_GCID = "AUTH_GCID";
    public static final String MOST_RECENT_CONTACT = "MOST_RECENT_CONTACT";
  }

  /**
   * Wraps one SharedPreferences.Editor, and every put returns this so calls chain. For example,
   * edit().putAuthScope(s).putAuthGcid(g).commit() saves both keys in one write.
   */
  public class CDCommPreferencesEditor {

    private SharedPreferences.Editor mEditor;

    public CDCommPreferencesEditor(SharedPreferences.Editor editor) {
      mEditor = editor;
    }

    /**
     * Writes synchronously and returns whether the write succeeded.
     */
    public boolean commit() {
      return mEditor.commit();
    }
    
    /**
     * Writes asynchronously and reports no result; the annotation marks the API level that apply
     * needs.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void apply() {
      mEditor.apply();
    }

    /**
     * Removes every key in the file, including keys outside Keys. SharedPreferences applies clear
     * before the puts of the same editor regardless of call order, so puts chained after it
     * survive.
     */
    public CDCommPreferencesEditor clear() {
      mEditor.clear();
      return this;
    }

    public CDCommPreferencesEditor putUserHash(int value) {
      mEditor.putInt(Keys.USER_HASH, value);
      return this;
    }
    public CDCommPreferencesEditor putAuthAccessToken(String value) {
      mEditor.putString(Keys.AUTH_ACCESS_TOKEN, value);
      return this;
    }
    public CDCommPreferencesEditor putAuthTokenType(String value) {
      mEditor.putString(Keys.AUTH_TOKEN_TYPE, value);
      return this;
    }
    public CDCommPreferencesEditor putAuthExpiresIn(int value) {
      mEditor.putInt(Keys.AUTH_EXPIRES_IN, value);
      return this;
    }
    public CDCommPreferencesEditor putAuthRefreshToken(String value) {
      mEditor.putString(Keys.AUTH_REFRESH_TOKEN, value);
      return this;
    }
    public CDCommPreferencesEditor putAuthScope(String value) {
      mEditor.putString(Keys.AUTH_SCOPE, value);
      return this;
    }
    public CDCommPreferencesEditor putAuthGcid(String value) {
      mEditor.putString(Keys.AUTH_GCID, value);
      return this;
    }
    public CDCommPreferencesEditor putMostRecentContact(long value) {
      mEditor.putLong(Keys.MOST_RECENT_CONTACT, value);
      return this;
    }
  }
}
