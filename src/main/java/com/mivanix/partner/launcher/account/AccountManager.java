package com.mivanix.partner.launcher.account;

import com.mivanix.partner.common.user.UserManager;

/**
 * The signed-in account's data and logout of {@link UserManager}, under the name some older
 * screens and interactors use.
 */
public class AccountManager extends UserManager {
}
