/*
 * Pager adapter that inflates one page per drawable in PAGES when the pager asks for it and
 * removes that view again on destroy. The page view itself serves as the key the pager tracks. The
 * start button is shown and wired only on the final position, where a tap hands the activity to
 * LoginRouter.
 */
package com.mivanix.partner.launcher.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;

/**
 * The three onboarding pages; the last one has the button that leaves onboarding for the code
 * login (a new version's first start has signed the user out).
 */
public class NavigationAdapter extends PagerAdapter {
    /**
     * Array order is page order and getCount is its length, so adding a drawable adds a page and
     * moves the start button onto the new last one.
     */
    private static final int[] PAGES = {R.drawable.navigation_page_1, R.drawable.navigation_page_2,
            R.drawable.navigation_page_3};
    private final Activity activity;

    public NavigationAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.item_navigation_page, container, false);
        ((ImageView) page.findViewById(R.id.iv_navigation_page)).setImageResource(PAGES[position]);
        View start = page.findViewById(R.id.btn_navigation_start);
        // Visibility is set in both branches, so the result does not depend on the button's
        // visibility in the layout file.
        if (position == PAGES.length - 1) {
            start.setVisibility(View.VISIBLE);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginRouter.openCodeLoginAndFinish(activity);
                }
            });
        } else {
            start.setVisibility(View.GONE);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }
}
