/*
 * Holds the details of one communication failure: a code, a type, an optional message from the
 * underlying exception, and the creation time. The constructors chain from three arguments down to
 * the no-argument one, so every instance gets its timestamp from the field initializer. jsonError
 * has a getter, but nothing in this class assigns it, so toString prints whatever it holds, null
 * by default.
 */
package de.torvatec.android.remote.communication.common;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Error should provide every possible information about an occurred error.
 */
public class CommunicationError {

    private JsonError jsonError;
    private String errorCode;
    private String errorType;
    /**
     * Set once at construction, in milliseconds since the epoch; toString shows only the time of
     * day taken from it.
     */
    private long creationTimeStamp = new Date().getTime();
    private String originalMessage;

    public CommunicationError(String errorCode, String errorType, String originalMessage) {
        this(errorCode, errorType);
        this.originalMessage = originalMessage;
    }

    public CommunicationError(String errorCode, String errorType) {
        this();
        this.errorCode = errorCode;
        this.errorType = errorType;
    }

    public CommunicationError() {

    }

    /**
     * @return the JSON error
     */
    public JsonError getJsonError() {
        return jsonError;
    }

    /**
     * @return the error code
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode
     *            the error code to set
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @param errorType
     *            the error type to set
     */
    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    @Override
    public String toString() {
        GregorianCalendar c = new GregorianCalendar();
        c.setTimeInMillis(creationTimeStamp);
        // Formats H:M:S.ms in the default time zone without zero padding, so 09:05:03.007 prints
        // as 9:5:3.7.
        String timeStamp = c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND) + "." + c.get(Calendar.MILLISECOND);
        return "Error [mJsonError=" + jsonError + ", mErrorCode=" + errorCode + ", mErrorType=" + errorType + ", mCreationTimeStamp=" + timeStamp + ", mOriginalmessage=" + originalMessage
                + "]";
    }

}
