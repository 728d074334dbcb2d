/*
 * Lists recommended car serials with an image and a name, plus a per-row delete button when a
 * remove listener is present. getView creates a CarItemHolder only for new views; the holder
 * stores itself as the view's tag and is read back from recycled views. A delete tap reports the
 * row position to the listener, and removing the item is left to the caller.
 */
package com.mivanix.partner.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class RecommendCarListAdapter extends BaseListAdapter<RecommendCar> {

    private Context mContext;

    private RemoveCarListener removeCarListener;

    public RecommendCarListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Set this before rows are created, because each holder decides the delete button's visibility
     * when it is built.
     */
    public void setRemoveCarListener(RemoveCarListener removeCarListener) {
        this.removeCarListener = removeCarListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CarItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_car, null);
            holder = new CarItemHolder(convertView);
        } else {
            holder = (CarItemHolder) convertView.getTag();
        }
        holder.bindItem(position);
        return convertView;
    }

    private class CarItemHolder {

        private View itemView;
        private ImageView carImage;
        private TextView nameText;
        private ImageButton deleteButton;

        public CarItemHolder(View itemView) {
            this.itemView = itemView;
            // getView reads this tag back when it reuses a view, so it must be set here.
            this.itemView.setTag(this);

            carImage = (ImageView) this.itemView.findViewById(R.id.img_car);
            nameText = (TextView) this.itemView.findViewById(R.id.tv_car_name);
            deleteButton = (ImageButton) this.itemView.findViewById(R.id.image_del);

            // Visibility is fixed when the holder is built, so a recycled row keeps the choice
            // made at that time.
            if (removeCarListener != null)
                deleteButton.setVisibility(View.VISIBLE);
            else
                deleteButton.setVisibility(View.GONE);
        }

        public void bindItem(final int position) {
            RecommendCar car = getItem(position);
            ImageLoader.loadWithPlaceholder(mContext, car.getSerialImageUrl()
                    , R.drawable.icon_default_cartype, carImage);
            nameText.setText(car.getSerialName());

            // The click listener is replaced on every bind, so a recycled row reports its current
            // position and not the one it first showed.
            if (removeCarListener != null)
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeCarListener.onRemove(position);
                    }
                });
        }

    }

    public interface RemoveCarListener {
        /**
         * Receives the adapter position of the row whose delete button was tapped.
         */
        void onRemove(int position);
    }


}
