package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the car-networking backend the app talks to through app.response.CarApi: the API
 * under /psgcarapp/ and the file server under /filemanager/, on one port (8090, as ApiUrls
 * expects). It keeps its records in memory (Store), issues and checks its own SMS and image
 * codes (printed on stdout, so a person can type them), issues login tokens and wants them in the
 * Authorization header, and commands cars that are in-memory records. Errors carry both styles
 * the app's handlers read: {"code","errorCode","message"}.
 *
 * Run: main(port), or start(port)/stop() from a test, which reads the issued codes through state().
 */
public final class StandInServer {

    private static HttpServer http;
    private static ExecutorService executor;
    private static Store store;

    private StandInServer() {
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("[stand-in] listening on http://127.0.0.1:" + http.getAddress().getPort()
                + " (demo01/demo123, demo02/demo456; safe keys 123456, 654321)");
    }

    /** Starts a fresh server with the seed data on the host of api.host when set, else on 127.0.0.1. */
    public static synchronized Store start(int port) throws IOException {
        stop();
        store = new Store();
        executor = Executors.newCachedThreadPool();
        String host = System.getProperty("api.host");
        InetAddress address = host == null ? InetAddress.getLoopbackAddress()
                : InetAddress.getByName(java.net.URI.create(host).getHost());
        http = HttpServer.create(new InetSocketAddress(address, port), 0);
        http.createContext("/", StandInServer::serve);
        http.setExecutor(executor);
        http.start();
        return store;
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** The running server's records. */
    public static Store state() {
        return store;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange, store);
            try {
                synchronized (call.store) {
                    call.store.requests.add(call.method + " " + call.path);
                    if (!(Accounts.route(call) || Cars.route(call) || Stations.route(call) || Content.route(call)
                            || Updates.route(call))) {
                        throw Call.fail(404, "not.found", "没有这个接口: " + call.method + " " + call.path);
                    }
                }
            } catch (Call.Failure f) {
                call.send(f.status, f.reply);
            } catch (RuntimeException e) {
                e.printStackTrace();
                call.send(500, Call.map("code", "server.error", "errorCode", "server.error", "message", String.valueOf(e)));
            }
        } finally {
            exchange.close();
        }
    }
}
