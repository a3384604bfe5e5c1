/*
 * Probes the static PasswordValidation checks with strings at the edge of each rule: isValid gives
 * one verdict, while validate returns flags showing which rule passed.
 */
package de.torvatec.android.commons.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The password rules of the account form and of the phone-based reset: 8 to 40 characters, two of
 * letters, digits and the listed special characters, nothing else.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordValidationTest {

    @Test
    public void lengthFromEightToFortyCharacters() {
        // Seven characters fail and eight pass; below, exactly 40 characters pass and 41 fail.
        assertFalse(PasswordValidation.isValid("abcdef1"));
        assertTrue(PasswordValidation.isValid("abcdefg1"));
        assertTrue(PasswordValidation.isValid("abcdefghij0123456789abcdefghij012345678x"));
        assertFalse(PasswordValidation.isValid("abcdefghij0123456789abcdefghij012345678xy"));
    }

    @Test
    public void twoKindsOfCharactersAndNoOthers() {
        assertFalse(PasswordValidation.isValid("abcdefgh"));
        assertFalse(PasswordValidation.isValid("12345678"));
        assertFalse(PasswordValidation.isValid("-./',;&@"));
        assertTrue(PasswordValidation.isValid("abcdefg."));
        assertTrue(PasswordValidation.isValid("1234567#"));
        // Parentheses, hyphen and underscore count as allowed special characters.
        assertTrue(PasswordValidation.isValid("Ab(1)-x_"));
        PasswordValidationResult spaced = PasswordValidation.validate("Secret 12");
        // The space is the only flaw: length, letters and digits pass, yet the unallowed-character
        // flag alone makes it invalid.
        assertTrue(spaced.hasValidLength && spaced.hasLetters && spaced.hasNumbers && spaced.hasUnallowedCharacters);
        assertFalse(spaced.isValid());
        // A non-ASCII letter is not accepted.
        assertFalse(PasswordValidation.isValid("Geheimnis1ä"));
    }
}
