// Stand-in for the LiteAV demo's upload progress dialog: the same dialog as the UGCKit stand-in.
package com.tencent.liteav.demo.videouploader.ui.view;

import android.os.Bundle;

public class VideoWorkProgressFragment extends com.tencent.qcloud.ugckit.component.dialogfragment.VideoWorkProgressFragment {

    public static VideoWorkProgressFragment newInstance(String title) {
        VideoWorkProgressFragment fragment = new VideoWorkProgressFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
}
