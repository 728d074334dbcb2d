/*
 * Shows a header with a brand logo and a brand name, and leaves the current-car area beneath it to
 * a subclass. The constructor finds the three child views inside the given container. It calls the
 * subclass's inflateContent on the inner FrameLayout before setting the brand. Because that call
 * happens inside the super constructor, the subclass runs before its own field initializers.
 */
package com.mivanix.partner.insurance.common;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.image.ImageLoader;

public abstract class BaseQuoteCarView implements CurrentQuoteCar {

    protected Context mContext;
    private ImageView brandImage;
    private TextView brandName;
    private FrameLayout carContainer;

    public BaseQuoteCarView(ViewGroup carContainer, String brandImageUrl, String brand) {
        this.mContext = carContainer.getContext();
        this.brandImage = carContainer.findViewById(R.id.iv_quote_brand);
        this.brandName = carContainer.findViewById(R.id.tv_quote_brand);
        this.carContainer = carContainer.findViewById(R.id.fl_quote_current_car);
        // Any subclass field assigned in inflateContent must not have an initializer, because the
        // initializer would run after this call and overwrite the value.
        inflateContent(this.carContainer);

        setBrand(brandImageUrl, brand);
    }

    @Override
    public void setBrand(String brandImageUrl, String brand) {
        // Passes the default car mipmap as the placeholder for the brand image load.
        ImageLoader.loadWithPlaceholder(mContext, brandImageUrl, R.mipmap.ic_insurance_car_default, brandImage);
        brandName.setText(brand);
    }

    /**
     * This method is package-private, so an implementing subclass has to be in this package.
     */
    abstract void inflateContent(ViewGroup carContainer);

}
