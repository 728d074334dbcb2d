/*
 * Binds MarkerVideoBean rows into two layouts: ordinary video cards and jump cards, chosen per
 * item by VideoTypeDelegate from the item's vType. For video cards, the mode given to the
 * constructor decides which overlays appear: sales user, date, check box or delete marker. Shared
 * code then sets the cover, title, car-series tags, counts and the row tap. The adapter keeps the
 * checked row index for mode 3 and a selectable flag for mode 4. It forwards taps to one
 * OnItemClickListener, converting positions to data indexes by subtracting the header count, and
 * drops taps while no listener is set.
 */
package com.mivanix.partner.tencentvideo.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mivanix.partner.MyApp;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;
import com.mivanix.partner.common.widget.tagview.TagLayout;
import com.mivanix.partner.common.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoAdapter extends BaseQuickAdapter<MarkerVideoBean, BaseViewHolder> {

    /**
     * Chooses the branch in bindVideoItem, whose switch uses the literal values 1 to 4; these
     * equal the MODE_ constants below. Any other value skips the per-mode block, so those views
     * keep whatever state the layout or a recycled row left them in.
     */
    private int displayMode = 1;
    public static final int MODE_PLAIN = 1;
    public static final int MODE_DATED = 2;
    public static final int MODE_CHECKABLE = 3;
    public static final int MODE_DELETABLE = 4;
    private OnItemClickListener itemClickListener;
    /**
     * Both are fixed in the constructor: itemWidth is the screen width minus 37dp and itemSpacing
     * is 12dp. Together they size the cover area and the jump cards.
     */
    private int itemWidth, itemSpacing;
    /**
     * Shared Glide options, center-crop then RoundCornerTransform with argument 10, applied to
     * every cover image.
     */
    public RequestOptions imageOptions;
    /**
     * Data index (adapter position minus headers) of the checked row in mode 3. It stays -1 until
     * a row with isCurrent 1 is bound or a check box is tapped.
     */
    private int selectedPosition = -1;
    /**
     * Whether mode 4 rows show the img_select marker; it is read only at bind time.
     */
    private boolean selectable = false;

    /**
     * @param mode 显示模式，1表示基础模式（带Sales），2表示显示日期，3表示显示选择框，4表示可删除的显示模式
     * @param data
     */
    public ShortVideoAdapter(int mode, List<MarkerVideoBean> data) {
        super(data);
        displayMode = mode;
        itemWidth = CommonUtils.getScreenWidth() - CommonUtils.dip2px(37);
        itemSpacing = CommonUtils.dip2px(12);
        imageOptions = new RequestOptions()
                .centerCrop().transform(new RoundCornerTransform(MyApp.getInstance(), 10));
        VideoTypeDelegate delegate = new VideoTypeDelegate();
        // Registers the layouts in order, so item type 0 uses item_short_video and type 1 uses
        // item_short_video_jump, matching the values VideoTypeDelegate returns.
        delegate.registerItemTypeAutoIncrease(R.layout.item_short_video, R.layout.item_short_video_jump);
        setMultiTypeDelegate(delegate);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MarkerVideoBean item) {
            bindVideoItem(helper, item);

    }

    protected void bindVideoItem(BaseViewHolder helper, final MarkerVideoBean item) {
        // Type 0 is any item whose vType is not 2; the else branch binds jump cards.
        if (helper.getItemViewType() == 0) {
            switch (displayMode) {
                case 1:
                    helper.getView(R.id.layout_checked).setVisibility(View.GONE);
                    helper.getView(R.id.tv_date).setVisibility(View.GONE);
                    helper.getView(R.id.layout_user).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_icon_recommend).setVisibility(View.GONE);
                    helper.setText(R.id.tv_user_name, item.getSalesName());
                    ImageView iv_user = helper.getView(R.id.iv_user_img);
                    ImageLoader.loadCenterCropWithPlaceholder(mContext, item.getSalesImgUrl(), R.drawable.icon_im_head_default, iv_user);
                    // setGone(id, true) makes the view visible and false hides it, so the label
                    // appears only when labelName is non-empty.
                    if (!CommonUtils.isEmpty(item.getLabelName())) {
                        helper.setGone(R.id.tv_video_label, true);
                        helper.setText(R.id.tv_video_label, item.getLabelName());

                    } else {
                        helper.setGone(R.id.tv_video_label, false);
                    }

                    break;

                case 2:
                    // Modes 2 to 4 always hide the label, since only mode 1 fills its text.
                    helper.setGone(R.id.tv_video_label, false);
                    bindSharedFields(2, helper, item);
                    helper.setText(R.id.tv_date, DateUtils.getTimeAgoDescription(item.getUpdateTime()));
                    break;

                case 3:
                    helper.setGone(R.id.tv_video_label, false);
                    helper.getView(R.id.layout_checked).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    helper.getView(R.id.layout_user).setVisibility(View.GONE);
                    if (item.getIsRecommend() == 1) {
                        helper.getView(R.id.tv_icon_recommend).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_icon_recommend).setVisibility(View.GONE);
                    }
                    helper.setText(R.id.tv_date, DateUtils.getTimeAgoDescription(item.getUpdateTime()));
                    ImageView iv_checked = helper.getView(R.id.iv_checked);
                    View tv_inUse = helper.getView(R.id.tv_in_used);
                    if (item.getIsCurrent() == 1) {
                        tv_inUse.setVisibility(View.VISIBLE);
                        // Only the first bound row with isCurrent 1 becomes the default check, and
                        // only while nothing is selected, so a selection already recorded by a tap
                        // is kept.
                        if (selectedPosition == -1) {
                            selectedPosition = helper.getAdapterPosition() - getHeaderLayoutCount();
                        }
                    } else {
                        tv_inUse.setVisibility(View.GONE);
                    }
                    // Each bind repaints the icon from selectedPosition, so recycled views show
                    // the right state.
                    if (selectedPosition != helper.getAdapterPosition() - getHeaderLayoutCount()) {
                        iv_checked.setImageResource(R.drawable.icon_video_unselcted);
                    } else {
                        iv_checked.setImageResource(R.drawable.icon_video_selcted);
                    }
                    iv_checked.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at tap time rather than captured at bind time,
                            // so it stays correct after rows move. notifyDataSetChanged rebinds
                            // every row, which clears the old check. Example: with one header,
                            // tapping the row at adapter position 3 stores and reports index 2.
                            selectedPosition = helper.getAdapterPosition() - getHeaderLayoutCount();
                            notifyDataSetChanged();
                            if (itemClickListener != null) {
                                itemClickListener.onSelectVideo(helper.getAdapterPosition() - getHeaderLayoutCount());
                            }
                        }
                    });
                    break;
                case 4:
                    helper.setGone(R.id.tv_video_label, false);
                    // bindSharedFields shows tv_date, so it must run before the next line hides
                    // the date for mode 4.
                    bindSharedFields(4, helper, item);
                    helper.setGone(R.id.tv_date, false);
                    // img_select shows only while setSelectable(true) is in effect, and its
                    // background follows the item's isSelectDelte flag.
                    helper.setGone(R.id.img_select, isSelectable());
                    if (item.isSelectDelte()) {
                        helper.getView(R.id.img_select).setBackgroundResource(R.mipmap.icon_same_shop_select);
                    } else {
                        helper.getView(R.id.img_select).setBackgroundResource(R.mipmap.icon_same_shop_unselect);
                    }

                    break;
            }
            RelativeLayout layout_image = (RelativeLayout) helper.getView(R.id.layout_image);
            LinearLayout.LayoutParams layout_params = (LinearLayout.LayoutParams) layout_image.getLayoutParams();
            // The cover height is half of itemWidth times the fixed factor 1.78343949044586, cast
            // to int, minus itemSpacing. For example, an itemWidth of 1000 px with 36 px spacing
            // gives (int)891.7 - 36 = 855.
            layout_params.height = (int) (itemWidth / 2.0 * 1.78343949044586) - itemSpacing;
            layout_image.setLayoutParams(layout_params);
            ImageView imageview_bg = helper.getView(R.id.iv_video_bg);
            ImageLoader.loadWithOptions(mContext, imageOptions, item.getCoverImg(), R.drawable.bg_default_image, imageview_bg);
            helper.setText(R.id.tv_title, item.getVideoTitle());
            TagLayout tagLayoutCarModels = helper.getView(R.id.taglayout_carlist);
            List<MarkerVideoBean.CslistBean> carModels = item.getCslist();
            // Tags appear only for a non-empty cslist, one tag per csName in list order. Tapping
            // any tag plays the video, just like a row tap.
            if (!CommonUtils.isListEmpty(carModels)) {
                List<String> carModeList = new ArrayList<>();
                for (MarkerVideoBean.CslistBean bean : carModels) {
                    carModeList.add(bean.getCsName());
                }
                tagLayoutCarModels.setTags(carModeList);
                tagLayoutCarModels.setVisibility(View.VISIBLE);
                tagLayoutCarModels.setTagClickListener(new TagView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position, String text, int custom) {
                        if (itemClickListener != null) {
                            itemClickListener.onClickToPlay(item, helper.getAdapterPosition() - getHeaderLayoutCount());
                        }
                    }
                });
            } else {
                tagLayoutCarModels.setVisibility(View.GONE);
            }
            // The counts are turned into strings, passed through CommonUtils.formatCount and
            // placed into the string resources.
            helper.setText(R.id.tv_count_play, mContext.getString(R.string.market_center_video_browsing_count, CommonUtils.formatCount(item.getViewCount() + "")));
            helper.setText(R.id.tv_count_upvote, mContext.getString(R.string.market_center_video_upvote_count, CommonUtils.formatCount(item.getUpVoteCount() + "")));

            helper.getView(R.id.layout_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClickToPlay(item, helper.getAdapterPosition() - getHeaderLayoutCount());
                    }

                }
            });
        } else {
            // Jump cards get a new rounded rectangle with 10dp corners on each bind. A non-empty
            // BGColor must be a string that Color.parseColor accepts, such as #RRGGBB, otherwise
            // that call throws.
            helper.setText(R.id.tv_title, item.getBlockTitle());
            ImageView iv = helper.getView(R.id.iv_icon);
            ImageLoader.loadImage(mContext, item.getIconUrl(), iv);
            RelativeLayout layout = (RelativeLayout) helper.getView(R.id.layout_root);
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setShape(GradientDrawable.RECTANGLE);
            myGrad.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            myGrad.setCornerRadius(CommonUtils.dip2px(10));
            if(!CommonUtils.isEmpty(item.getBGColor())){
                myGrad.setColor(Color.parseColor(item.getBGColor()));
            }
            layout.setBackground(myGrad);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            // Jump cards are half of itemWidth minus itemSpacing tall, without the factor used for
            // the cover height.
            layoutParams.height = itemWidth / 2 - itemSpacing;
            layout.setLayoutParams(layoutParams);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Taps on jump cards report only the item, with no position.
                        itemClickListener.onClickToJump(item);
                    }
                }
            });
        }
    }

    /**
     * Binds the views shared by modes 2 and 4: hides the check box, shows the date and shows the
     * sales user only for mode 4. It also toggles the recommend badge and shows the discount image
     * only when discountType is not -1 and discountUrl is non-empty.
     */
    private void bindSharedFields(int mode, BaseViewHolder helper, final MarkerVideoBean item) {
        helper.getView(R.id.layout_checked).setVisibility(View.GONE);
        helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
        if (mode == 4) {
            helper.getView(R.id.layout_user).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_user_name, item.getSalesName());
            ImageView iv_user = helper.getView(R.id.iv_user_img);
            ImageLoader.loadCenterCropWithPlaceholder(mContext, item.getSalesImgUrl(), R.drawable.icon_im_head_default, iv_user);
        } else {
            helper.getView(R.id.layout_user).setVisibility(View.GONE);
        }
        if (item.getIsRecommend() == 1) {
            helper.getView(R.id.tv_icon_recommend).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_icon_recommend).setVisibility(View.GONE);
        }

        if (item.getDiscountType() != -1 && !CommonUtils.isEmpty(item.getDiscountUrl())) {
            helper.setGone(R.id.img_preferential, true);
        } else {
            helper.setGone(R.id.img_preferential, false);
        }


    }

    /**
     * Stores the flag without refreshing; rows change only once they are rebound, for example
     * after notifyDataSetChanged.
     */
    public void setSelectable(boolean v) {
        this.selectable = v;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Returns the data index checked in mode 3, or -1 if nothing has been checked yet.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Callbacks for taps; every position passed here is a data index with the headers subtracted.
     */
    public interface OnItemClickListener {
        /**
         * 点击外层
         *
         * @param model
         */
        void onClickToPlay(MarkerVideoBean model, int pos);

        /**
         * 勾选展播
         *
         * @param pos
         */
        void onSelectVideo(int pos);

        void onClickToJump(MarkerVideoBean model);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Maps each item to a view type: vType 2 gives 1 (jump layout) and every other value gives 0
     * (video card).
     */
    private class VideoTypeDelegate extends MultiTypeDelegate<MarkerVideoBean> {

        @Override
        protected int getItemType(MarkerVideoBean item) {
            return getVideoType(item);
        }

        protected int getVideoType(MarkerVideoBean item) {
            if (item.getVType() != 2)
                return 0;
            else return 1;
        }
    }
}
