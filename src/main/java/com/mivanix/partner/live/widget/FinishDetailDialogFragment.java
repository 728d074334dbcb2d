/*
 * Non-cancelable dialog summarizing a finished live: it shows the "time", "heartCount" and
 * "totalMemberCount" string arguments, and its cancel button dismisses the dialog and finishes the
 * hosting activity.
 */
package com.mivanix.partner.live.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivanix.partner.R;

/**
 * 说明： 自定义直播结束详情Dialog
 */
public class FinishDetailDialogFragment extends DialogFragment {
    public FinishDetailDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.dialog_publish_detail);
        // Back presses and outside taps cannot close it, so the button is the only way out, and
        // pressing it always finishes the activity.
        setCancelable(false);
        ((TextView) dialog.findViewById(R.id.anchor_btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getActivity().finish();
            }
        });
        TextView time = (TextView) dialog.findViewById(R.id.tv_time);
        TextView tvAdmires = (TextView) dialog.findViewById(R.id.tv_admires);
        TextView tvMembers = (TextView) dialog.findViewById(R.id.tv_members);
        // getArguments() must be non-null; a missing key gives null text and leaves the field
        // empty.
        time.setText(getArguments().getString("time"));
        tvAdmires.setText(getArguments().getString("heartCount"));
        tvMembers.setText(getArguments().getString("totalMemberCount"));
        return dialog;
    }
}
