/*
 * Shows notices in two row kinds. A noticeType of 1 uses the text layout with title, content and
 * date, and every other noticeType uses the image layout with thumbnail, title and date. The
 * screen width is read once in the constructor and sizes the image of every image row. getView
 * creates and tags the matching holder on fresh inflation, casts the tag by type on reuse, and
 * then fills the holder from the item.
 */
package com.mivanix.partner.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.NoticeBean;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class NoticeAdapter extends BaseListAdapter<NoticeBean> {

    private Context mContext;
    /**
     * Screen width in pixels, read once at construction and used as both the width of each image
     * row and the base of its height.
     */
    private int mWidth = 0;
    private final static int TYPE_TEXT = 0;
    private final static int TYPE_IMAGE = 1;

    public NoticeAdapter(Context context) {
        super(context);
        mContext = context;
        mWidth = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getItemViewType(int position) {
        NoticeBean noticeBean = getItem(position);
        // Any noticeType other than 1, including unknown values, falls into the image layout.
        return noticeBean.getNoticeType() == 1 ? TYPE_TEXT : TYPE_IMAGE;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        ImageNoticeViewHolder imageNoticeViewHolder = null;
        TextNoticeViewHolder textNoticeViewHolder = null;

        if (convertView == null) {
            if (type != TYPE_IMAGE) {
                textNoticeViewHolder = new TextNoticeViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice_text, null);
                textNoticeViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                textNoticeViewHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
                textNoticeViewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
                convertView.setTag(textNoticeViewHolder);

            } else {
                imageNoticeViewHolder = new ImageNoticeViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice_image_text, null);
                imageNoticeViewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageNotice);
                imageNoticeViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                imageNoticeViewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);

                // Height keeps a 125:41 width-to-height ratio with integer division. For example,
                // a width of 1080 gives 1080*41/125 = 354.
                int height = mWidth * 41 / 125;
                ViewGroup.LayoutParams layoutParams = imageNoticeViewHolder.imageView.getLayoutParams();
                layoutParams.width = mWidth;
                layoutParams.height = height;
                imageNoticeViewHolder.imageView.setLayoutParams(layoutParams);


                convertView.setTag(imageNoticeViewHolder);

            }
        } else {
            // The cast matches the tag because ListView only returns a recycled view created for
            // the same type.
            if (type == TYPE_IMAGE) {
                imageNoticeViewHolder = (ImageNoticeViewHolder) convertView.getTag();
            } else {
                textNoticeViewHolder = (TextNoticeViewHolder) convertView.getTag();
            }
        }
        NoticeBean noticeBean = getItem(position);
        if (type == TYPE_IMAGE) {
            // The notice_bg_default drawable is shown in place of the thumbnail until the load
            // finishes.
            ImageLoader.loadWithPlaceholder(mContext, noticeBean.getThumbnailUrl(), R.drawable.notice_bg_default, imageNoticeViewHolder.imageView);
            imageNoticeViewHolder.tvTitle.setText(noticeBean.getNoticeTitle());
            imageNoticeViewHolder.tvDate.setText(noticeBean.getBeginTimeListShow());
        } else {
            textNoticeViewHolder.tvTitle.setText(noticeBean.getNoticeTitle());
            textNoticeViewHolder.tvContent.setText(noticeBean.getNoticeContent());
            textNoticeViewHolder.tvDate.setText(noticeBean.getBeginTimeListShow());
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both TYPE_TEXT and TYPE_IMAGE so that the two kinds of row are recycled
        // separately.
        return 2;
    }

    class TextNoticeViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvDate;
    }


    class ImageNoticeViewHolder {
        ImageView imageView;
        TextView tvTitle;
        TextView tvDate;
    }

}
