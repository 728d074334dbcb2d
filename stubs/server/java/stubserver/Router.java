// Stand-in backend: finds the endpoint for a request by the longest registered path that starts
// the request's path (signed URLs carry key/sign/time/version segments after the endpoint's path).
package stubserver;

import java.util.Map;
import java.util.TreeMap;

public final class Router {
    public interface Endpoint {
        /** Returns the response (a JSON-able object, usually an envelope, or raw bytes); null is 404. */
        Object answer(Request request);
    }

    /** An error the endpoint reports to the app as result -1 with this description. */
    public static final class Failure extends RuntimeException {
        public Failure(String message) {
            super(message);
        }
    }

    private final Map<String, Endpoint> endpoints = new TreeMap<>();

    /** Registers an endpoint by the path part of its URL as the app's ApiUrls builds it. */
    public void on(String url, Endpoint endpoint) {
        String path = url.replaceFirst("^https?://[^/]+", "");
        endpoints.put(path.endsWith("/") ? path : path + "/", endpoint);
    }

    Object dispatch(Request request) {
        String path = request.path.endsWith("/") ? request.path : request.path + "/";
        String best = null;
        for (String key : endpoints.keySet()) {
            if (path.startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        if (best == null) {
            return null;
        }
        String rest = path.substring(best.length());
        request.tail = rest.isEmpty() ? new String[0] : rest.split("/");
        return endpoints.get(best).answer(request);
    }
}
