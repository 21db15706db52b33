package app.login.dialog;

import com.facebook.login.h_2;

public final class LoginManagerHolder {
    /**
     * Set once at construction and never replaced.
     */
    public final h_2 loginClient;

    public LoginManagerHolder(h_2 client) {
        this.loginClient = client;
    }
}
