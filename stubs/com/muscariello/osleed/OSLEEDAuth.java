package com.muscariello.osleed;

/**
 * Replacement for the OSLEED auth library's authenticator: holds keys and signs requests with them.
 */
public interface OSLEEDAuth {

    void setKey(OSLEEDKey key);

    String sign(String text);
}
