/*
 * Lists settings rows from one layout, and each SettingItemBean is either a text row or a switch
 * row. A row shows the text block or the switch, plus an arrow when the row is clickable. On
 * clickable switch rows, a tap on the switch reports the new checked state. On clickable text
 * rows, a tap on the row picks a listener callback by type id. updateCheckState and updateTextItem
 * change the first matching bean in place and refresh only that position.
 */
package com.mivanix.partner.mine.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.SettingItemBean;

import java.util.List;

public class SettingItemAdapter extends BaseQuickAdapter {
    private SettingItemAdapter.OnItemClickListener listener;

    public SettingItemAdapter(@Nullable List data) {
        super(R.layout.item_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (SettingItemBean) item);
    }

    /**
     * setGone shows a view when passed true: ll_text appears for text rows, the switch for switch
     * rows, and the arrow for clickable rows.
     */
    protected void bindItem(BaseViewHolder holder, SettingItemBean item) {
        holder.setText(R.id.tv_name, item.getKey())
                .setText(R.id.tv_value, item.getValue())
                .setGone(R.id.ll_text, item.isTextType())
                .setGone(R.id.switch_compat, !item.isTextType())
                .setGone(R.id.iv_arrow, item.isClickAble());
        // Switch rows always get their checked state. Listeners are set only on clickable rows.
        holder.itemView.setOnClickListener(null);
        if (!item.isTextType()) {
            ((SwitchCompat) holder.getView(R.id.switch_compat)).setChecked(item.isValueCheck());
        }
        if (item.isClickAble()) {
            // On switch rows the click is caught on the switch itself, not on the row view.
            if (!item.isTextType()) {
                final SwitchCompat switchCompat = holder.getView(R.id.switch_compat);
                switchCompat.setChecked(item.isValueCheck());

                switchCompat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The switch has already toggled when onClick runs, so isChecked gives
                            // the new state. Type id 0 is the AI-reply switch; any other type id
                            // is reported through onBusiCheck with the item's id.
                            if (item.getTypeId() == 0) {
                                listener.onImAiReplyChceck(switchCompat.isChecked());
                            } else {
                                listener.onBusiCheck(item.getId(), switchCompat.isChecked());
                            }
                        }
                    }
                });
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type ids 2 to 11 each map to one callback. Any other type id, such as 0
                        // or 1, does nothing.
                        switch (item.getTypeId()) {
                            case 2:
                                if (listener != null) {
                                    listener.onNoInterrClick();
                                }
                                break;
                            case 3:
                                if (listener != null) {
                                    listener.onMsgTempClick();
                                }
                                break;
                            case 4:
                                if (listener != null) {
                                    listener.onClearMemClick();
                                }
                                break;
                            case 5:
                                if (listener != null) {
                                    listener.onUpdataAppClick();
                                }
                                break;
                            case 6:
                                if (listener != null) {
                                    listener.onProClick();
                                }
                                break;
                            case 7:
                                if (listener != null) {
                                    listener.onAboutClick();
                                }
                                break;
                            case 8:
                                if (listener != null) {
                                    listener.onLogClick();
                                }
                                break;
                            case 9:
                                if (listener != null) {
                                    listener.onDebugClick();
                                }
                                break;
                            case 10:
                                if (listener != null) {
                                    listener.onFeedBackClick();
                                }
                                break;
                            case 11:
                                if (listener != null) {
                                    listener.onUsedCarPayOrderClick();
                                }
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Only a switch row whose typeId and id both match, and whose state differs, is changed, and
     * the loop stops after the first one. For example, with typeId 1, id 5 and check true, a
     * matching row that is currently off is turned on and rebound with the item as payload. A row
     * already on is left alone and not refreshed.
     */
    public void updateCheckState(int typeId, int id, boolean check) {
        for (int i = 0; i < getData().size(); i++) {
            SettingItemBean item = (SettingItemBean) getData().get(i);
            if (typeId == item.getTypeId()
                    && id == item.getId()
                    && !item.isTextType()
                    && check != item.isValueCheck()) {
                item.setValueCheck(check);
                notifyItemChanged(i, item);
                break;
            }
        }

    }

    /**
     * The first text row with this typeId gets the new text and clickability and is rebound. This
     * happens even when the values are unchanged.
     */
    public void updateTextItem(int typeId, String text, boolean clickAble) {
        for (int i = 0; i < getData().size(); i++) {
            SettingItemBean item = (SettingItemBean) getData().get(i);
            if (typeId == item.getTypeId() && item.isTextType()) {
                item.setValue(text);
                item.setClickAble(clickAble);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setOnItemClickListener(SettingItemAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onImAiReplyChceck(boolean check);

        void onBusiCheck(int id, boolean check);

        void onNoInterrClick();

        void onMsgTempClick();

        void onClearMemClick();

        void onUpdataAppClick();

        void onProClick();

        void onAboutClick();

        void onLogClick();

        void onDebugClick();

        void onFeedBackClick();

        void onUsedCarPayOrderClick();
    }
}
