/*
 * Launches the Python server as a child process on a free local port and writes bzdd.backend so
 * the app connects to it. A daemon reader thread keeps every line the server prints after its
 * first in log. send posts one request in the app's form, and stop ends the process. Tests read
 * log through awaitRequest, which matches and removes lines.
 */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts the backend stand-in (stubs/backend/server.py) on 127.0.0.1 at a free port and points the
 * app's backend setting at it. The lines it logs are kept for the caller to read.
 */
public class Backend {
    public final int port;
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Process process;

    public Backend() throws IOException, InterruptedException {
        // Binding port 0 lets the system pick a free port, and the socket is closed so the server
        // can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Running from user.dir lets the relative script path resolve, and stderr is merged into
        // the same stream so error output also lands in log.
        process = new ProcessBuilder("python3", "stubs/backend/server.py", String.valueOf(port))
                .directory(new File(System.getProperty("user.dir")))
                .redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        // This blocks until the server prints its first line, or gives null if the server exits
        // first; that line serves as the start signal and is not kept in log.
        String first = reader.readLine();
        Thread pump = new Thread(() -> {
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    log.add(line);
                    if (Boolean.getBoolean("backend.echo")) System.out.println("[backend] " + line);
                }
            } catch (IOException ignored) {
            }
        });
        // As a daemon, the reader thread does not keep the JVM alive.
        pump.setDaemon(true);
        pump.start();
        if (first == null) throw new IOException("backend stand-in did not start");
        System.setProperty("bzdd.backend", "127.0.0.1:" + port);
    }

    /** Sends the stand-in one request with no arguments, as the app would; returns the reply. */
    public String send(String action, String user) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/rlgx/6571/getvalue").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The body is value= followed by the URL-encoded JSON {"0": [action, user]}.
            String value = "{\"0\": [\"" + action + "\", \"" + user + "\"]}";
            out.write(("value=" + URLEncoder.encode(value, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection's getInputStream throws an IOException when the reply has an error
        // status.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    public void stop() {
        process.destroy();
    }
}
