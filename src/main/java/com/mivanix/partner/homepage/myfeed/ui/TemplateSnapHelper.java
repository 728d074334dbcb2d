package com.mivanix.partner.homepage.myfeed.ui;

import android.support.v7.widget.PagerSnapHelper;

/**
 * Lets the template pages of the choose-a-template dialog stop one page at a time, centred.
 */
public class TemplateSnapHelper extends PagerSnapHelper {
}
