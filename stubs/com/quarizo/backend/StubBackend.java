// Stand-in for the app's own backend, which can't be had here: a small HTTP server on loopback
// that answers each request path from a data file of the response shape the code parses,
// stubs/backend/<path>.json (or <path> itself where it ends in .json; the query only fills ${name} (below); a POST's body is kept for tests to read;
// extra response headers from <data file>.headers; a .png path is served as the image file itself;
// in a data file, ${baseUrl} stands for the server's own address and ${name} for the request's
// query value of name, e.g. the pid that was asked; a file <path>@<name>=<value>.json answers
// instead where the query carries name=value, e.g. one lesson's own state). A path with
// no file answers 404. The app reaches it through the base URL setting (system property
// juvenile.baseUrl, read by the app's environment). It also stands in for the file store: the
// store's endpoint setting (juvenile.ossEndpoint) points here, and a file PUT at a path that no
// data file answers is kept and served back at that path.
package com.quarizo.backend;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubBackend {

    /** One request as the server saw it. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private final File dataDir;
    private final ServerSocket socket;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private StubBackend(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "stub-backend");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Starts a server on a free loopback port over the data folder (system property
     * juvenile.backend.dir, default stubs/backend) and points juvenile.baseUrl at it.
     */
    public static StubBackend start() throws IOException {
        StubBackend backend = new StubBackend(new File(System.getProperty("juvenile.backend.dir", "stubs/backend")), 0);
        System.setProperty("juvenile.baseUrl", backend.baseUrl());
        backend.pointOutsideServices();
        return backend;
    }

    /**
     * Outside services that this server also stands in for: the file store (juvenile.ossEndpoint),
     * the live room's action-log server (juvenile.liveLogUrl) and BaiJia's playback and video
     * service (juvenile.baijiayunUrl).
     */
    private void pointOutsideServices() {
        System.setProperty("juvenile.ossEndpoint", "http://127.0.0.1:" + socket.getLocalPort());
        System.setProperty("juvenile.liveLogUrl", baseUrl());
        System.setProperty("juvenile.baijiayunUrl", baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // closed, or a client that went away: take the next one
            }
        }
    }

    /**
     * Response headers a data file needs besides the usual ones (e.g. the App-Atime / App-Nonce
     * headers the login replies are decoded with): one "Name: value" a line in a file beside it,
     * <data file>.headers.
     */
    private static String extraHeaders(File dataFile) throws IOException {
        if (dataFile == null) {
            return "";
        }
        File headers = new File(dataFile.getPath() + ".headers");
        if (!headers.isFile()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String header : Files.readAllLines(headers.toPath(), StandardCharsets.UTF_8)) {
            if (!header.trim().isEmpty()) {
                sb.append(header.trim()).append("\r\n");
            }
        }
        return sb.toString();
    }

    /** A data file's ${baseUrl} becomes this server's address and ${name} the query's value of name. */
    private byte[] fill(byte[] data, String query) throws IOException {
        String text = new String(data, StandardCharsets.UTF_8);
        if (!text.contains("${")) {
            return data;
        }
        text = text.replace("${baseUrl}", baseUrl());
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                text = text.replace("${" + pair.substring(0, eq) + "}", URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** One header line, read byte by byte so that the body after the headers stays in the stream. */
    private static String readLine(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                bytes.write(c);
            }
        }
        if (c < 0 && bytes.size() == 0) {
            return null;
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * The file store's part, for paths that no data file answers: a PUT keeps the file at its path,
     * a GET of that path gives it back
     * (the store's SDK puts to an endpoint given by address at //key: slashes are merged).
     */
    private boolean answerFile(String method, String target, byte[] body, OutputStream out) throws IOException {
        String path = target.replaceAll("/{2,}", "/");
        byte[] payload = "PUT".equals(method) ? new byte[0] : files.get(path);
        if ("PUT".equals(method)) {
            files.put(path, body);
        } else if (!"GET".equals(method) || payload == null) {
            return false;
        }
        // The ETag is a hex hash code of the request body, not the MD5 of the content that the
        // file store gives for a plain upload.
        out.write(("HTTP/1.1 200 OK\r\nETag: \"" + Integer.toHexString(Arrays.hashCode(body)) + "\"\r\n"
                + "Content-Type: application/octet-stream\r\nContent-Length: " + payload.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(payload);
        out.flush();
        return true;
    }

    private void answer(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        String line = readLine(in);
        if (line == null) {
            return;
        }
        String[] parts = line.split(" ");
        String method = parts[0];
        String target = parts.length > 1 ? parts[1] : "/";
        int length = 0;
        // Only a body sized by Content-Length is read; a chunked body, which HTTP/1.1 allows,
        // stays unread and counts as empty.
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        // Content-Length counts bytes: the body is read as bytes and decoded as UTF-8.
        byte[] body = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        String query = q < 0 ? "" : target.substring(q + 1);
        requests.add(new Request(method, path, query, new String(body, 0, read, StandardCharsets.UTF_8)));
        String name = path.replaceAll("^/+|/+$", "");
        boolean image = name.endsWith(".png");
        File file = new File(dataDir, name.endsWith(".json") || image ? name : name + ".json");
        // One record's own answer: <path>@<name>=<value>.json, where the query carries name=value.
        for (String pair : query.split("&")) {
            File one = new File(dataDir, name.replaceAll("\\.json$", "") + "@" + URLDecoder.decode(pair, "UTF-8") + ".json");
            if (!image && pair.contains("=") && one.isFile()) {
                file = one;
                break;
            }
        }
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath());
        // an API path with a data file (e.g. the pet server's PUTs) is answered from it, not kept
        if (!found && answerFile(method, path, Arrays.copyOf(body, read), client.getOutputStream())) {
            return;
        }

        byte[] payload = found ? (image ? Files.readAllBytes(file.toPath()) : fill(Files.readAllBytes(file.toPath()), query))
                : ("{\"code\":404,\"msg\":\"no such path: " + path + "\"}").getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        String head = "HTTP/1.1 " + (found ? "200 OK" : "404 Not Found") + "\r\n"
                + extraHeaders(found ? file : null)
                + "Content-Type: " + (image && found ? "image/png" : "application/json; charset=utf-8") + "\r\n"
                + "Content-Length: " + payload.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(payload);
        out.flush();
    }
}
