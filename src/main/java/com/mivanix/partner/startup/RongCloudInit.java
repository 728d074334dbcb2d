/*
 * Boots the IM SDK for the app in a fixed order. It registers the push channels, opens the user
 * store, initialises the SDK and the app context, swaps the default input extension for the app's
 * own, and finally pairs every custom message type with the provider that renders it. init is the
 * single entry point and takes the Application. The extension swap and the message registration
 * run only after RongIM.init in this sequence.
 */
package com.mivanix.partner.startup;

import android.app.Application;

import com.mivanix.partner.rongcould.PartnerAppContext;
import com.mivanix.partner.rongcould.message.AskMessage;
import com.mivanix.partner.rongcould.message.AskMessageItemProvider;
import com.mivanix.partner.rongcould.message.AskNeedMessage;
import com.mivanix.partner.rongcould.message.AskNeedMessageProvider;
import com.mivanix.partner.rongcould.message.AskPhoneMessage;
import com.mivanix.partner.rongcould.message.AskPhoneMessageTemplate;
import com.mivanix.partner.rongcould.message.CallOrderMessage;
import com.mivanix.partner.rongcould.message.CallOrderMessageItemProvider;
import com.mivanix.partner.rongcould.message.ChangeVehicleMessage;
import com.mivanix.partner.rongcould.message.ChangeVehicleMessageTemplate;
import com.mivanix.partner.rongcould.message.CommentMessage;
import com.mivanix.partner.rongcould.message.CommentMessageItemProvider;
import com.mivanix.partner.rongcould.message.CustomerMessage;
import com.mivanix.partner.rongcould.message.CustomerMessageExtraTemplate;
import com.mivanix.partner.rongcould.message.CustomerMessageItemProvider;
import com.mivanix.partner.rongcould.message.FlashSaleMessage;
import com.mivanix.partner.rongcould.message.FlashSaleMessageTemplate;
import com.mivanix.partner.rongcould.message.MultiAskMsgNotification;
import com.mivanix.partner.rongcould.message.MultiAskMsgNtfItemProvider;
import com.mivanix.partner.rongcould.message.NewCallOrderMessage;
import com.mivanix.partner.rongcould.message.NewCallOrderMessageItemProvider;
import com.mivanix.partner.rongcould.message.NewOrderMessage;
import com.mivanix.partner.rongcould.message.NewOrderMessageItemProvider;
import com.mivanix.partner.rongcould.message.OrderMessage;
import com.mivanix.partner.rongcould.message.OrderMessageItemProvider;
import com.mivanix.partner.rongcould.message.QuotationMessage;
import com.mivanix.partner.rongcould.message.QuotationMessageTemplate;
import com.mivanix.partner.rongcould.message.QuoteMessage;
import com.mivanix.partner.rongcould.message.QuoteMessageItemProvider;
import com.mivanix.partner.rongcould.message.RedEnvelopeMessage;
import com.mivanix.partner.rongcould.message.RedEnvelopeMessageTemplate;
import com.mivanix.partner.rongcould.message.SaleMsgByPhoneMessage;
import com.mivanix.partner.rongcould.message.SaleMsgByPhoneMessageTemplate;
import com.mivanix.partner.rongcould.message.SendCardMessage;
import com.mivanix.partner.rongcould.message.SendCardMessageTemplate;
import com.mivanix.partner.rongcould.message.SendDiscountMessage;
import com.mivanix.partner.rongcould.message.SendDiscountMessageTemplate;
import com.mivanix.partner.rongcould.message.SendPhoneMessage;
import com.mivanix.partner.rongcould.message.SendPhoneMessageTemplate;
import com.mivanix.partner.rongcould.message.SubmitDemandMessage;
import com.mivanix.partner.rongcould.message.SubmitDemandMessageTemplate;
import com.mivanix.partner.rongcould.message.SystemMessage;
import com.mivanix.partner.rongcould.message.SystemMessageItemProvider;
import com.mivanix.partner.rongcould.message.ToStoreMessage;
import com.mivanix.partner.rongcould.message.ToStoreMessageItemProvider;
import com.mivanix.partner.rongcould.message.VehiclePreferencesMessage;
import com.mivanix.partner.rongcould.message.VehiclePreferencesMessageItemProvider;
import com.mivanix.partner.rongcould.plugin.MyExtensionModule;
import com.mivanix.partner.common.tools.utils.CommonToolsSingleton;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;

import java.util.List;

public final class RongCloudInit {
    /**
     * 初始化融云SDK
     */
    public static void init(Application application) {
        //注册华为推送、小米推送，厂商推送
        RongPushClient.registerHWPush(application);
        RongPushClient.registerMiPush(application, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        // The user store is opened ahead of RongIM.init and PartnerAppContext.init in this chain.
        CommonToolsSingleton.getInstance().open();
        RongIM.init(application);//必须在应用的主进程中进行初始化操作
        PartnerAppContext.init(application);
        setMyExtensionModule();
        registerMessage();
    }

    /**
     * 消息类注册
     */
    private static void registerMessage() {
        //自定义消息类的注册
        //Step 1.注册自定义消息类：
        RongIM.registerMessageType(AskMessage.class);// 注册自定义消息类型
        //Step 2.注册实例化后的MessageItemProvider实现类对象
        RongIM.registerMessageTemplate(new AskMessageItemProvider());// 绑定消息内容展示逻辑

        //Step 1.注册自定义消息类：
        RongIM.registerMessageType(QuoteMessage.class);
        //Step 2.
        RongIM.registerMessageTemplate(new QuoteMessageItemProvider());

        //Step 1.注册自定义消息类
        RongIM.registerMessageType(ToStoreMessage.class);
        //Step 2.
        RongIM.registerMessageTemplate(new ToStoreMessageItemProvider());

        //Step 1.注册自定义消息类
        RongIM.registerMessageType(CommentMessage.class);
        //Step 2.
        RongIM.registerMessageTemplate(new CommentMessageItemProvider());

        //notification 提示消息
        //Step 1.注册自定义消息类：
        RongIM.registerMessageType(MultiAskMsgNotification.class);// 注册自定义消息类型
        //Step 2.注册实例化后的MessageItemProvider实现类对象
        RongIM.registerMessageTemplate(new MultiAskMsgNtfItemProvider());// 绑定消息内容展示逻辑

        //订单类消息
        //Step 1.注册自定义消息类：
        RongIM.registerMessageType(OrderMessage.class);// 注册自定义消息类型
        //Step 2.注册实例化后的MessageItemProvider实现类对象
        RongIM.registerMessageTemplate(new OrderMessageItemProvider());// 绑定消息内容展示逻辑

        //叫号
        //Step 1.注册自定义消息类：
        RongIM.registerMessageType(CallOrderMessage.class);// 注册自定义消息类型
        //Step 2.注册实例化后的MessageItemProvider实现类对象
        RongIM.registerMessageTemplate(new CallOrderMessageItemProvider());// 绑定消息内容展示逻辑

        //叫号 步骤同上
        RongIM.registerMessageType(NewCallOrderMessage.class);
        // The types below follow the same two-step pattern without comments. First the
        // content class goes to registerMessageType, then a new instance of its item provider goes
        // to registerMessageTemplate. Every type here gets both calls, and a type added alongside
        // them follows the same pair.
        RongIM.registerMessageTemplate(new NewCallOrderMessageItemProvider());

        RongIM.registerMessageType(NewOrderMessage.class);
        RongIM.registerMessageTemplate(new NewOrderMessageItemProvider());

        RongIM.registerMessageType(CustomerMessage.class);
        RongIM.registerMessageTemplate(new CustomerMessageItemProvider());

        RongIM.registerMessageType(AskNeedMessage.class);
        RongIM.registerMessageTemplate(new AskNeedMessageProvider());

        RongIM.registerMessageType(AskPhoneMessage.class);
        RongIM.registerMessageTemplate(new AskPhoneMessageTemplate());

        RongIM.registerMessageType(ChangeVehicleMessage.class);
        RongIM.registerMessageTemplate(new ChangeVehicleMessageTemplate());

        RongIM.registerMessageType(FlashSaleMessage.class);
        RongIM.registerMessageTemplate(new FlashSaleMessageTemplate());

        RongIM.registerMessageType(QuotationMessage.class);
        RongIM.registerMessageTemplate(new QuotationMessageTemplate());

        RongIM.registerMessageType(RedEnvelopeMessage.class);
        RongIM.registerMessageTemplate(new RedEnvelopeMessageTemplate());

        RongIM.registerMessageType(SaleMsgByPhoneMessage.class);
        RongIM.registerMessageTemplate(new SaleMsgByPhoneMessageTemplate());

        RongIM.registerMessageType(SendCardMessage.class);
        RongIM.registerMessageTemplate(new SendCardMessageTemplate());

        RongIM.registerMessageType(SendDiscountMessage.class);
        RongIM.registerMessageTemplate(new SendDiscountMessageTemplate());

        RongIM.registerMessageType(SendPhoneMessage.class);
        RongIM.registerMessageTemplate(new SendPhoneMessageTemplate());

        RongIM.registerMessageType(SubmitDemandMessage.class);
        RongIM.registerMessageTemplate(new SubmitDemandMessageTemplate());

        RongIM.registerMessageType(SystemMessage.class);
        RongIM.registerMessageTemplate(new SystemMessageItemProvider());

        RongIM.registerMessageType(VehiclePreferencesMessage.class);
        RongIM.registerMessageTemplate(new VehiclePreferencesMessageItemProvider());

        // LocationMessage is the IM's own type, so only its provider (the tap opens the map) is replaced.
        RongIM.registerMessageTemplate(new CustomerMessageExtraTemplate());
    }


    /**
     * 用自定义的扩展模块替换默认扩展模块
     */
    public static void setMyExtensionModule() {
        // Stays null unless the loop finds a module that is a DefaultExtensionModule; instanceof
        // also matches subclasses, and only the first match is kept.
        IExtensionModule defaultModule = null;
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        // If the manager returns null, or holds no default module, nothing changes and
        // MyExtensionModule is never registered.
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                // The default module is unregistered before MyExtensionModule is added, so the two
                // are never registered together. The swap happens only when a default module was
                // found.
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }
}
