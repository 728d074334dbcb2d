/*
 * Wraps a PopupWindow that holds a list of operation labels from a string array resource. A click
 * on a row goes to the listener given to the constructor. The constructor also records what showAt
 * needs: the popup width, an estimated height of one item height per label, and the screen width.
 * showAt uses these to open the popup to the right of or left of the touch point, and below or
 * above it, before showing it there.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.Logger;

public class ConversationOpsPopup {
    private PopupWindow popupWindow;
    private int popupWidth;
    private int popupHeight;
    private int screenWidth;
    /**
     * This is the screen height minus the title height dimension; showAt only logs it and does not
     * use it to place the popup.
     */
    private int contentHeight;

    public ConversationOpsPopup(Context context, AdapterView.OnItemClickListener listener) {
        popupWindow = new PopupWindow(context);
        // 加载菜单项
        String[] data = context.getResources().getStringArray(R.array.conversation_list_operates);
        ListView contentView = new ListView(context);
        contentView.setBackgroundResource(R.drawable.bg_cardview);
        contentView.setAdapter(new ArrayAdapter(context, R.layout.item_list_conversation_ops,
                com.mivanix.partner.common.R.id.tv, data));
        contentView.setOnItemClickListener(listener);
        // 设置popupWindow显示的内容
        popupWindow.setContentView(contentView);
        // 设置popupWindow的宽和高
        popupWindow.setWidth(context.getResources().getDimensionPixelOffset(R.dimen.width_list_pop));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景为白色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));

        popupWidth = context.getResources().getDimensionPixelOffset(R.dimen.width_list_pop);
        // The height is worked out from the item height resource times the label count, not
        // measured from the list: 3 labels at 40 px give 120.
        popupHeight = context.getResources().getDimensionPixelOffset(R.dimen.height_item_conva_operat) * data.length;
        //获取屏幕宽度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        //获取内容高度
        contentHeight = dm.heightPixels
                - context.getResources().getDimensionPixelOffset(com.mivanix.partner.common.R.dimen.height_title);
    }

    /**
     * 根据触摸位置显示
     * @param parent 父控件
     * @param x 触摸点横坐标
     * @param y 触摸点纵坐标
     */
    public void showAt(View parent, int x, int y) {
        Logger.d("contentH:" + contentHeight);
        Logger.d("parentH:" + popupHeight);
        Logger.d("touchY:" + y);
        // x and y go straight to showAtLocation with NO_GRAVITY, so after adjustment they become
        // the popup's top-left corner in window coordinates.
        int displayX = x;
        int displayY = y;

        //判断横向位置不越界
        if (displayX < screenWidth / 3) {
            displayX = x;
        } else {
            // When the touch is outside the left third of the screen, the popup's right edge sits
            // at the touch: width 300 at x 800 gives a left edge of 500.
            displayX = x - popupWidth;
        }
        //判断纵向位置不越界
        if (displayY < popupHeight) {
            displayY = y;
        }else{
            displayY = y - popupHeight;
        }
        // Calling this again while the popup is already visible is left to PopupWindow;
        // isPopupShowing lets callers check first.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, displayX, displayY);
    }

    public boolean isPopupShowing(){
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
