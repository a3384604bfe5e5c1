package de.torvatec.remote.logic.main;

/**
 * Error reported to a {@link de.torvatec.remote.logic.callback.ResultCallback}: carries the text
 * to show or log.
 */
public class ServiceError {

    private final String message;

    public ServiceError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the same text as getMessage.
     */
    public String getErrorMessage() {
        return message;
    }
}
