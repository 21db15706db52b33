/*
 * Immutable holder for one LoginClient reference, set only in the constructor.
 */
package app.login.dialog;

import com.facebook.login.LoginClient;

public final class LoginManagerHolder {
    public final LoginClient loginClient;

    public LoginManagerHolder(LoginClient client) {
        this.loginClient = client;
    }
}
