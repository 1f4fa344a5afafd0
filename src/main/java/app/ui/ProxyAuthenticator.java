package app.ui;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public final class ProxyAuthenticator extends Authenticator {
    @Override
    public final PasswordAuthentication getPasswordAuthentication() {
        // Only the proxy is answered, with the fixed user name and ProxySettings.password.
        if (getRequestorType() != RequestorType.PROXY) {
            return null;
        }
        return new PasswordAuthentication("authuser", ProxySettings.password.toCharArray());
    }
}
