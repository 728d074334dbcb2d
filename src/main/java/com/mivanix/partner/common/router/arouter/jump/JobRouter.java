/*
 * Opens the to-do page under the mine group through ARouter, with no extras.
 */
package com.mivanix.partner.common.router.arouter.jump;

import com.alibaba.android.arouter.launcher.ARouter;

public class JobRouter {
    public static void openMyTodo() {
        ARouter.getInstance().build("/mine/MyTodo")
                .navigation();
    }
}
