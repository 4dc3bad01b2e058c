// Stand-in for Play services ApiException: an exception carrying a failed Status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(Status status) {
        // The status itself is not kept, only its text as the message.
        super(String.valueOf(status));
    }
}
