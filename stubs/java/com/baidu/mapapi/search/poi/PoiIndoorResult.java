// Stand-in for the Baidu search SDK (not served by Maven Central): a kind of place search result.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
