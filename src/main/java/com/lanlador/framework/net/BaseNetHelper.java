/*
 * Static HTTP helpers: postForm and postMultipart build an HttpPost and run it through execute,
 * which creates a new DefaultHttpClient per call with 60-second connect and read timeouts and
 * shuts it down afterwards. httpGet uses HttpURLConnection with the same timeouts and reads and
 * decodes the body itself. Any exception is printed and becomes the null result.
 */
package com.lanlador.framework.net;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Http请求的基类。每个方法返回响应正文；404时返回""，出错（连接、超时等）时返回null，
 * 调用者把null当作网络错误处理。
 */
public class BaseNetHelper {

    /**
     * Protected, so subclasses can extend the helper while the methods stay static.
     */
    protected BaseNetHelper() {
    }

    /**
     * POSTs query, an already URL-encoded "k1=v1&k2=v2" string, as the form body.
     */
    public static String postForm(String url, String query) {
        try {
            HttpPost post = new HttpPost(url);
            // The query is sent as UTF-8 bytes, and the content type names that charset.
            StringEntity entity = new StringEntity(query, "UTF-8");
            entity.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
            post.setEntity(entity);
            return execute(post);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * POSTs a multipart/form-data body with one text part partName = partValue; the encoded
     * query travels in the URL's query string.
     */
    public static String postMultipart(String url, String query, String partName, String partValue) {
        try {
            // The boundary is made from the current time, e.g. "----BaseNetHelper1425792309000";
            // the body stays well formed only if partValue does not contain it.
            String boundary = "----BaseNetHelper" + System.currentTimeMillis();
            // Opening boundary line, part headers, blank line, the value, then the closing
            // boundary ending in "--".
            String body = "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + partName + "\"\r\n"
                    + "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
                    + partValue + "\r\n"
                    + "--" + boundary + "--\r\n";
            HttpPost post = new HttpPost(url + (url.indexOf('?') < 0 ? "?" : "&") + query);
            ByteArrayEntity entity = new ByteArrayEntity(body.getBytes("UTF-8"));
            entity.setContentType("multipart/form-data; boundary=" + boundary);
            post.setEntity(entity);
            return execute(post);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * GETs over the platform's HttpURLConnection, which also carries HTTPS (the WeChat sign-in calls).
     */
    public static String httpGet(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            // The status is checked before the stream is opened, since getInputStream throws on a
            // 404 instead of returning a body.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                return "";
            }
            // String.valueOf turns a missing content type into "null", which has no "charset=", so
            // UTF-8 is used.
            String type = String.valueOf(conn.getContentType());
            int at = type.indexOf("charset=");
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Closed in finally, so the stream is released even when a read fails.
                in.close();
            }
            // "text/html; charset=GBK" puts at on "charset=", and at + 8 skips those 8 characters
            // to leave "GBK".
            return out.toString(at < 0 ? "UTF-8" : type.substring(at + 8).trim());
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String execute(HttpUriRequest request) throws Exception {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 60000);
        httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 60000);
        try {
            HttpResponse response = httpClient.execute(request);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND) {
                return "";
            }
            // The response's own charset wins; UTF-8 when it names none.
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } finally {
            // Runs after the body has been read into a string, releasing the connection whether
            // execute returned or threw.
            httpClient.getConnectionManager().shutdown();
        }
    }
}
