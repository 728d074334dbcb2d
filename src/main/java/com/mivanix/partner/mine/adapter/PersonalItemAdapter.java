/*
 * Shows a personal-profile list with one header row and key/value rows, built by
 * PersionalPresenter from a PersionalBean. An item whose key is null becomes view type 0 and uses
 * the header layout; every other item becomes type 1 and uses the normal layout. Header rows show
 * the user's picture, name and sex. Normal rows show either a text value or an icon: a remote
 * photo, a QR code drawable or a local image file. Clicks are routed by item id to the
 * OnItemClickListener. setUserInfo keeps the bean, because binding reads it for the header and for
 * the photo values.
 */
package com.mivanix.partner.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.PersionalBean;
import com.mivanix.partner.bean.PersonalItemBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.mine.presenter.PersionalPresenter;

import java.io.File;
import java.util.List;

public class PersonalItemAdapter extends BaseQuickAdapter {
    private PersionalPresenter presenter;
    private OnItemClickListener itemClickListener;
    private Context context;
    private PersionalBean userInfo;

    /**
     * The adapter starts with no data. registerItemTypeAutoIncrease numbers the layouts in order,
     * so the header layout gets type 0 and the normal layout gets type 1, which matches getTypeOf.
     */
    public PersonalItemAdapter(Context context) {
        super(null);
        this.context = context;
        presenter = new PersionalPresenter(context);
        PersonalItemTypeDelegate delegate = new PersonalItemTypeDelegate();
        delegate.registerItemTypeAutoIncrease(R.layout.layout_personal_item_header, R.layout.layout_personal_item_normal);
        setMultiTypeDelegate(delegate);
    }

    /**
     * The bean is stored before setNewData, because setNewData triggers binding, and binding reads
     * userInfo.
     */
    public void setUserInfo(PersionalBean userInfo) {
        this.userInfo = userInfo;
        List<PersonalItemBean> items = presenter.buildPersonalItems(userInfo);
        setNewData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (PersonalItemBean) item);
    }

    protected void bindItem(BaseViewHolder holder, PersonalItemBean item) {
        // Type 0 means the item's key was null, as the delegate decides.
        boolean isHeader = holder.getItemViewType() == 0;
        if (isHeader) {
            // With no user info the URL is null and the default head placeholder is shown.
            String picUrl = userInfo == null ? null : userInfo.getDisplayUserPicUrl();
            ImageView ivHeader = holder.getView(R.id.iv_header);
            ImageLoader.loadCenterCropWithPlaceholder(mContext, picUrl, R.drawable.icon_im_head_default, ivHeader);
            String nickName = userInfo != null ? userInfo.getDisplayUserName() : null;
            String sex = userInfo != null ? UserManager.convertCodeToSex(userInfo.getSex()) : null;
            holder.setText(R.id.tv_name, nickName)
                    .setText(R.id.tv_sex, sex)
                    .setText(R.id.tv_state, "已认证");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onHeaderClick();
                    }
                }
            });
        } else {
            // A value type of 0 means a plain text value; any other value type is shown through
            // bindValueItem as an icon.
            boolean isValue = item.getValueType() != 0;
            holder.setText(R.id.tv_key, item.getKey());

            if (isValue) {
                bindValueItem(holder, item);
            } else {
                // setGone shows the view when passed true, so here the text is shown and the icon
                // is hidden.
                holder.setGone(R.id.tv_value, true)
                        .setText(R.id.tv_value, item.getValue())
                        .setGone(R.id.iv_icon, false)
                        .setTextColor(R.id.tv_value, item.getValueColor());
            }
            // The right arrow is shown only on clickable rows.
            holder.setGone(R.id.arrow_right, item.isClickAble());
            if (item.isClickAble()) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Id 1 opens the portrait, 2 the name (passing the value), 3 the sex, 4
                        // the phone (passing the value), 6 the QR code, 10 identification and 11
                        // the hall. Any other id does nothing.
                        switch (item.getId()) {
                            case 1:
                                if (itemClickListener != null) {
                                    itemClickListener.onPortraitClick();
                                }
                                break;
                            case 2:
                                if (itemClickListener != null) {
                                    itemClickListener.onNameClick(item.getValue());
                                }

                                break;
                            case 3:
                                if (itemClickListener != null) {
                                    itemClickListener.onSexClick();
                                }
                                break;
                            case 4:
                                if (itemClickListener != null) {
                                    itemClickListener.onPhoneClick(item.getValue());
                                }
                                break;
                            case 6:
                                if (itemClickListener != null) {
                                    itemClickListener.onQRcodeClick();
                                }
                                break;
                            case 10:
                                if (itemClickListener != null) {
                                    itemClickListener.onIdentify();
                                }
                                break;
                            case 11:
                                if (itemClickListener != null) {
                                    itemClickListener.onIntelligentHall();
                                }
                                break;
                        }
                    }
                });
            } else {
                // Holders are recycled, so clearing the listener stops a row that was clickable
                // before from keeping its old handler.
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Shows the icon and hides the text. Value type 1 loads a remote photo at photo size, 2 sets
     * the QR drawable at button size, and 3 loads a local file at photo size. Other value types
     * leave the image untouched.
     */
    private void bindValueItem(BaseViewHolder holder, PersonalItemBean item) {
        holder.setGone(R.id.iv_icon, true)
                .setGone(R.id.tv_value, false);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        int sizePhoto = mContext.getResources().getDimensionPixelSize(R.dimen.size_personal_item_photo);
        int sizeBtn = mContext.getResources().getDimensionPixelSize(R.dimen.size_personal_item_drawable);
        switch (item.getValueType()) {
            case 1:
                setImageSize(ivIcon, sizePhoto);
                // Without user info the URL is null, so only the placeholder appears.
                String url = userInfo != null ? item.getValue() : null;
                ImageLoader.loadCenterCropWithPlaceholder(mContext, url, R.drawable.customer_default_img, ivIcon);
                break;
            case 2:
                setImageSize(ivIcon, sizeBtn);
                ivIcon.setImageResource(R.drawable.im_qrcode_show_black);
                break;
            case 3:
                setImageSize(ivIcon, sizePhoto);
                String path = userInfo != null ? item.getValue() : null;
                if (path != null) {
                    CommonUtils.loadFileImageOrPlaceholder(new File(path), R.drawable.user_pic, ivIcon);
                }
                break;
        }
    }

    /**
     * 设置图标大小
     */
    private void setImageSize(ImageView ivIcon, int size) {
        // New square layout params replace the old ones, so width and height are always the same
        // given pixel size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        ivIcon.setLayoutParams(params);
    }

    /**
     * An empty state leaves the icon as it is. "1" shows the coloured icon, "2" shows the gray
     * one, and any other value makes it invisible while it keeps its space.
     */
    private void setVipIcon(ImageView vipIcon, String state) {
        if (TextUtils.isEmpty(state)) {
            return;
        }
        if (state.equals("1")) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.home_vipsaler_icon);
        } else if (state.equals("2")) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.home_vipsaler_icon_gray);
        } else {
            vipIcon.setVisibility(View.INVISIBLE);
        }
    }

    private class PersonalItemTypeDelegate extends MultiTypeDelegate<PersonalItemBean> {

        @Override
        protected int getItemType(PersonalItemBean personalItemBean) {
            return getTypeOf(personalItemBean);
        }

        /**
         * Only a null key marks the header; an empty key still counts as a normal row.
         */
        protected int getTypeOf(PersonalItemBean item) {
            return item.getKey() == null ? 0 : 1;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onHeaderClick();

        /**
         * 点击修改头像
         */
        void onPortraitClick();

        /**
         * 点击修改昵称
         */
        void onNameClick(String nickName);

        /**
         * 点击修改性别
         */
        void onSexClick();

        /**
         * 点击修改手机号码
         */
        void onPhoneClick(String phone);

        /**
         * 点击查看二维码
         */
        void onQRcodeClick();

        /**
         * 点击身份认证
         */
        void onIdentify();

        /**
         * 我的智能大厅
         */
        void onIntelligentHall();
    }
}
