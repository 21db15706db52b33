/*
 * Pairs a GoogleSignInAccount with the Status of the attempt so they can be passed as a Google API
 * Result. getStatus returns the stored status, and callers read the account directly from its
 * field.
 */
package app.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Result;

public final class SignInResult implements Result {
    public final Status status;
    public final GoogleSignInAccount account;

    public SignInResult(GoogleSignInAccount googleSignInAccount, Status status) {
        super();
        this.account = googleSignInAccount;
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
