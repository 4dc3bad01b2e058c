// Stand-in for Play services ApiExceptionUtil: the exception for a failed status.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ApiExceptionUtil {
    public static ApiException fromStatus(Status status) {
        // Always a plain ApiException; Play services gives a ResolvableApiException when the
        // status carries a resolution.
        return new ApiException(status);
    }
}
