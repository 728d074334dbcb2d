/*
 * Checked exception whose four constructors pass a message, a cause, both or neither straight to
 * Exception, so any caller must catch it or declare it.
 */
package com.mivanix.partner.rongcould.exception;

public class CloudException extends Exception{

    private static final long serialVersionUID = 4010634120321127684L;

    public CloudException() {
        super();
    }

    public CloudException(String mess, Throwable cause) {
        super(mess, cause);
    }

    public CloudException(String message) {
        super(message);
    }

    public CloudException(Throwable cause) {
        super(cause);
    }
}
