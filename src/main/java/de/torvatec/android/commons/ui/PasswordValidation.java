/*
 * Checks a password for length 8 to 40 and for at least two of three character kinds, while
 * flagging any character outside the allowed set.
 */
package de.torvatec.android.commons.ui;

import de.torvatec.android.common.util.L;

public final class PasswordValidation {

	public static boolean isValid(String password) {
		return validate(password).isValid();
	}

	public static PasswordValidationResult validate(String password) {
		// A null password throws here; lengths 8 and 40 both pass.
		boolean hasLength = password.length() >= 8
				&& password.length() <= 40;

		// check if pwd contains...
		boolean hasLowerCase = false;
		// Any ASCII letter of either case sets this flag; the .* on both sides is needed because
		// matches tests the whole string.
		final String pattern1 = ".*[a-zA-Z]+.*";
		if (password.matches(pattern1)) {
			L.log("GcdmPasswordValidation", "Password matches '"
					+ pattern1 + "' (lower case letters)");
			hasLowerCase = true;
		}
		boolean hasDigit = false;
		final String pattern2 = ".*[0-9]+.*";
		if (password.matches(pattern2)) {
			L.log("GcdmPasswordValidation", "Password matches '"
					+ pattern2 + "' (digit)");
			hasDigit = true;
		}
		boolean hasSpecialCharacter = false;
		final String pattern3 = ".*[-./',;&@#*()_+:\"]+.*";
		if (password.matches(pattern3)) {
			L.log("GcdmPasswordValidation", "Password matches '"
					+ pattern3 + "' (special character)");
			hasSpecialCharacter = true;
		}
		boolean hasUnallowedCharacter = false;
        final String pattern4 = ".*[^a-zA-Z0-9-./',;&@#*()_+:\"]+.*";
        if (password.matches(pattern4)) {
            L.log("GcdmPasswordValidation",
                    "Password has no unallowed characters");
            hasUnallowedCharacter = true;
        }

		// Two of three kinds suffice: "abc12345" passes and "abcdefgh" does not, while "abc 1234"
		// fails the second flag because the space is unallowed.
		boolean hasMinimumPasswordPattern =  (hasLowerCase & hasDigit) |
				 (hasLowerCase & hasSpecialCharacter) |
				 (hasSpecialCharacter & hasDigit);

		return new PasswordValidationResult(hasLength,
				hasMinimumPasswordPattern && !hasUnallowedCharacter, hasLowerCase,
				hasDigit, hasSpecialCharacter, hasUnallowedCharacter);
	}
}
