// Stand-in for the Umeng share SDK (not served by Maven Central): the content of one share.
package com.umeng.socialize;

public class ShareContent {
}
