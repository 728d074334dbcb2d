/*
 * Full-screen confirmation dialog built from one fixed layout. The nested builder only stores
 * settings; create() inflates the layout, shows the title, message or custom content and whichever
 * buttons were configured, and attaches click handlers that call the stored listener and then
 * dismiss. show() then stretches the window to the screen size. Because setters just record
 * values, later calls overwrite earlier ones, and setSingleButton and setLeftButton share one
 * listener field, so whichever runs last supplies the left button's listener.
 */
package com.mivanix.partner.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;

/**
 * @描述 ${确认对话框}$_$
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Package-private; create() uses it to apply the dialog theme, while outside callers get only
     * the plain constructor.
     */
    ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the sizing applies to the window as it is now shown; width
        // and height both come from the current screen size, so the window covers the full screen
        // on every show.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = CommonUtils.getScreenWidth();
        lp.height = CommonUtils.getScreenHeight();
        dialogWindow.setAttributes(lp);
    }


    /**
     * Fluent builder: each setter returns this, and no view is touched until create() is called,
     * which builds a new dialog and inflates a new layout on each call.
     */
    public static class ConfirmDialogBuilder {
        private Context context;
        private String messageContent;
        /**
         * Title text; when non-null it also stops create() from adding the custom content view.
         */
        private String messageTile;
        private View contentView;
        private String leftButtonText;
        private String rightButtonText;
        private DialogInterface.OnClickListener leftClickListener;
        private DialogInterface.OnClickListener rightClickListener;
        //标题字体大小
        private int messageSize;
        private int titleSize;
        //是否只有一个按钮
        private boolean singleButtonMode = false;
        /**
         * Text of the only button in single-button mode; if it stays null, create() sets no button
         * text and no handler at all.
         */
        private String singleButtonText;
        //本地view的高度控制
        private int contentHeight = 0;

        /**
         * The context is kept for inflating the layout, resolving string resources and creating
         * the dialog.
         */
        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setMessage(String messageContent) {
            this.messageContent = messageContent;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public ConfirmDialogBuilder setMessageRes(int message) {
            this.messageContent = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title and, if positive, its text size
         */
        public ConfirmDialogBuilder setTitle(String title, int messageSize) {
            this.messageTile = title;
            // A size of zero or below keeps the previous value, which starts at 0 and means the
            // layout's own title text size is used.
            if (messageSize > 0) {
                this.messageSize = messageSize;
            }
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public ConfirmDialogBuilder setTitleText(String title) {
            this.messageTile = title;
            return this;
        }

        public ConfirmDialogBuilder setTitleRes(int title) {
            this.messageTile = (String) context.getText(title);
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         * If a title is set, the contentView is not
         * added to the Dialog...
         */
        public ConfirmDialogBuilder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 只有确定按钮
         */
        public ConfirmDialogBuilder setSingleButton(int confirmText, DialogInterface.OnClickListener listener) {
            // Turns on single-button mode, which makes create() ignore any left and right button
            // texts; the listener goes into the left slot and is called with BUTTON_NEGATIVE.
            this.singleButtonText = (String) context.getText(confirmText);
            this.leftClickListener = listener;
            this.singleButtonMode = true;
            return this;
        }

        /**
         * 只有确定按钮
         */
        public ConfirmDialogBuilder setSingleButton(String confirmText, DialogInterface.OnClickListener listener) {
            this.singleButtonText = confirmText;
            this.leftClickListener = listener;
            this.singleButtonMode = true;
            return this;
        }

        //右边按钮、
        public ConfirmDialogBuilder setRightButton(int rightButtonText, DialogInterface.OnClickListener listener) {
            // The right button's listener is called with BUTTON_POSITIVE.
            this.rightButtonText = (String) context.getText(rightButtonText);
            this.rightClickListener = listener;
            return this;
        }
        /**
         * Set the positive button text and its listener
         */
        public ConfirmDialogBuilder setRightButton(String rightButtonText, DialogInterface.OnClickListener listener) {
            this.rightButtonText = rightButtonText;
            this.rightClickListener = listener;
            return this;
        }

        //左边按钮
        public ConfirmDialogBuilder setLeftButton(int leftButtonText, DialogInterface.OnClickListener listener) {
            this.leftButtonText = (String) context.getText(leftButtonText);
            this.leftClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and its listener
         */
        public ConfirmDialogBuilder setLeftButton(String leftButtonText,
                                                  DialogInterface.OnClickListener listener) {
            this.leftButtonText = leftButtonText;
            this.leftClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public ConfirmDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final ConfirmDialog dialog = new ConfirmDialog(context, R.style.myDialog);
            View layout = inflater.inflate(R.layout.partner_confirm_dialog, null);
            // In single-button mode the right half of the button row is hidden and the left button
            // alone carries singleButtonText.
            if (singleButtonMode) {
                if (singleButtonText != null) {
                    layout.findViewById(R.id.alert_dialog_ll_btn).setVisibility(View.VISIBLE);
                    layout.findViewById(R.id.ll_rightButton).setVisibility(View.GONE);
                    ((Button) layout.findViewById(R.id.leftButton)).setText(singleButtonText);
                    // With no listener, create() gives the button no handler, so tapping it does
                    // not dismiss the dialog.
                    if (leftClickListener != null) {
                        layout.findViewById(R.id.leftButton).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        leftClickListener.onClick(dialog,
                                                DialogInterface.BUTTON_NEGATIVE);
                                        // Dismiss runs after the listener returns; if the listener
                                        // throws, the dialog stays open.
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
            } else {
                // set the confirm button
                if (rightButtonText != null) {
                    // The button row is made visible only when at least one button text is set;
                    // each side is filled independently, so a right button alone is possible.
                    layout.findViewById(R.id.alert_dialog_ll_btn).setVisibility(View.VISIBLE);
                    ((Button) layout.findViewById(R.id.rightButton))
                            .setText(rightButtonText);
                    if (rightClickListener != null) {
                        layout.findViewById(R.id.rightButton).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rightClickListener.onClick(dialog,
                                                DialogInterface.BUTTON_POSITIVE);
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
                //设置取消按钮
                if (leftButtonText != null) {
                    // Making the row visible again is harmless when the right button has already
                    // done so.
                    layout.findViewById(R.id.alert_dialog_ll_btn).setVisibility(View.VISIBLE);
                    ((Button) layout.findViewById(R.id.leftButton)).setText(leftButtonText);
                    if (leftClickListener != null) {
                        layout.findViewById(R.id.leftButton).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        leftClickListener.onClick(dialog,
                                                DialogInterface.BUTTON_NEGATIVE);
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
            }

            // set the message
            if (messageContent != null) {
                // Without a message, the text view keeps whatever visibility the layout gives it.
                TextView tvMessage = (TextView) layout
                        .findViewById(R.id.tv_content_message);
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(messageContent);
            }
            //set title
            if (messageTile != null) {
                // A title takes precedence: the custom content view is then never added, and the
                // content area keeps the layout's own children.
                TextView tvTitle = (TextView) layout.findViewById(R.id.tv_message_title);
                tvTitle.setText(messageTile);
                if (messageSize > 0) {
                    tvTitle.setTextSize(messageSize);
                }
            } else {
                // if no title set, add the content view
                if (contentView != null) {
                    // add the contentView to the dialog body
                    ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                    ViewGroup.LayoutParams param;
                    // A contentHeight of 0 means wrap content; any other value is taken as dp and
                    // converted, so 200 gives a height of CommonUtils.dip2px(200) pixels.
                    if (contentHeight == 0) {
                        param = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        param = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                CommonUtils.dip2px(contentHeight));
                    }
                    ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView,
                            param);
                } else {
                    // With no title and no content view, the content area is hidden entirely.
                    layout.findViewById(R.id.content).setVisibility(View.GONE);
                }
            }
            layout.setMinimumHeight(10000);
            // The root layout is sized to the screen, matching the window size that show()
            // applies.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenWidth(), CommonUtils.getScreenHeight()));
            // With ADJUST_PAN the window shifts up when the soft keyboard opens instead of being
            // resized, so the screen-sized layout keeps its size.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            return dialog;
        }
    }
}
