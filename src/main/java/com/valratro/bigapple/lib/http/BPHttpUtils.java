/*
 * Sends POST requests with HttpURLConnection and turns each reply into a BPResponse. post and
 * upload each write a body to a connection made by open, then read fills in the status code and
 * UTF-8 body text; copy moves the bytes of both file parts and replies. An IOException anywhere in
 * a request is logged and swallowed, and a connection, once opened, is disconnected in finally.
 */
package com.valratro.bigapple.lib.http;

import com.valratro.bigapple.lib.utils.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP 工具：表单 POST 和 multipart/form-data 上传。网络出错时 statusCode 为 0、resultStr 为 null。
 */
public class BPHttpUtils {

    /**
     * Separates the multipart parts, so it must not appear inside any field value or file content.
     */
    private static final String BOUNDARY = "----BPHttpUtilsBoundary7MA4YWxkTrZu0gW";
    private static final String LINE = "\r\n";

    /**
     * 以 application/x-www-form-urlencoded（UTF-8）POST params
     */
    public static BPResponse post(String url, Map<String, String> params) {
        BPResponse response = new BPResponse();
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Keys and values are URL-encoded as UTF-8, so the pair a b and x&y becomes
                // a+b=x%26y; pairs are joined by &.
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            conn = open(url, "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            // Closing the stream finishes the request body before read asks for the response code.
            out.close();
            read(conn, response);
        } catch (IOException e) {
            LogUtils.e(e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    /**
     * 以 multipart/form-data POST 表单字段 params 和文件 files
     */
    public static BPResponse upload(String url, Map<String, File> files, Map<String, String> params) {
        BPResponse response = new BPResponse();
        HttpURLConnection conn = null;
        try {
            conn = open(url, "multipart/form-data; boundary=" + BOUNDARY);

            OutputStream out = conn.getOutputStream();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Field values are written as they are, without escaping, each as its own part
                // ahead of every file part.
                out.write(("--" + BOUNDARY + LINE
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE + LINE
                        + entry.getValue() + LINE).getBytes("UTF-8"));
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                out.write(("--" + BOUNDARY + LINE
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"" + LINE
                        + "Content-Type: application/octet-stream" + LINE + LINE).getBytes("UTF-8"));
                // File bytes stream through in 8 KB chunks, and copy closes the file stream when
                // done.
                copy(new FileInputStream(file), out);
                out.write(LINE.getBytes("UTF-8"));
            }
            // The closing boundary ends in -- to mark the last part.
            out.write(("--" + BOUNDARY + "--" + LINE).getBytes("UTF-8"));
            out.close();

            read(conn, response);
        } catch (IOException e) {
            LogUtils.e(e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    /**
     * 打开一个 POST 连接，请求正文类型为 contentType
     */
    private static HttpURLConnection open(String url, String contentType) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        // Waits up to 15 s to connect and 30 s between reads; a timeout throws an IOException that
        // the caller's catch handles.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestProperty("Content-Type", contentType);
        return conn;
    }

    /**
     * 读状态码和应答正文（UTF-8）
     */
    private static void read(HttpURLConnection conn, BPResponse response) throws IOException {
        int statusCode = conn.getResponseCode();
        // Codes of 400 and above keep their body in the error stream, which can be null; the body
        // text is then empty.
        InputStream in = statusCode < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            copy(in, bytes);
        }
        response.setStatusCode(statusCode);
        response.setResultStr(bytes.toString("UTF-8"));
    }

    /**
     * 把 in 全部写到 out，然后关闭 in
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
    }
}
