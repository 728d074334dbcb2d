package com.mivanix.partner.common.utils;

import com.mivanix.partner.common.utils.image.ImageLoader;

/**
 * The image loading helpers of {@link ImageLoader}, under the name some message templates use.
 */
public class ImageUtils extends ImageLoader {
}
