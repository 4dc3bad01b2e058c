// Stand-in for Play services GoogleSignInOptions: the sign-in request's scopes and settings.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import c.e.a.a.b.a.e.c.a_2;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Compares by identity and cannot be written to a Parcel, unlike the Play services class, which is
 * Parcelable and whose equals compares its scopes and settings.
 */
public final class GoogleSignInOptions {
    public static final Scope n = new Scope("openid");
    public static final Scope o = new Scope("email");
    public static final Scope p = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope q = new Scope("https://www.googleapis.com/auth/games");
    /** Default sign-in: the user's id and profile. */
    public static final GoogleSignInOptions l = new GoogleSignInOptions(3,
            new ArrayList<>(Arrays.asList(n, new Scope("profile"))), null, false, false, false,
            null, null, new HashMap<>(), null);

    public final ArrayList<Scope> t;
    public final Account u;
    public final boolean w;
    public final boolean x;
    public final String y;
    public final String z;
    public final ArrayList<a_2> A;
    public final String B;

    /** version and idTokenRequested are not needed by the stand-in. */
    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account,
            boolean idTokenRequested, boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
            String serverClientId, String hostedDomain, Map<Integer, a_2> extensions, String logSessionId) {
        t = scopes;
        u = account;
        w = serverAuthCodeRequested;
        x = forceCodeForRefreshToken;
        y = serverClientId;
        z = hostedDomain;
        A = new ArrayList<>(extensions.values());
        B = logSessionId;
    }

    /** Extensions by their type. */
    public static Map<Integer, a_2> z(List<a_2> extensions) {
        Map<Integer, a_2> byType = new HashMap<>();
        for (a_2 extension : extensions) {
            byType.put(extension.a(), extension);
        }
        return byType;
    }
}
