/*
 * Has no fields and no methods, so only its type carries meaning.
 */
package com.mivanix.partner.bean.eventCenter;

public class NoticeFocusPostShow {

    public NoticeFocusPostShow() {

    }
}
