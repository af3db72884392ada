package com.muscariello.boards.lc.tools;

import com.muscariello.boards.lc.LCBException;
import com.muscariello.boards.lc.hw.LCNewHardware;

import java.net.InetAddress;

/**
 * Replacement for the board maker's helpers: finds the model of the board at an address (port 80).
 */
public class LCHardwareUtils {

    public static LCNewHardware connectAndAutoDetect(InetAddress address) throws LCBException {
        String host = address.getHostAddress();
        return new LCNewHardware(new LCNewHardware(0, host, 80, 2).readModel(), host, 80, 2);
    }
}
