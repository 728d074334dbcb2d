// Stand-in for the RongCloud IM kit's io.rong.imkit.RongContext: the kit's context and its registry of message templates.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.LocationMessageItemProvider;
import io.rong.imkit.widget.provider.MessageItemProvider;
import io.rong.imkit.model.ProviderTag;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps content classes to providers by their ProviderTag. The kit registers a template for each of
 * its built-in types at startup, but here only the location provider is built in.
 */
public class RongContext extends ContextWrapper {
    private static RongContext instance;
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private static final IContainerItemProvider.MessageProvider fallback = new MessageItemProvider();

    static {
        registerMessageTemplate(new LocationMessageItemProvider());
    }

    private RongContext(Context base) {
        super(base);
    }

    static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RongContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static synchronized RongContext getInstance() {
        return instance;
    }

    static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException("ProviderTag not found on " + provider.getClass().getName());
        }
        synchronized (templates) {
            templates.put(tag.messageContent(), provider);
        }
    }

    /** The template registered for the content class; text and other unregistered types get the kit's plain one. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        synchronized (templates) {
            IContainerItemProvider.MessageProvider provider = templates.get(type);
            return provider != null ? provider : fallback;
        }
    }
}
