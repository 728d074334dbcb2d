// Stand-in for the Umeng share SDK (not served by Maven Central): a web link to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    @Override
    protected String link() {
        return url;
    }
}
