package com.muscariello.osleed.impl.v1;

import com.muscariello.osleed.OSLEEDAuth;
import com.muscariello.osleed.OSLEEDKey;

import java.util.Map;
import java.util.TreeMap;

/**
 * Replacement for the OSLEED auth library's first scheme: keeps one key a slot, and signs a text
 * with the hash of every key in slot order.
 */
public class OSLEEDImplementationV1 implements OSLEEDAuth {

    private final Map<Integer, OSLEEDKey> keys = new TreeMap<Integer, OSLEEDKey>();

    @Override
    public void setKey(OSLEEDKey key) {
        keys.put(key.getSlot(), key);
    }

    @Override
    public String sign(String text) {
        StringBuilder signature = new StringBuilder();
        for (OSLEEDKey key : keys.values()) {
            signature.append(signature.length() == 0 ? "" : ".").append(key.hash(text));
        }
        return signature.length() == 0 ? "-" : signature.toString();
    }
}
