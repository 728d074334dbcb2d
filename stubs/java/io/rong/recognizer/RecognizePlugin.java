// Stand-in for the RongCloud speech recognizer plugin (io.rong.recognizer): the recognizer is a speech engine, so the stand-in only shows its button.
package io.rong.recognizer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class RecognizePlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_btn_speak_now);
    }

    @Override
    public String obtainTitle(Context context) {
        return "语音输入";
    }

    /** No speech engine runs here; the click only closes the plugin panel. */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        extension.collapseExtension();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
