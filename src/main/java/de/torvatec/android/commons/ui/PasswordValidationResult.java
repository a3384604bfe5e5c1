package de.torvatec.android.commons.ui;

/**
 * Outcome of {@link PasswordValidation#validate(String)}: which rules a password meets.
 */
public final class PasswordValidationResult {

	public final boolean hasValidLength;
	public final boolean hasCharacterTypes;
	public final boolean hasLetters;
	public final boolean hasNumbers;
	public final boolean hasSpecialCharacters;
	public final boolean hasUnallowedCharacters;

	public PasswordValidationResult(boolean hasValidLength, boolean hasCharacterTypes, boolean hasLetters,
			boolean hasNumbers, boolean hasSpecialCharacters, boolean hasUnallowedCharacters) {
		this.hasValidLength = hasValidLength;
		this.hasCharacterTypes = hasCharacterTypes;
		this.hasLetters = hasLetters;
		this.hasNumbers = hasNumbers;
		this.hasSpecialCharacters = hasSpecialCharacters;
		this.hasUnallowedCharacters = hasUnallowedCharacters;
	}

	/** Long enough (and not too long) and with the needed kinds of characters. */
	public boolean isValid() {
		// hasLetters, hasNumbers, hasSpecialCharacters and hasUnallowedCharacters do not enter
		// here; only the length and character-type flags decide.
		return hasValidLength && hasCharacterTypes;
	}
}
