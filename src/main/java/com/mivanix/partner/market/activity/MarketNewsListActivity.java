/*
 * Shows a single fragment, chosen by the category ID passed in the intent, inside the framelayout
 * container, and sets the matching title.
 */
package com.mivanix.partner.market.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.MarketNewsTranslate;
import com.mivanix.partner.market.fragment.DiscountStoresFragment;

@IntentSchemeTag(tagClass = MarketNewsTranslate.class)
public class MarketNewsListActivity extends BaseUIActivity {

	/**
	 * Intent extra key for the category ID; a missing value is read as "".
	 */
	public final static String CATEGORY_ID_EXTRA = "categoryid";

	@BindView(R.id.framelayout)
	FrameLayout framelayout;

	private Fragment fragment;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_market_news_list;
	}

	/**
	 * Empty override, so no immersion-bar setup is done here.
	 */
	@Override
	protected void initImmersionBar() {

	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void initView() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		String categoryId = IntentUtils.getStringExtra(getIntent(), CATEGORY_ID_EXTRA, "");
		// "1" and "2" each create a DiscountStoresFragment given the same ID, under their own title.
		switch (categoryId) {
			case "1":
				setTitleName("店内优惠");
				fragment = DiscountStoresFragment.newInstance(categoryId);
				break;
			case "2":
				setTitleName("易车资讯");
				fragment = DiscountStoresFragment.newInstance(categoryId);
				break;
		}
		// The chosen fragment is added in one transaction committed during view setup.
		if (fragment != null) {
			transaction.add(R.id.framelayout,fragment);
			transaction.commit();
		}
	}
}
