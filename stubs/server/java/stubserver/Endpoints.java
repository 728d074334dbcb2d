// Stand-in backend: registers each part's endpoints.
package stubserver;

final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(Router router, Store store) {
        CustomerEndpoints.register(router, store);
        LoginEndpoints.register(router, store);
        WebEndpoints.register(router, store);
        CommunityEndpoints.register(router, store);
        MineEndpoints.register(router, store);
        UsedCarEndpoints.register(router, store);
        TalkEndpoints.register(router, store);
        HomeEndpoints.register(router, store);
        SharedEndpoints.register(router, store);
        MarketEndpoints.register(router, store);
        InsuranceEndpoints.register(router, store);
        VideoEndpoints.register(router, store);
        LiveEndpoints.register(router, store);
    }
}
