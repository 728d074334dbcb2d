/*
 * A bottom-docked dialog fragment with one EditText and a send button. Callers set the callback,
 * hint and target, then call show, which records the tag and adds the fragment only if it is not
 * already added. onStart docks the window at full width and opens the keyboard. It also applies
 * any pending clear and attaches a layout listener that reports the keyboard. A send passes the
 * text and tag to the callback and dismisses. onStop removes the listener and forgets the last
 * height, so the next show reports the keyboard again.
 */
package com.mivanix.partner.homepage.myfeed.widget;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivanix.partner.R;

/**
 * 底部评论/回复输入框：输入文字、发送。
 * show(manager, tag) keeps tag and hands it back with each send. The text stays while the same
 * target is shown again, and is cleared when another target is set or after resetInput.
 */
public class CommonInputView extends DialogFragment {
    private EditText etContent;
    private TextView tvSend;
    private InputCallback inputCallback;
    private String hint = "";
    private String targetId;
    /**
     * Tag from the latest show call, returned with each send; the fragment itself is always added
     * under "CommonInputView".
     */
    private String tag = "";
    /**
     * Set when a clear is requested before the EditText exists; onStart applies it and resets the
     * flag.
     */
    private boolean clearOnShow;
    /**
     * Last keyboard height seen by the listener; the callback fires only when the height changes.
     */
    private int keyboardHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public interface InputCallback {
        /**
         * @param content the text typed
         * @param view    the send button
         * @param tag     the tag the input was shown with
         */
        void onSendBtnClick(String content, View view, String tag);

        /**
         * @param inputY          top of the input box on screen
         * @param inputYInContent top of the input box below the status bar
         * @param keyboardHeight  height of the soft keyboard
         */
        void onKeyboardShow(float inputY, float inputYInContent, int keyboardHeight);
    }

    public void setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    public void setHint(String hint) {
        // Stored so onCreateView can apply it if the view does not exist yet.
        this.hint = hint;
        if (etContent != null) {
            etContent.setHint(hint);
        }
    }

    /**
     * The feed or comment answered; another target than the last one starts an empty input.
     */
    public void setTargetId(String targetId) {
        // TextUtils.equals treats two nulls as equal. Passing the same id keeps the draft; a
        // different one, including the first non-null id after null, clears it.
        if (!TextUtils.equals(this.targetId, targetId)) {
            resetInput();
        }
        this.targetId = targetId;
    }

    public void resetInput() {
        // Before onCreateView, etContent is null, so the clear is deferred to the next onStart.
        if (etContent != null && etContent.getText() != null) {
            etContent.getText().clear();
        } else {
            clearOnShow = true;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        this.tag = tag == null ? "" : tag;
        // A show while the fragment is already added only updates the tag.
        if (!isAdded()) {
            super.show(manager, "CommonInputView");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title area so only the inflated input row appears.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_input, container, false);
        etContent = view.findViewById(R.id.et_input_content);
        tvSend = view.findViewById(R.id.tv_input_send);
        etContent.setHint(hint);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text keeps the button disabled.
                tvSend.setEnabled(s.toString().trim().length() > 0);
            }
        });
        // The button starts disabled and is enabled only once the watcher sees non-blank text.
        tvSend.setEnabled(false);
        tvSend.setOnClickListener(v -> {
            String content = etContent.getText().toString();
            // Checked again here, so blank text never reaches the callback.
            if (content.trim().isEmpty()) {
                return;
            }
            if (inputCallback != null) {
                inputCallback.onSendBtnClick(content, v, tag);
            }
            // Dismisses after every accepted send, whether or not a callback is set.
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            // STATE_VISIBLE opens the keyboard with the dialog, and ADJUST_RESIZE shrinks the
            // window so the box stays above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            watchKeyboard(window.getDecorView());
        }
        // Applies a clear requested while no view existed; by onStart, etContent has been created.
        if (clearOnShow) {
            etContent.getText().clear();
            clearOnShow = false;
        }
        etContent.requestFocus();
    }

    @Override
    public void onStop() {
        super.onStop();
        // getDialog can be null at this point, so the window lookup handles that case.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null && layoutListener != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = null;
        // Reset so the next show reports the keyboard even if its height matches last time.
        keyboardHeight = 0;
    }

    /**
     * Reports the keyboard each time the visible part of the window shrinks below the screen.
     */
    private void watchKeyboard(final View decorView) {
        // Adds at most one listener per show; onStop clears this field so the next onStart
        // attaches a new one.
        if (layoutListener != null) {
            return;
        }
        layoutListener = () -> {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            // Root height minus the bottom of the visible frame: on a 2000px root with the frame
            // ending at 1200, height is 800. A height of 0 or less is not reported.
            int height = decorView.getRootView().getHeight() - visible.bottom;
            if (height > 0 && height != keyboardHeight && inputCallback != null && etContent != null) {
                int[] location = new int[2];
                etContent.getLocationOnScreen(location);
                // The second value subtracts the frame's top: a box at screen y 1100 under a top
                // of 60 gives 1040.
                inputCallback.onKeyboardShow(location[1], location[1] - visible.top, height);
            }
            // Updated even when nothing is reported, so after the keyboard closes (height 0),
            // reopening at the same height reports it again.
            keyboardHeight = height;
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}
