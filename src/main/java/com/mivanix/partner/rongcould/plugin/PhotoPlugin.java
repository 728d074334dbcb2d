/*
 * Adds an album entry to the chat extension panel, shown with the camera drawable. A tap shows a
 * short toast with the same text as the title. It starts no activity, so onActivityResult is
 * empty.
 */
package com.mivanix.partner.rongcould.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.mivanix.partner.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class PhotoPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_camera);
    }

    @Override
    public String obtainTitle(Context context) {
        return "相册";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The toast's context is the fragment's host activity, so the fragment must be attached
        // when the entry is tapped.
        Toast.makeText(currentFragment.getActivity(), "相册", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
