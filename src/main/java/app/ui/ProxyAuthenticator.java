package app.ui;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public final class ProxyAuthenticator extends Authenticator {
    @Override
    public final PasswordAuthentication getPasswordAuthentication() {
        // Every authentication request gets the same fixed user name and ProxySettings.password.
        return new PasswordAuthentication("authuser", ProxySettings.password.toCharArray());
    }
}
