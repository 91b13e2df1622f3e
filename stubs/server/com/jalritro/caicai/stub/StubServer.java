// Stand-in for the app's server, which can't be had: answers the app's paths from stub-data.json.
package com.jalritro.caicai.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The HTTP side of the stand-in: one HttpServer per instance on 127.0.0.1, which handles one
 * request at a time on its own thread (no executor is set). Requests come through
 * the JVM proxy with absolute URIs (http://api.example/..., http://upload.example/...) and are
 * routed by path only: POST *.htm to {@link StubApi}, GET /files/, /pics/ and /pages/.
 */
public class StubServer {

    /** The latest SMS code made by any instance. */
    private static volatile String lastSmsCode;
    /** The latest complaint stored by any instance, as printed on the console. */
    private static volatile String lastFeedback;

    private final StubApi api;
    private final File uploadDir;
    private int uploadCount;

    private StubServer(JSONObject data) throws IOException {
        api = new StubApi(data);
        uploadDir = Files.createTempDirectory("stub-uploads").toFile();
        uploadDir.deleteOnExit();
    }

    /**
     * Starts a fresh instance (state loaded from the data file) on 127.0.0.1; port 0 takes a free
     * one. Returns the port.
     */
    public static int start(int port) {
        try {
            return new StubServer(loadData()).listen(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Listens on the port given (default 0) and prints it. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println(new StubServer(loadData()).listen(port));
    }

    /** The latest SMS code, as printed on the console. */
    public static String lastSmsCode() {
        return lastSmsCode;
    }

    static void smsSent(String code) {
        lastSmsCode = code;
    }

    /** The latest complaint (content and pics) as JSON text. */
    public static String lastFeedback() {
        return lastFeedback;
    }

    static void feedbackStored(String json) {
        lastFeedback = json;
    }

    /** The class path's /stub-data.json (the build copies it there from beside the sources). */
    private static JSONObject loadData() throws IOException {
        byte[] bytes = readAll(StubServer.class.getResourceAsStream("/stub-data.json"));
        return JSON.parseObject(new String(bytes, StandardCharsets.UTF_8));
    }

    private int listen(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                if (path.startsWith("/files/")) {
                    File f = new File(uploadDir, path.substring("/files/".length()));
                    if (f.isFile()) {
                        send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
                        return;
                    }
                } else if (path.startsWith("/pics/") && path.endsWith(".png")) {
                    send(ex, 200, "image/png", picture(path.substring("/pics/".length())));
                    return;
                } else if (path.startsWith("/pages/")) {
                    Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
                    String html = api.page(path.substring("/pages/".length()), query);
                    if (html != null) {
                        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JSONObject answer;
            if (type != null && type.startsWith("multipart/form-data")) {
                Map<String, String> params = new HashMap<String, String>();
                Map<String, byte[]> files = new HashMap<String, byte[]>();
                Map<String, String> fileNames = new HashMap<String, String>();
                parseMultipart(body, type, params, files, fileNames);
                answer = upload(params, files.get("file"), fileNames.get("file"));
            } else {
                answer = api.call(path.substring(1), parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** common/file/upload.htm: keeps the file and answers its URL under /files/. */
    private JSONObject upload(Map<String, String> params, byte[] file, String fileName) throws IOException {
        if (file == null) {
            return StubApi.fail("请选择文件");
        }
        String ext = fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String bucket = params.get("bucket");
        uploadCount++;
        String name = (bucket == null ? "file" : bucket) + "_" + uploadCount + ext;
        File f = new File(uploadDir, name);
        Files.write(f.toPath(), file);
        f.deleteOnExit();
        JSONObject result = new JSONObject();
        result.put("path", "http://upload.example/files/" + name);
        return StubApi.ok(result);
    }

    /** A small PNG of one colour, the colour taken from the name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new HashMap<String, String>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return map;
    }

    /** Splits a multipart body into its text fields and its files. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> fields,
                                       Map<String, byte[]> files, Map<String, String> fileNames) {
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length());
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headerEnd);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                files.put(name, data);
                fileNames.put(name, fileName);
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            return null;
        }
        int start = i + marker.length();
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
