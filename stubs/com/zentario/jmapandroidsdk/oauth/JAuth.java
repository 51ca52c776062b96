// Stand-in for the Zentario map SDK (vendor AAR, not served): account credentials.
package com.zentario.jmapandroidsdk.oauth;

public class JAuth {
    public final String clientId;
    public final String clientSecret;

    public JAuth(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
