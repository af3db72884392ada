package com.muscariello.osleed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replacement for the OSLEED auth library's key: a slot number and the key bytes, which sign a
 * text with HMAC-SHA256.
 */
public class OSLEEDKey {

    private final int slot;
    private final byte[] data;

    public OSLEEDKey(int slot, byte[] data) {
        this.slot = slot;
        this.data = data.clone();
    }

    public int getSlot() {
        return slot;
    }

    public String hash(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(data, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
