/*
 * Drives a bottom-anchored input dialog for comments and replies, and keeps its draft across
 * dismissals. show records the reply type and clears the input when the type changes; setTargetId
 * does the same when the target changes. A clear asked for before any input view exists is
 * postponed through clearOnShow. Mentions added while the dialog is closed wait in pendingUsers
 * until onStart. Each newly created view takes over the text from the previous edit field, and a
 * send passes the formatted text and type to the callback, then empties the field and dismisses.
 */
package com.mivanix.partner.community.home.view;

import android.app.Dialog;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bobomee.android.mentions.edit.MentionEditText;
import com.bobomee.android.mentions.edit.listener.MentionDeleteTagListener;
import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.mentions.user.CallUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部评论/回复输入框：输入文字、@联系人、发送。
 * show(manager, type) keeps type as the reply type handed back with each send; the text and the
 * mentions stay while the same type and target are shown again, and are cleared when either changes
 * or after a send.
 */
public class ReplyView extends DialogFragment {
    private MentionEditText etContent;
    private TextView tvSend;
    private Callback callback;
    private OnAtClickListener onAtClickListener;
    private MentionDeleteTagListener mentionDeleteTagListener;
    private String hint = "";
    private String targetId;
    private String replyType = "";
    /**
     * Set when a clear is asked for before any edit field exists. onStart applies it and then
     * resets it.
     */
    private boolean clearOnShow;
    /** Mentions added while the dialog is closed (the @ picker is open then), put in on show. */
    private final List<CallUser> pendingUsers = new ArrayList<>();

    public interface Callback {
        void onSendBtnClick(String content, View view, String type);

        void onKeyboardShow(float scrollY, float innerScrollY, int headerHeight);
    }

    public interface OnAtClickListener {
        void onAtClick();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOnAtClickListener(OnAtClickListener onAtClickListener) {
        this.onAtClickListener = onAtClickListener;
    }

    /**
     * Stored as well as applied, so that onCreateView can put it on each newly inflated edit
     * field.
     */
    public void setMentionDeleteTagListener(MentionDeleteTagListener listener) {
        this.mentionDeleteTagListener = listener;
        if (etContent != null) {
            etContent.setDeleteTagListener(listener);
        }
    }

    public void setHint(String hint) {
        // The hint is kept for the next view, and also applied now if a field already exists.
        this.hint = hint;
        if (etContent != null) {
            etContent.setHint(hint);
        }
    }

    /** The comment or reply answered; another target than the last one starts an empty input. */
    public void setTargetId(String targetId) {
        // TextUtils.equals treats two nulls as equal, so setting a null target again keeps the
        // input.
        if (!TextUtils.equals(this.targetId, targetId)) {
            clearInput();
        }
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getReplyType() {
        return replyType;
    }

    /** Puts "@name " for the user at the cursor (once the dialog shows, if it is closed now). */
    public void addCallUser(CallUser user) {
        // etContent is never reset after a dismiss, so isAdded is what tells whether the field is
        // on screen. A closed dialog queues the user for onStart instead.
        if (etContent != null && isAdded()) {
            etContent.insert(user);
        } else {
            pendingUsers.add(user);
        }
    }

    @Override
    public void show(FragmentManager manager, String type) {
        // A null type is stored as "", so show(manager, null) after show(manager, "") keeps the
        // text.
        String newType = type == null ? "" : type;
        if (!newType.equals(replyType)) {
            clearInput();
        }
        replyType = newType;
        // When the dialog is already showing, only the type is updated. The tag passed as type is
        // never used as the fragment tag.
        if (!isAdded()) {
            super.show(manager, "ReplyView");
        }
    }

    private void clearInput() {
        // Queued mentions are dropped in both cases. An existing field is emptied now, even while
        // closed, because its text is carried into the next view.
        pendingUsers.clear();
        if (etContent != null && etContent.getText() != null) {
            etContent.getText().clear();
        } else {
            clearOnShow = true;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed before the dialog content is set, which requestWindowFeature
        // needs.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_community_reply, container, false);
        // The previous view's text is read before the field is replaced. This is how a draft
        // survives a dismiss, since each show inflates a new view.
        CharSequence draft = etContent != null ? etContent.getText() : null;
        etContent = view.findViewById(R.id.et_reply_content);
        tvSend = view.findViewById(R.id.tv_reply_send);
        etContent.setHint(hint);
        etContent.setDeleteTagListener(mentionDeleteTagListener);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only when the text has a character that is not whitespace.
                tvSend.setEnabled(s.toString().trim().length() > 0);
            }
        });
        // The button starts disabled. The watcher is added before the draft is restored, so
        // restoring a non-blank draft enables it again.
        tvSend.setEnabled(false);
        if (draft != null) {
            etContent.setText(draft);
            etContent.setSelection(etContent.length());
        }
        view.findViewById(R.id.iv_reply_at).setOnClickListener(v -> {
            if (onAtClickListener != null) {
                onAtClickListener.onAtClick();
            }
        });
        tvSend.setOnClickListener(v -> {
            // The mention field's formatted sequence is sent, not its plain visible text. The
            // blank check repeats the button's rule.
            String content = etContent.getFormatCharSequence().toString();
            if (content.trim().isEmpty()) {
                return;
            }
            if (callback != null) {
                callback.onSendBtnClick(content, v, replyType);
            }
            // The field is emptied before dismissing, so the next view takes over an empty draft.
            etContent.getText().clear();
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // The window fills the screen width and sits at the bottom, and the keyboard is asked
            // to show when the dialog appears.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // The postponed clear runs before the queued mentions are put in, so mentions added after
        // a clear are kept.
        if (clearOnShow) {
            etContent.getText().clear();
            clearOnShow = false;
        }
        for (CallUser user : pendingUsers) {
            etContent.insert(user);
        }
        // Emptied so that the next onStart does not insert the same users again.
        pendingUsers.clear();
        etContent.requestFocus();
    }
}
