package com.muscariello.boards.lc.hw;

import com.muscariello.boards.lc.DirectControlConfig;
import com.muscariello.boards.lc.LCBException;
import com.muscariello.boards.lc.SafeStateStatus;
import com.muscariello.boards.lc.StatusData;
import com.muscariello.osleed.OSLEEDAuth;
import com.muscariello.osleed.OSLEEDKey;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Replacement for the board maker's board object, written from its callers. Each call is one
 * request line to address:port, "SIGNATURE COMMAND ARGS" (the signature of the attached
 * OSLEEDAuth, or "-"), and the board's one-line answer, "OK VALUES" or "ERR TYPE MESSAGE".
 */
public class LCNewHardware {

    private final int model;
    private final String address;
    private final int port;
    private final int timeoutSeconds;
    private OSLEEDAuth auth;

    public LCNewHardware(int model, String address, int port, int timeoutSeconds) throws LCBException {
        this.model = model;
        this.address = address;
        this.port = port;
        this.timeoutSeconds = timeoutSeconds;
    }

    public int getModel() {
        return model;
    }

    public int readModel() throws LCBException {
        return Integer.parseInt(request("MODEL")[0]);
    }

    public int getNumberOfRelays() throws LCBException {
        return Integer.parseInt(request("NRELAYS")[0]);
    }

    public StatusData getStatus() throws LCBException {
        String[] r = request("STATUS");
        int[] pwm = ints(r[3]);
        StatusData.PWMValue[] values = new StatusData.PWMValue[pwm.length];
        for (int i = 0; i < pwm.length; i++) {
            values[i] = new StatusData.PWMValue(pwm[i]);
        }
        return new StatusData(ints(r[0]), ints(r[1]), ints(r[2]), values);
    }

    public void setRelayValues(int[] values) throws LCBException {
        request("RELAYS " + Arrays.toString(values).replaceAll("[\\[\\] ]", ""));
    }

    public void setOSLEEDAuth(OSLEEDAuth auth) {
        this.auth = auth;
    }

    /**
     * Proves the key to the board by a hash of a fresh text, never the key itself.
     */
    public void verifyKey(OSLEEDKey key) throws LCBException {
        String text = "VERIFY " + key.getSlot() + " " + System.nanoTime();
        request(text + " " + key.hash(text));
    }

    public void setRelaySafeStatus(int relay, SafeStateStatus status) throws LCBException {
        request("SAFE " + relay + " " + status.isEnabled() + " " + status.getStatus());
    }

    public void setSafeStateTriggerTimeInterval(int seconds) throws LCBException {
        request("TRIGGER " + seconds);
    }

    public void setDirectControlConfig(int input, DirectControlConfig config) throws LCBException {
        request("DC " + input + " " + config.getTarget() + " " + config.getMode() + " " + config.isEnabled());
    }

    public void saveCustom() throws LCBException {
        request("SAVE");
    }

    public String getIPAddress() throws LCBException {
        return request("NET")[0];
    }

    public String getSubnetMask() throws LCBException {
        return request("NET")[1];
    }

    public String getGateway() throws LCBException {
        return request("NET")[2];
    }

    public void setNetworkConfig(String ip, String mask, String gateway) throws LCBException {
        request("SETNET " + ip + " " + mask + " " + gateway);
    }

    private String[] request(String command) throws LCBException {
        String reply;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address, port), timeoutSeconds * 1000);
            socket.setSoTimeout(timeoutSeconds * 1000);
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
            out.println((auth == null ? "-" : auth.sign(command)) + " " + command);
            reply = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
        } catch (IOException ex) {
            throw new LCBException(10, "controller unreachable at " + address + ":" + port + " (" + ex.getMessage() + ")");
        }
        if (reply == null) {
            throw new LCBException(10, "no answer from " + address + ":" + port);
        }
        String[] parts = reply.split(" ", -1);
        if (parts[0].equals("ERR")) {
            throw new LCBException(Integer.parseInt(parts[1]), reply.substring(5 + parts[1].length()));
        }
        return Arrays.copyOfRange(parts, 1, parts.length);
    }

    private static int[] ints(String csv) {
        return csv.isEmpty() ? new int[0] : Arrays.stream(csv.split(",")).mapToInt(Integer::parseInt).toArray();
    }
}
