/*
 * Replaces the SDK's default plugin list with the app's own five plugins, the same set for every
 * conversation type: image, voice recognition, quick reply, complaint and discount.
 */
package com.mivanix.partner.rongcould.plugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.recognizer.RecognizePlugin;

import java.util.List;

public class MyExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        // Clearing the inherited list removes every default plugin, so only the plugins added
        // below show.
        pluginModules.clear();
        pluginModules.add(new ImagePlugin());
        pluginModules.add(new RecognizePlugin());
        pluginModules.add(new QuickReplyPlugin());
        pluginModules.add(new ComplainPlugin());
        pluginModules.add(new DiscountPlugin());
        return pluginModules;
    }

}
