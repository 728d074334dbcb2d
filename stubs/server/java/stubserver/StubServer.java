// Stand-in for the app's backend: an HTTPS server on this machine (port 443 of the hosts that the
// JVM hosts file points here) that answers the endpoints the app calls from an in-memory store.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private static StubServer running;

    public final Store store = new Store();
    public final Router router = new Router();
    private final HttpsServer server;

    private StubServer(int port) throws Exception {
        Endpoints.registerAll(router, store);
        String data = System.getProperty("stub.data");
        if (data != null && !data.isEmpty()) {
            store.load(JSON.parseObject(new String(readAll(new FileInputStream(data)), StandardCharsets.UTF_8)));
        }
        // The address the test JVM's hosts file gives the app's hosts (build/stub-server.sh).
        String hosts = System.getProperty("jdk.net.hosts.file");
        String address = hosts == null ? "127.0.0.1" : Files.readAllLines(Paths.get(hosts)).get(0).split(" ")[0];
        server = HttpsServer.create(new InetSocketAddress(address, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        log("listening on " + address + ":" + port);
    }

    /** Starts the server once per JVM (port from stub.port, default 443) and returns it. */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            running = new StubServer(Integer.getInteger("stub.port", 443));
        }
        return running;
    }

    /** The session a phone login gives when the phone has one account (made at first login). */
    public JSONObject signIn(String phone) {
        return LoginEndpoints.loginResult(store, phone).getJSONObject("loginInfo");
    }

    public static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    private static SSLContext sslContext() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server/server.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                exchange.getRequestURI().getRawQuery(), readAll(exchange.getRequestBody()));
        Object answer;
        try {
            answer = router.dispatch(request);
        } catch (Router.Failure failure) {
            answer = envelope(-1, failure.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = envelope(-1, "服务器内部错误", null);
        }
        byte[] out;
        if (answer == null) {
            log(request.method + " " + request.path + " -> 404");
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        out = answer instanceof byte[] ? (byte[]) answer : JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        log(request.method + " " + request.path + " -> " + out.length + " bytes");
        boolean page = answer instanceof byte[] && new String(out, 0, Math.min(out.length, 15), StandardCharsets.UTF_8).equals("<!DOCTYPE html>");
        exchange.getResponseHeaders().set("Content-Type", page ? "text/html; charset=utf-8"
                : answer instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A success: result 1 with its value and no description. */
    static JSONObject ok(Object retValue) {
        return envelope(1, null, retValue);
    }

    /** A success the app shows: result 1 with its value and a description saying what was done. */
    static JSONObject ok(Object retValue, String description) {
        return envelope(1, description, retValue);
    }

    /** The app's response envelope (common.bean.net.BaseBean). */
    public static JSONObject envelope(int result, String description, Object retValue) {
        JSONObject json = new JSONObject();
        json.put("result", result);
        json.put("description", description);
        json.put("RetValue", retValue);
        return json;
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = input.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
