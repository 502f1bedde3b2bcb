// Stand-in for the base library com.yuyh.library (not served by any registry here): a failed API
// call as AbsAPICallback hands it to the screens: the server's code and the text to show.
package com.yuyh.library.nets.exceptions;

public class ApiException extends Exception {

    private final int code;
    private final String displayMessage;

    public ApiException(Throwable cause, int code, String displayMessage) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
