/*
 * Mutable holder for Google sign-in option settings. It starts either empty or seeded from an
 * existing GoogleSignInOptions, so a caller can change a copy without touching the original.
 */
package app.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.Preconditions;

import java.util.HashMap;
import java.util.HashSet;

public final class SignInOptionsBuilder {
    public String logSessionId;
    public boolean requestIdToken;
    public boolean requestServerAuthCode;
    public boolean requestEmail;
    public String serverClientId;
    public Account account;
    public String hostedDomain;
    public HashSet scopes;
    public HashMap extensions;

    public SignInOptionsBuilder() {
        super();
        this.scopes = new HashSet();
        this.extensions = new HashMap();
    }

    /**
     * Null options fail the Preconditions check before any field is read. The scopes set becomes a
     * new HashSet built from the options' scopes. Later changes to it do not touch that
     * collection.
     */
    public SignInOptionsBuilder(GoogleSignInOptions options) {
        super();
        this.scopes = new HashSet();
        this.extensions = new HashMap();
        Preconditions.checkNotNull(options);
        this.scopes = new HashSet(options.b);
        this.requestIdToken = options.e;
        this.requestServerAuthCode = options.f;
        this.requestEmail = options.d;
        this.serverClientId = options.u;
        this.account = options.c;
        this.hostedDomain = options.v;
        // The extensions map is rebuilt through GoogleSignInOptions.i from the options' extension
        // data. It replaces the empty map created above.
        this.extensions = GoogleSignInOptions.i(options.w);
        this.logSessionId = options.x;
    }
}
