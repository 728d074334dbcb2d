/*
 * Compile-time build constants for the app: identifiers, build type and debug flag, service base
 * URLs with backup and mirror variants, push and key settings, an environment code, a mock switch
 * and path segments. All members are public static final and set from literal values, so the Java
 * compiler copies them into any class that reads them; changing one requires recompiling those
 * classes too.
 */
package com.mivanix.partner.common;

/**
 * Being final, the class cannot be subclassed; it holds no instance state, only constants.
 */
public final class AppBuildConfig {
    public static final String APPLICATION_ID = "com.mivanix.partner.common";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 2060;
    public static final String VERSION_NAME = "4.18.0";
    public static final boolean DEBUG = false;
    /**
     * Every base URL here ends with a slash, so a path segment below, which has no leading slash,
     * can be appended to form a path with a single slash between the parts.
     */
    public static final String LINK_API_URL = "https://linkapi.example/";
    public static final String IMG_UPLOAD_URL = "https://imgupload.example/";
    public static final String PLAT_API_URL = "https://platapi.example/";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String SPRING_CLOUD_URL = "https://springcloud.example/";
    public static final String SQ_API_URL = "https://sqapi.example/";
    /**
     * The backup URL holds the same value as SPRING_CLOUD_URL, and SPRING_CLOUD_MIRROR_URL does
     * too, so switching between these three reaches the same host.
     */
    public static final String SPRING_CLOUD_BACKUP_URL = "https://springcloud.example/";
    public static final String CAPTCHA_URL = "https://cap.example/platApp/captcha-api/";
    public static final String TX_API_URL = "https://txapi.example/";
    public static final String NEWS_API_URL = "https://linkapi.example/newsapi/";
    public static final String XUE_URL = "https://xue.example/";
    public static final String USED_CAR_API_URL = "https://api.example/usedcar/";
    public static final String SPRING_CLOUD_MIRROR_URL = "https://springcloud.example/";
    public static final String TOOLS_UPLOAD_URL = "https://toolsupload.example/";
    public static final String PUSH_CHANNEL_ID = "yichehuoban_Push";
    public static final String PUSH_APP_ID_A = "YOUR_PUSH_APP_ID_A";
    public static final String PUSH_APP_ID_B = "YOUR_PUSH_APP_ID_B";
    public static final String SECRET_GUID = "YOUR_SECRET_GUID";
    public static final int ENV_CODE = 0;
    public static final boolean IS_MOCK_ENABLED = false;
    public static final String CustomerType = "99";
    /**
     * Path segments end with a slash and have no leading one; keep that form when adding segments
     * so that joining them to a base URL stays consistent.
     */
    public static final String PLATFORM_PATH = "platform/";
    public static final String DRIVE_PATH = "drive/";
    public static final String GATEWAY_PATH = "gateway/";
    public static final String EXTRA_PATH_A = "";
    public static final String EXTRA_PATH_B = "";
    public static final String HUOBAN_APP_PATH = "huobanapp/";
    public static final String PUSH_APP_ID_C = "YOUR_PUSH_APP_ID_C";
    public static final String LINK_API_BACKUP_URL = "https://linkapi.example/";
    public static final String WFW_URL = "https://wfw.example/";
    public static final String API_URL = "https://api.example/";
    public static final String LINK_URL = "https://link.example/";
    public static final String ZHULI_URL = "https://zhuli.example/";
    /**
     * Both SQ backup and mirror values repeat SQ_API_URL; the same holds for the LINK_API,
     * PLAT_API, LINK_URL and ENVELOPE_API backup and mirror entries in this class.
     */
    public static final String SQ_API_BACKUP_URL = "https://sqapi.example/";
    public static final String SQ_API_MIRROR_URL = "https://sqapi.example/";
    public static final String LINK_API_MIRROR_URL = "https://linkapi.example/";
    public static final String ENVELOPE_API_URL = "https://envelopeapi.example/";
    public static final String PLAT_API_BACKUP_URL = "https://platapi.example/";
    public static final String PLAT_API_MIRROR_URL = "https://platapi.example/";
    public static final String COMPLAINT_API_URL = "https://mapi.example/im-api/complaint/";
    public static final String CHEXIAN_URL = "https://chexian.example/";
    public static final String LINK_URL_BACKUP = "https://link.example/";
    public static final String T_API_URL = "https://tapi.example/";
    public static final String ENVELOPE_API_BACKUP_URL = "https://envelopeapi.example/";
    public static final String BUILD_CHANNEL = "mivanix_release";
}
