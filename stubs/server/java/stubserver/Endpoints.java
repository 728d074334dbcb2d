// Stand-in backend: registers each part's endpoints.
package stubserver;

final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(Router router, Store store) {
        WebEndpoints.register(router, store);
        CommunityEndpoints.register(router, store);
        HomeEndpoints.register(router, store);
    }
}
