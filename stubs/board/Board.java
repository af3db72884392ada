package board;

import com.muscariello.osleed.OSLEEDKey;
import com.muscariello.osleed.impl.v1.OSLEEDImplementationV1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for an LCSRB relay board (a device, not rebuilt). It listens on ADDRESS port 80 and
 * answers the one-line requests of the board library (com.muscariello.boards.lc.hw.LCNewHardware),
 * refusing changes that are not signed with its factory keys. Lines on standard input set its
 * inputs and show its state.
 *
 * java -cp "target/classes:target/lib/*" board.Board MODEL [ADDRESS]
 */
public class Board {

    public final int model;
    public final int[] inputs;
    public final int[] adc;
    public final int[] relays;
    public final String[] safe;
    public final Map<Integer, String> directControl = new TreeMap<Integer, String>();
    public int pwm;
    public int trigger = 5;
    public int saves;
    public String ip;
    public String mask = "255.255.255.0";
    public String gateway = "0.0.0.0";
    private final OSLEEDKey[] keys = {null, factoryKey(1, 40, 64), factoryKey(2, 72, 96)};
    private final OSLEEDImplementationV1 auth = new OSLEEDImplementationV1();
    private final ServerSocket server;
    private final Thread serving = new Thread(this::serve);

    public Board(int model, String address) throws IOException {
        this.model = model;
        boolean base = model == 5 || model == 8;
        inputs = new int[base ? 4 : 2];
        adc = new int[base ? 3 : 1];
        relays = new int[base ? 6 : 2];
        safe = new String[relays.length];
        Arrays.fill(safe, "false 0");
        ip = address;
        auth.setKey(keys[1]);
        auth.setKey(keys[2]);
        server = new ServerSocket(80, 50, InetAddress.getByName(address));
        serving.start();
    }

    private static OSLEEDKey factoryKey(int slot, int length, int first) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) (first + i);
        }
        return new OSLEEDKey(slot, data);
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
                String reply = line == null ? "ERR 6 empty request" : answer(line);
                System.out.println("request: " + (line == null ? "" : line.substring(line.indexOf(' ') + 1)) + " -> " + reply);
                new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8).println(reply);
            } catch (IOException ex) {
                // closed, or the client went away
            }
        }
    }

    synchronized String answer(String line) {
        String[] signed = line.split(" ", 2);
        try {
            String[] a = signed[1].split(" ");
            switch (a[0]) {
                case "MODEL":
                    return "OK " + model;
                case "NRELAYS":
                    return "OK " + relays.length;
                case "STATUS":
                    return "OK " + csv(inputs) + " " + csv(adc) + " " + csv(relays) + " " + pwm;
                case "NET":
                    return "OK " + ip + " " + mask + " " + gateway;
                case "VERIFY":
                    int slot = Integer.parseInt(a[1]);
                    boolean known = slot > 0 && slot < keys.length;
                    return known && keys[slot].hash(a[0] + " " + a[1] + " " + a[2]).equals(a[3]) ? "OK" : "ERR 14 wrong key";
            }
            if (!auth.sign(signed[1]).equals(signed[0])) {
                return "ERR 14 authentication failed";
            }
            int relay = a[0].equals("SAFE") ? Integer.parseInt(a[1]) : a[0].equals("DC") ? Integer.parseInt(a[2]) : 0;
            if (relay < 0 || relay >= relays.length) {
                return "ERR 7 relay " + relay + " out of range";
            }
            switch (a[0]) {
                case "RELAYS":
                    String[] values = a[1].split(",");
                    if (values.length != relays.length) {
                        return "ERR 7 " + relays.length + " relay values expected";
                    }
                    for (int i = 0; i < relays.length; i++) {
                        relays[i] = Integer.parseInt(values[i]);
                    }
                    break;
                case "SAFE":
                    safe[relay] = Boolean.parseBoolean(a[2]) + " " + Integer.parseInt(a[3]);
                    break;
                case "TRIGGER":
                    trigger = Integer.parseInt(a[1]);
                    break;
                case "DC":
                    directControl.put(Integer.valueOf(a[1]), relay + "=" + Integer.parseInt(a[3]) + " " + Boolean.parseBoolean(a[4]));
                    break;
                case "SAVE":
                    saves++;
                    break;
                case "SETNET":
                    ip = a[1];
                    mask = a[2];
                    gateway = a[3];
                    break;
                default:
                    return "ERR 6 unknown command " + a[0];
            }
            return "OK";
        } catch (RuntimeException ex) {
            return "ERR 6 " + ex.getMessage();
        }
    }

    private static String csv(int[] values) {
        return Arrays.toString(values).replaceAll("[\\[\\] ]", "");
    }

    /**
     * in N 0|1, adc N VALUE, pwm VALUE, relay N 0|1 (switched on the board), show.
     */
    public synchronized String command(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "in":
                    inputs[Integer.parseInt(a[1])] = Integer.parseInt(a[2]);
                    break;
                case "adc":
                    adc[Integer.parseInt(a[1])] = Integer.parseInt(a[2]);
                    break;
                case "pwm":
                    pwm = Integer.parseInt(a[1]);
                    break;
                case "relay":
                    relays[Integer.parseInt(a[1])] = Integer.parseInt(a[2]);
                    break;
                case "show":
                    break;
                default:
                    return "commands: in N 0|1, adc N VALUE, pwm VALUE, relay N 0|1, show";
            }
        } catch (RuntimeException ex) {
            return "error: " + ex.getMessage();
        }
        return "model " + model + " ip " + ip + " mask " + mask + " gateway " + gateway
                + "\ninputs " + Arrays.toString(inputs) + " adc " + Arrays.toString(adc) + " pwm " + pwm + " relays " + Arrays.toString(relays)
                + "\nsafe " + Arrays.toString(safe) + " trigger " + trigger + " direct control " + directControl + " saves " + saves;
    }

    public void close() throws IOException, InterruptedException {
        server.close();
        serving.join();
    }

    public static void main(String[] args) throws IOException {
        if (args.length == 0) {
            System.out.println("usage: board.Board MODEL [ADDRESS]   (MODEL 5 or 8: base board, 9 or 10: mini board)");
            return;
        }
        Board board = new Board(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "127.0.0.1");
        System.out.println("board listening on " + board.ip + ":80\n" + board.command("show"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println(board.command(line));
        }
    }
}
