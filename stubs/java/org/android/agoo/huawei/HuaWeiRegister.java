// Stand-in for the Umeng push Huawei channel (not served by Maven Central): there is no Huawei push here.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
