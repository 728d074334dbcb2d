/*
 * Defines a flat set of event key strings as public static final String constants, grouped loosely
 * by screen or feature, plus static methods that build keys carrying a runtime value. Every member
 * is static and every field is final, so the class holds no changing state and each method returns
 * the same string for the same arguments. Each builder takes one base, either a constant declared
 * here or an inline literal, and appends its arguments. Most builders insert an underscore, while
 * bases that already end in a hyphen or underscore take the value directly. Arguments are joined
 * by plain string concatenation, so a null becomes the text null, except in the three methods that
 * first test their argument with TextUtils.isEmpty.
 */
package com.mivanix.partner.common.umeng.utils;

import android.text.TextUtils;

/**
 * 友盟  事件 key
 */
public class UmengEventKeys {

    /**
     * Announcement keys for the alert, banner and list. They use lowercase words joined by
     * underscores, so separator style in this class varies from key to key and says nothing about
     * which group a key belongs to.
     */
    public static final String announcementAlertEvent = "ep_announcement_alert";
    public static final String announcementBannerEvent = "ep_announcement_banner";
    public static final String announcementListEvent = "ep_announcement_list";

    /**
     * 点击 TAB
     */
    public static final String tabClickIm = "tab_click_im";
    /**
     * Keys are plain literals, so case, separators and spelling are all part of the value; this
     * one uses underscores while the tab keys just below use hyphens and capitals.
     */
    public static final String tabClickClue = "tab_click_clue";
    /**
     * Hyphenated, capitalised form, unlike the underscore form of tabClickMarketing declared under
     * the more-tab heading; the two are different strings, not aliases of one key.
     */
    public static final String tabMarketing = "Tab-Markiting";
    public static final String tabMine = "Tab-Mine";

    //IM
    public static final String imFilter = "IM-Filter";//Tab【IM】筛选
    /**
     * Each IM value starts with IM- followed by one action word. Several of them reappear later
     * behind a BigData- prefix, for example imDialing alongside bigDataImDialing.
     */
    public static final String imSearch = "IM-Search";//Tab【IM】姓名搜索
    public static final String imSmallProgramQrCode = "IM-SmallProgram-QRCode";//Tab【IM】小程序二维码
    public static final String imAskPhone = "IM-AskPhone";//Tab【IM】询问电话！
    public static final String imAskNeed = "IM-AskNeed";//Tab【IM】询问意向！
    public static final String imInvitationEvaluation = "IM-InvitationEvaluation";//Tab【IM】邀请评价！
    public static final String imSendCard = "IM-SendCard";//Tab【IM】发送卡片？
    public static final String imAlbum = "IM-Album";//Tab【IM】照片？
    public static final String imPhotograph = "IM-Photograph";//Tab【IM】拍照？
    public static final String imSpeechInput = "IM-SpeechInput";//Tab【IM】语音输入
    public static final String imShortcutPhrase = "IM-ShortcutPhrase";//Tab【IM】快捷语
    public static final String imDialing = "IM-Dialing";//Tab【IM】拨打电话
    /**
     * Its counterpart with the BigData- prefix is bigDataImDetailedDialing; the remainder of the
     * two values is identical.
     */
    public static final String imDetailedDialing = "IM-Detailed-Dialing";//详情中的拨打电话
    //线索
    public static final String inquiryFilter = "Inquiry-Filter";//Tab【Inquiry】筛选
    /**
     * Inquiry keys reuse the action words of the IM keys where both exist, such as Inquiry-Search
     * and IM-Search, so only the leading word tells the two tabs apart.
     */
    public static final String inquirySearch = "Inquiry-Search";//Tab【Inquiry】姓名搜索
    public static final String inquirySmallProgramQrCode = "Inquiry-SmallProgram-QRCode";//Tab【Inquiry】小程序二维码
    public static final String inquirySoundRecording = "Inquiry-SoundRecording";//Tab【Inquiry】全程录音
    public static final String inquiryCreateCard = "Inquiry-CreateCard";//Tab【Inquiry】生成卡片
    public static final String inquiryCallPhone = "Inquiry-CallPhone";//Tab【Inquiry】打电话
    public static final String inquiryMessage = "Inquiry-Message";//Tab【Inquiry】输入信息
    //卡片
    public static final String cardFilter = "Card-Filter";//Tab【Card】筛选
    /**
     * Card keys share action words with the IM and Inquiry groups (Filter, Search, CallPhone); the
     * leading Card- is what distinguishes them.
     */
    public static final String cardCallPhone = "Card-CallPhone";//Tab【Card】打电话
    public static final String cardIm = "Card-IM";//Tab【Card】IM
    public static final String cardSearch = "Card-Search";//Tab【Card】搜索

    /**
     * 更多 TAB
     */
    public static final String tabClickMarketing = "tab_click_marketing";
    /**
     * Lowercase underscore counterpart of tabMine; the two hold different text and count as
     * separate keys.
     */
    public static final String tabClickMine = "tab_click_mine";

    /**
     * IM 点击事件
     */
    public static final String imClickSearch = "im_click_search";
    /**
     * Lowercase underscore keys for IM clicks. They differ from the hyphenated IM- keys above even
     * where the action is the same, e.g. imClickSearch versus imSearch.
     */
    public static final String imClickMessage = "im_click_message";
    public static final String imClickContacts = "im_click_contacts";

    /**
     * 点击 线索事件
     */
    public static final String clueClickSearch = "clue_click_search";
    public static final String clueClickGrapOrder = "clue_click_graporder";
    public static final String clueClickClueDetail = "clue_click_cluedetail";

    /**
     * 点击 营销更多事件
     * 更多 TAB
     */
    public static final String marketingClickShopNews = "marketing_click_shopnews";
    /**
     * Every key in this group starts with marketing_click_ followed by one lowercase word; only
     * that tail varies within the group.
     */
    public static final String marketingClickSign = "marketing_click_sign";
    public static final String marketingClickYicheNews = "marketing_click_yichenews";
    public static final String marketingClickPersonCard = "marketing_click_personcard";
    public static final String marketingClickCardCompose = "marketing_click_cardcompose";
    public static final String marketingClickCarModels = "marketing_click_carmodels";
    public static final String marketingClickPersonQrCode = "marketing_click_personqrcode";
    public static final String marketingClickPersonMarketing = "marketing_click_personmarketing";

    /**
     * 点击我的事件
     * 更多 TAB
     */
    public static final String mineClickEditAvatar = "mine_click_editacatar";
    /**
     * Each mine_click_ key ends in a single lowercase word naming the item tapped, the same shape
     * as the marketing group above.
     */
    public static final String mineClickEditName = "mine_click_editname";
    public static final String mineClickEditPhone = "mine_click_editphone";
    public static final String mineClickEditSex = "mine_click_editsex";
    public static final String mineClickActivity = "mine_click_activity";
    public static final String mineClickNotice = "mine_click_notice";
    public static final String mineClickECoin = "mine_click_ecoin";


    /**
     * Tab页面
     */

    public static final String tabIm = "Tab-IM";
    /**
     * Hyphenated tab keys; tabIm at the top of this block and tabClickIm near the start of the
     * class are distinct values.
     */
    public static final String tabPhone = "Tab-Phone";
    public static final String tabCard = "Tab-Card";

    /**
     * From here on keys are listed without group headings; related keys are found by their shared
     * leading word, such as Click, CreateCard or Card, rather than by their position in the class.
     */
    public static final String clickSalesPerformance = "ClickSalesPerformance";
    public static final String clickMyJobDone = "ClickMyJobDone";
    public static final String clickMyJobDonePrompt = "ClickMyJobDonePrompt";
    public static final String clickLatestActivities = "ClickLatestActivities";
    public static final String clickYiXiaoPai = "ClickYiXiaoPai";
    public static final String clickOn = "ClickOn";
    public static final String clickServiceAgreement = "ClickServiceAgreement";
    public static final String clickSignButton = "Click-Sign-Button";
    public static final String clickSignButtonSuccess = "Click-Sign-ButtonSuccess";
    public static final String createCardPhone = "CreateCard-Phone";
    public static final String createCardSendMessage = "CreateCard-SendMessage";
    public static final String createCardCarType = "CreateCard-CarType";
    public static final String createCardClick = "CreateCard-Click";
    public static final String createCardMerge = "CreateCard-Merge";
    public static final String createCardNo = "CreateCard-NO";
    public static final String clickMyRelease = "Click-My-Release";
    public static final String clickYicheCollege = "Click-YiChe-College";
    public static final String clickMyCard = "Click-My-Card";
    public static final String clickMarketingMaterial = "Click-MarketingMaterial";
    public static final String clickCardModel = "Click-Card-Model";
    public static final String clickShopNews = "Click-ShopNews";
    public static final String clickBitautoNews = "Click-BITAUTO-News";
    /**
     * Ends in a hyphen because hotRecommendationClickEvent appends the first topic with no
     * separator of its own; without the hyphen the prefix would run straight into the topic.
     */
    public static final String clickHotRecommendationPrefix = "Click-HotRecommendation-";
    /**
     * Uses underscores between words while the neighbouring keys use hyphens, so the separator has
     * to be copied exactly from the value, not guessed from its neighbours.
     */
    public static final String myCardClickVideoRecord = "MyCard_Click_VideoRecord";
    public static final String myCardClickVideoSelect = "MyCard_Click_VideoSelect";
    /**
     * Same text as imSmallProgramQrCode behind BigData-; cardSmallProgramQrCode on the next line
     * has its own prefixed counterpart, bigDataCardSmallProgramQrCode, further down.
     */
    public static final String bigDataImSmallProgramQrCode = "BigData-IM-SmallProgram-QRCode";
    public static final String cardSmallProgramQrCode = "Card-SmallProgram-QRCode";
    /**
     * CustomerDetails keys join their first part to the action with an underscore, while the Card
     * keys around them use hyphens.
     */
    public static final String customerDetailsTransfer = "CustomerDetails_Transfer";
    public static final String customerDetailsClickIntentional = "CustomerDetails_ClickIntentional";
    public static final String cardLoan = "Card-Loan";
    public static final String cardSubstitution = "Card-Substitution";
    public static final String cardLocalCard = "Card-LocalCard";
    public static final String cardRecordTransaction = "Card-RecordTransaction";
    /**
     * This key and customerDetailsClickSms hold the same values as
     * customerDetailsClickIPhoneCallAlt and customerDetailsClickSmsAlt declared later; each pair
     * yields one key whichever constant a caller picks, and editing one leaves the other
     * unchanged.
     */
    public static final String customerDetailsClickIPhoneCall = "CustomerDetails_ClickIPhoneCall";
    public static final String customerDetailsClickSms = "CustomerDetails_ClickSMS";
    public static final String cardTalk = "Card-Talke";
    public static final String myRelease = "My-Release";
    public static final String yicheCollege = "YiChe-College";
    public static final String myCard = "My-Card";
    public static final String marketingMaterial = "MarketingMaterial";
    public static final String cardModel = "Card-Model";
    public static final String shopNews = "ShopNews";
    public static final String bitautoNews = "BITAUTO-News";
    /**
     * The three position keys spell out First, Second and Third as words instead of taking a
     * number, unlike the builders near the end that append an int position.
     */
    public static final String hotRecommendationFirst = "HotRecommendationFirst";
    public static final String hotRecommendationSecond = "HotRecommendationSecond";
    public static final String hotRecommendationThird = "HotRecommendationThird";
    public static final String clickCheck = "ClickCheck";
    public static final String clickSettings = "ClickSettings";
    public static final String clickUploadUserHeader = "ClickUploadUserHeader";
    public static final String clickMessage = "ClickMessage";
    public static final String clickMyAssets = "ClickMyAssets";
    public static final String clickMarketingData = "ClickMarketingData";
    public static final String cardDetailedFollowUpRecord = "CardDetailed-FollowUpRecord";
    public static final String personalEditorSignature = "Personal-EditorSignature";
    public static final String personalSelectVideo = "Personal-SelectVideo";
    public static final String personalRecommendedModels = "Personal-RecommendedModels";
    /**
     * These short video keys use the ShortVideo- prefix with hyphens; later keys for short video
     * use a different prefix with underscores, so both spellings occur in this class.
     */
    public static final String shortVideoDownload = "ShortVideo-Download";
    public static final String shortVideoDelete = "ShortVideo-Delete";
    public static final String shortVideoShare = "ShortVideo-Share";
    public static final String shortVideoMore = "ShortVideo-More";
    public static final String shortVideoPublish = "ShortVideo-Publish";
    public static final String shortVideoCover = "ShortVideo-Cover";
    public static final String shortVideoAddCarType = "ShortVideo-AddCarType";
    public static final String shortVideoRecordVideo = "ShortVideo-RecordVideo";
    /**
     * Hyphenated, capitalised marketing keys, unlike the lowercase marketing_click_ keys near the
     * top; no value is shared between the two sets.
     */
    public static final String marketingPersonalityPoster = "Marketing-PersonalityPoster";
    public static final String marketingShortVideo = "Marketing-ShortVideo";
    public static final String marketingHotSellingModel = "Marketing-HotSellingModel";
    public static final String marketingVrWatchTheCar = "Marketing-VRWatchTheCar";
    public static final String marketingShopPromotion = "Marketing-ShopPromotion";
    public static final String marketingEasyCarConsultation = "Marketing-EasyCarConsultation";
    public static final String marketingOthers = "Marketing-others";
    //Saas_AppHome_Enter
    public static final String saasAppHomeEnter = "Saas_AppHome_Enter";
    /**
     * Its BigData- counterpart, bigDataMarketingNewSourceMaterialPrefix, is a prefix with a
     * trailing hyphen rather than an exact key.
     */
    public static final String marketingNewSourceMaterial = "Marketing-NewSourceMaterial";
    public static final String bigDataCardLocalCard = "BigData-Card-LocalCard";
    /**
     * Holds the same string as customerDetailsClickIPhoneCall declared earlier, and the next line
     * matches customerDetailsClickSms, so each pair yields a single key.
     */
    public static final String customerDetailsClickIPhoneCallAlt = "CustomerDetails_ClickIPhoneCall";
    public static final String customerDetailsClickSmsAlt = "CustomerDetails_ClickSMS";
    public static final String bigDataCardClickTalk = "BigData-Card-Click-Talk";
    /**
     * Ends in a hyphen, so a suffix appended to it follows the hyphen directly, e.g. appending 7
     * gives BigData-Marketing-NewSourceMaterial-7.
     */
    public static final String bigDataMarketingNewSourceMaterialPrefix = "BigData-Marketing-NewSourceMaterial-";

    /**
     * These three match imCodeCancellation, imDialing and imDetailedDialing with BigData- placed
     * in front.
     */
    public static final String bigDataImCodeCancellation = "BigData-IM-CodeCancellation";
    public static final String bigDataImDialing = "BigData-IM-Dialing";
    public static final String bigDataImDetailedDialing = "BigData-IM-Detailed-Dialing";

    /**
     * Each of these three prefixes ends in a hyphen and is the base of
     * bannerAdvertisementClickEvent, popAdvertisementJoinClickEvent or activityClickEvent, which
     * append their argument with nothing in between.
     */
    public static final String clickBannerAdvertisementPrefix = "Click-BrannerAdvertisement-";
    public static final String clickPopAdvertisementJoinPrefix = "Click-PopAdvertisement-Join-";
    public static final String clickActivityPrefix = "Click-Activity-";
    public static final String startUpRecord = "StartUpRecord";
    public static final String clickMyCardWakeUp = "Click-MyCard-wake-up";
    /**
     * The IM, Card and Inquiry groups each get a CodeCancellation, Reset and Finish key built on
     * the same action words; only the leading part differs.
     */
    public static final String imCodeCancellation = "IM-CodeCancellation";
    public static final String imReset = "IIM-Reset";
    public static final String imFinish = "IM-Finish";
    public static final String cardCodeCancellation = "Card-CodeCancellation";
    public static final String cardReset = "Card-Reset";
    public static final String cardFinish = "Card-Finish";
    public static final String inquiryCodeCancellation = "Inquiry-CodeCancellation";
    public static final String inquiryReset = "Inquiry-Reset";
    public static final String inquiryFinish = "Inquiry-Finish";
    /**
     * Inquiry keys with the BigData- prefix. The first four match inquirySmallProgramQrCode,
     * inquiryCodeCancellation, inquiryCreateCard and inquiryCallPhone after the prefix, while the
     * fifth has no unprefixed key with the same tail in this class.
     */
    public static final String bigDataInquirySmallProgramQrCode = "BigData-Inquiry-SmallProgram-QRCode";
    public static final String bigDataInquiryCodeCancellation = "BigData-Inquiry-CodeCancellation";
    public static final String bigDataInquiryCreateCard = "BigData-Inquiry-CreateCard";
    public static final String bigDataInquiryCallPhone = "BigData-Inquiry-CallPhone";
    public static final String bigDataInquirySendMessage = "BigData-Inquiry-SendMessage";
    /**
     * Short video filter keys follow the same Reset and Finish action words as the IM, Card and
     * Inquiry groups above.
     */
    public static final String shortVideoFilterScreenButton = "ShortVideo-FilterScreenButton";
    public static final String shortVideoReset = "ShortVideo-Reset";
    public static final String shortVideoFinish = "ShortVideo-Finish";
    public static final String cardDetailedPurchaseIntention = "CardDetailed-PurchaseIntention";
    /**
     * The Cancel and Save keys extend the value of cardPiceCardClickGeneralOffer, declared further
     * down, with one more hyphenated word.
     */
    public static final String cardPiceCardClickGeneralOfferCancel = "Card-PiceCard-ClickGeneralOffer-Cancel";
    public static final String cardPiceCardClickGeneralOfferSave = "Card-PiceCard-ClickGeneralOffer-Save";
    /**
     * Ends with an underscore, so any value a caller appends follows it directly without another
     * separator.
     */
    public static final String yicheShareTypeUmengPrefix = "YiChe-ShareTypeUMeng_"; // 分享:obj:平台:obj
    public static final String yicheSalesClickUploadButton = "YiChe-Sales-ClickTheUploadButton"; // 业务员电话录音上传页面:obj: 点击上传按钮
    /**
     * The value is the key above with BigData- placed in front; the next two constants pair the
     * same way but with the prefixed one first.
     */
    public static final String bigDataYicheSalesClickUploadButton = "BigData-YiChe-Sales-ClickTheUploadButton"; // 大数据点击上传按钮
    public static final String yicheImClickFastSendingButton = "YiChe-IM-ClickFastSendingButton"; // IM列表:obj: 点击快捷发送按钮
    public static final String bigDataYichePhoneNumberCheckList = "BigData-YiChe-PhoneNumberCheckList";
    public static final String yichePhoneNumberCheckList = "YiChe-PhoneNumberCheckList";
    /**
     * Community publish keys share one long leading part and differ only after the last
     * underscore. communityPublishBackButtonAlt holds this same value, and
     * communityPublishClickAddressButtonAlt repeats communityPublishClickAddressButton.
     */
    public static final String communityPublishBackButton = "YiChe-Community_Publish_BackButton"; // 社区:obj:返回按钮
    public static final String communityPublishClickDeleteAddressButton = "YiChe-Community_Publish_ClickDeleteAddressButton"; // 社区:obj:发布-点击删除地址按钮
    public static final String communityPublishClickDeleteImageOrVideoButton = "YiChe-Community_Publish_ClickDeleteImageOrVideoButton"; // 社区:obj:发布-点击删除图片，视频按钮
    public static final String communityPublishClickAddImageOrVideoButton = "YiChe-Community_Publish_ClickAddImageOrVideoButton"; // 社区:obj:发布-点击添加图片，视频按钮
    public static final String communityPublishClickAddressButton = "YiChe-Community_Publish_ClickAddressButton"; // 社区:obj:发布-点击位置按钮
    /**
     * The same text with a trailing hyphen is communityPublishClickTopicButtonSuffix; the next
     * constant has the same value as communityPublishClickPublishButtonAlt.
     */
    public static final String communityPublishClickTopicButton = "YiChe-Community_Publish_ClicTopicButton"; // 社区:obj:发布-点击话题按钮
    public static final String communityPublishClickPublishButton = "YiChe-Community_Publish_ClicPublishButton"; // 社区:obj:发布-点击发布按钮
    public static final String communityPublishNearByAddressSearchButton = "YiChe-Community_Publish_NearByAddressSearchButton"; // 社区:obj:发布附近地址-搜索
    public static final String communityPublishNearBySelectAddressButton = "YiChe-Community_Publish_NearBySelectAddressButton"; // 社区:obj:发布-选择附近位置
    public static final String communityPublishNearBySearchSelectAddressButton = "YiChe-Community_Publish_NearBySearchSelectAddressButton"; // 社区:obj:搜索-选择位置
    public static final String communityPublishNearBySearchClickCancelButton = "YiChe-Community_Publish_NearBySearchClickCancelButton"; // 社区:obj:搜索-点击取消按钮
    public static final String communityPersonalClickAttentionButton = "YiChe-Community_Personal_ClickAttentionButton"; // 社区:obj:更多-点击关注按钮
    public static final String communityPersonalClickTaAndMyAttentionButton = "YiChe-Community_Personal_ClickTaAndMyAttentionButton"; // 社区:obj:他人个人主页-点击关注按钮
    public static final String communityPersonalClickTaAndMyFabulousButton = "YiChe-Community_Personal_ClickTaAndMyFabulousButton"; // 社区:obj:他人个人主页-点击赞按钮
    public static final String communityPersonalClickCollectionButton = "YiCheCommunity_Personal_ClickCollectionButton"; // 社区:obj:我的收藏-点击收藏按钮
    public static final String communityPersonalClickTopicButton = "YiChe-Community_Personal_ClickTopicButton"; // 社区:obj: 更多-点击话题按钮
    public static final String communityPersonalClickCommentButton = "YiChe-Community_Personal_ClickCommentButton"; // 社区:obj: 更多-点击评论按钮
    public static final String communityPersonalClickFabulousButton = "YiChe-Community_Personal_ClickFabulousButton"; // 社区:obj: 更多-点击赞按钮
    /**
     * Same text as clickLatestActivities with BigData- in front; the next two constants do the
     * same for cardSmallProgramQrCode and cardCodeCancellation.
     */
    public static final String bigDataClickLatestActivities = "BigData-ClickLatestActivities"; // 大数据:obj: 点击最新活动
    public static final String bigDataCardSmallProgramQrCode = "BigData-Card-SmallProgram-QRCode"; // 大数据名片小程序二维码
    public static final String bigDataCardCodeCancellation = "BigData-Card-CodeCancellation"; // 大数据名片取消二维码
    /**
     * Ends in a hyphen, so an appended value follows it directly, e.g. appending 2 gives
     * BigData-Marketing-PersonalityPoster-2.
     */
    public static final String bigDataMarketingPersonalityPosterPrefix = "BigData-Marketing-PersonalityPoster-"; // 大数据营销个性素材
    /**
     * BigData- video keys; bigDataPersonalSelectVideo and bigDataShortVideoRecordVideo match
     * personalSelectVideo and shortVideoRecordVideo after the prefix.
     */
    public static final String bigDataClickMyCardSelectVideo = "BigData-Click-MyCard-SelectVideo"; // 大数据点击我的名片选择视频
    public static final String bigDataPersonalSelectVideo = "BigData-Personal-SelectVideo"; // 大数据编辑个人主页选择视频
    public static final String bigDataShortVideoRecordVideo = "BigData-ShortVideo-RecordVideo"; // 大数据短视频录制视频
    public static final String bigDataClickShortVideoSelectVideo = "BigData-Click-ShortVideo-SelectVideo"; // 大数据短视频选择视频
    /**
     * Its BigData- counterpart is bigDataCardPiceCardWeChatSentToFriends, and the Cancel and Save
     * keys declared earlier extend cardPiceCardClickGeneralOffer on the next line.
     */
    public static final String cardPiceCardWeChatSentToFriends = "Card-PiceCard-WeChatSentToFriends"; // 价格分享
    public static final String cardPiceCardClickGeneralOffer = "Card-PiceCard-ClickGeneralOffer";
    public static final String cardPiceCardClickCarModel = "Card-PiceCard-ClickCarModel";
    public static final String bigDataCardPiceCardWeChatSentToFriends = "BigData-Card-PiceCard-WeChatSentToFriends";
    /**
     * These four hold only two distinct values: customerDetailsClickSendQuoteListAlt equals
     * customerDetailsClickSendQuoteList, and customerDetailsClickSendQuoteAlt equals
     * customerDetailsClickSendQuote.
     */
    public static final String customerDetailsClickSendQuoteList = "CustomerDetails_ClickSendQuoteClickList";
    public static final String customerDetailsClickSendQuote = "CustomerDetails_ClickSendQuote";
    public static final String customerDetailsClickSendQuoteListAlt = "CustomerDetails_ClickSendQuoteClickList";
    public static final String customerDetailsClickSendQuoteAlt = "CustomerDetails_ClickSendQuote";
    /**
     * IM and Card keys for the price card; each SendPriceCard key is immediately followed by its
     * BigData- form.
     */
    public static final String imClickMagnifier = "IM-Click-Magnifier";
    public static final String imClickMore = "IM-Click-More";
    public static final String imClickSendPriceCard = "IM-Click-SendPriceCard";
    public static final String bigDataImClickSendPriceCard = "BigData-IM-Click-SendPriceCard";
    public static final String cardClickMore = "Card-Click-More";
    public static final String cardClickSendPriceCard = "Card-Click-SendPriceCard";
    public static final String bigDataCardClickSendPriceCard = "BigData-Card-Click-SendPriceCard";
    /**
     * The quotation-button key is followed by its BigData- form; the cells-button key has no
     * prefixed counterpart here.
     */
    public static final String cardHostiroyQuotationButton = "Card-HostiroyQuotation-QuotationButton";
    public static final String bigDataCardHostiroyQuotationButton = "BigData-Card-HostiroyQuotation-QuotationButton";
    public static final String cardHostiroyQuotationCellsButton = "Card-HostiroyQuotation-CellsButton";
    /**
     * In these community keys the part after the first underscore names a page, such as AllTopic
     * or PostDetailed, and the part after the second names the action.
     */
    public static final String communityAllTopicClickAllArticlesButton = "YiChe-Community_AllTopic_ClickAllArticlesButton";
    public static final String communityPostDetailedClickHeadAndName = "YiChe-Community_PostDetailed_ClickHeadAndName";
    public static final String communityPostDetailedClickAttentionButton = "YiChe-Community_PostDetailed_ClickAttentionButton";
    public static final String communityPostDetailedClickSeeImagesButton = "YiChe-Community_PostDetailed_ClickSeeImagesButton";
    public static final String communityPostDetailedClickVideoPlayButton = "YiChe-Community_PostDetailed_ClickVideoPlayButton";
    public static final String communityPostDetailedClickTopicButton = "YiChe-Community_PostDetailed_ClickTopicButton";
    /**
     * communityPostDetailedClickCommentButtonAlt and communityPostDetailedClickFabulousButtonAlt,
     * declared later, repeat the values of this constant and the next.
     */
    public static final String communityPostDetailedClickCommentButton = "YiChe-Community_PostDetailed_ClickCommentButton";
    public static final String communityPostDetailedClickFabulousButton = "YiChe-Community_PostDetailed_ClickFabulousButton";
    public static final String communityPostDetailedClickTabTopicButton = "YiChe-Community_PostDetailed_ClickTabTopicButton";
    /**
     * Named PostList in Java, but the values carry the longer PostDetailedPostList page part, so
     * the field name and the key text do not line up word for word.
     */
    public static final String communityPostListClickUserHeadButton = "YiChe-Community_PostDetailedPostList_ClickUserHeadButton";
    public static final String communityPostListClickCommentContentButton = "YiChe-Community_PostDetailedPostList_ClickCommentContentButton";
    public static final String communityPostListClickFabulousButton = "YiChe-Community_PostDetailedPostList_ClickFabulousButton";
    public static final String communityPostListClickAllReplyDetailsButton = "YiChe-Community_PostDetailedPostList_ClickAllReplyDetailsButton";
    public static final String communityPostListClickInputNameButton = "YiChe-Community_PostDetailedPostList_ClickInputNameButton";
    public static final String communityPostDetailedClickTabFabulousButton = "YiChe-Community_PostDetailed_ClickTabFabulousButton";
    public static final String communityFabulousListClickHeadButton = "YiChe-Community_PostDetailedFabulousList_ClickHeadButton";
    public static final String communityPostMoreClickDeleteButton = "YiChe-Community_PostDetailedMore_ClickDeleteButton";
    /**
     * communityPostDetailedMoreClickReportButtonAlt holds the same value as this key.
     */
    public static final String communityPostMoreClickReportButton = "YiChe-Community_PostDetailedMore_ClickReportButton";
    public static final String communityReplyAllClickFabulousButton = "YiChe-Community_ReplyAll_ClickFabulousButtion";
    public static final String communityReplyAllClickReplyFabulousButton = "YiChe-Community_ReplyAll_ClickReplyFabulousButtion";
    public static final String communityReplyAllClickReportButton = "YiChe-Community_ReplyAll_ClickReportButtion";
    /**
     * communityReplyAllClickReplyButtonAlt holds the same value as this key.
     */
    public static final String communityReplyAllClickReplyButton = "YiChe-Community_ReplyAll_ClickReplyButtion";
    public static final String communityReplyAllClickDeleteButton = "YiChe-Community_ReplyAll_ClickDeleteButtion";
    public static final String communityReplyAllClickBottomReportButton = "YiChe-Community_ReplyAll_ClickBottomReportButtion";
    /**
     * Same text as communityPublishClickTopicButton plus a trailing hyphen, so an appended value
     * follows the hyphen directly; the next constant repeats communityPublishClickPublishButton.
     */
    public static final String communityPublishClickTopicButtonSuffix = "YiChe-Community_Publish_ClicTopicButton-";
    public static final String communityPublishClickPublishButtonAlt = "YiChe-Community_Publish_ClicPublishButton";
    public static final String communityPersonalClickTopicCheckContentButton = "YiChe-Community_Personal_ClickTopicCheckContentButton";
    public static final String communityPersonalClickCheckAllContentButton = "YiChe-Community_Personal_ClickCheckAllContentButton";
    public static final String communityPersonalClickCheckImagesButton = "YiChe-Community_Personal_ClickCheckImagesButton";
    public static final String communityPersonalClickCheckVideoButton = "YiChe-Community_Personal_ClickCheckVideoButton";
    public static final String communityPersonalNoneTopicPublishButton = "YiChe-Community_Personal_NoneTopicPublishButton";
    /**
     * HomePage keys. The banner and hot-topic keys here are exact keys, while
     * communityHomePageBannerPrefix and communityHomePageHotTopicPrefix further down are the same
     * text with a trailing hyphen for appending a value.
     */
    public static final String communityHomePageBackButton = "YiChe-Community_HomePage_BackButton";
    public static final String communityHomePageBanner = "YiChe-Community_HomePage_Branner";
    /**
     * communityHomePageHotTopicAlt, declared later, repeats this value.
     */
    public static final String communityHomePageHotTopic = "YiChe-Community_HomePage_HotTopic";
    public static final String communityHomePageClickHeadAndName = "YiChe-Community_HomePage_ClickHeadAndName";
    public static final String communityHomePageClickPostContent = "YiChe-Community_HomePage_ClickPostContent";
    public static final String communityHomePageClickAttentionButton = "YiChe-Community_HomePage_ClickAttentionButton";
    public static final String communityHomePageClickVideoPlayButton = "YiChe-Community_HomePage_ClickVideoPlayButton";
    public static final String communityHomePageClickSeeImagesButton = "YiChe-Community_HomePage_ClickSeeImagesButton";
    public static final String communityHomePageClickReplyButton = "YiChe-Community_HomePage_ClickReplyButton";
    public static final String communityHomePageClickFabulousButton = "YiChe-Community_HomePage_ClickFabulousButton";
    public static final String communityHomePageClickAllArticlesButton = "YiChe-Community_HomePage_ClickAllArticlesButton";
    public static final String communityHomePageClickTopicButton = "YiChe-Community_HomePage_ClickTopicButton";
    /**
     * communityHomePageClickPublishButtonAlt repeats this value.
     */
    public static final String communityHomePageClickPublishButton = "YiChe-Community_HomePage_ClickPublishButton";
    public static final String communityParticipateInTheTopic = "YiChe-Community-ParticipateInTheTopic";
    public static final String communityAllTopicClickHeadButton = "YiChe-Community_AllTopic_ClickHeadButton";
    public static final String communityAllTopicClickPostContent = "YiChe-Community_AllTopic_ClickPostContent";
    public static final String communityAllTopicClickAttentionButton = "YiChe-Community_AllTopic_ClickAttentionButton";
    public static final String communityAllTopicClickVideoPlayButton = "YiChe-Community_AllTopic_ClickVideoPlayButton";
    public static final String communityAllTopicClickSeeImagesButton = "YiChe-Community_AllTopic_ClickSeeImagesButton";
    public static final String communityAllTopicClickReplyButton = "YiChe-Community_AllTopic_ClickReplyButton";
    public static final String communityAllTopicClickFabulousButton = "YiChe-Community_AllTopic_ClickFabulousButton";
    /**
     * NewFans keys; the MyFans keys further down use the same ClickImageAndNameButton and
     * ClickAttentionButton actions under another page part.
     */
    public static final String communityNewFansClickNewFansButton = "YiChe-Community_NewFans_ClickNewFansButton";
    public static final String communityNewFansClickImageAndNameButton = "YiChe-Community_NewFans_ClickImageAndNameButton";
    public static final String communityNewFansClickAttentionButton = "YiChe-Community_NewFans_ClickAttentionButton";
    public static final String communityAllTopicListCell = "YiChe-Community_AllTopic_ListCell";
    public static final String communityMessageEnter = "YiChe-Community_MessageEnter";
    /**
     * Each ends in a hyphen so an appended value follows directly; without the hyphen the key
     * would run into the appended text and no longer start with the exact banner or hot-topic key.
     */
    public static final String communityHomePageBannerPrefix = "YiChe-Community_HomePage_Branner-";
    public static final String communityHomePageHotTopicPrefix = "YiChe-Community_HomePage_HotTopic-";
    public static final String communityHomePageClickPublishButtonAlt = "YiChe-Community_HomePage_ClickPublishButton";
    /**
     * These two differ only in the separator after the first word, hyphen versus underscore, so
     * they are distinct keys.
     */
    public static final String yicheAutomaticCreativePosterEnter = "YiChe-AutomaticCreativePosterEnter";
    public static final String yicheAutomaticCreativePosterEnterAlt = "YiChe_AutomaticCreativePosterEnter";
    public static final String yicheHeadImageOptimizationPhotograph = "YiChe_HeadImageOptimization_Photograph";
    public static final String yicheHeadImageOptimizationClickAlbum = "YiChe_HeadImageOptimization_ClickAlbum";
    public static final String customerDetailsClickFollowUp = "CustomerDetails_ClickFollowUp";
    /**
     * Tab_ keys use underscores and are different values from the hyphenated Tab- keys earlier,
     * such as tabIm.
     */
    public static final String tabHome = "Tab_Home"; // 首页
    public static final String tabHomeClickMore = "Tab_HomeClickMore"; // 首页-&gt;右上方更多
    public static final String tabClient = "Tab_Client"; // 客户
    public static final String tabClientClickMore = "Tab_ClientClickMore"; // 客户-&gt;右上方更多
    public static final String tabCommunity = "Tab_Communit"; // 社区
    public static final String tabCommunityClickPersion = "Tab_CommunitClickPersion"; // 社区-&gt;右上方更多
    public static final String tabCommunityClickMessage = "Tab_CommunitClickMessage"; // 社区-&gt;右上方私信
    /**
     * Customer_ keys for the list screen; customerClickIntentional and
     * customerDetailsClickIntentional differ in their first part, so list and detail clicks give
     * separate keys.
     */
    public static final String customerSearch = "Customer_Search"; // 搜索
    public static final String customerClickAllGrade = "Customer_ClickAllGrade"; // obj-&gt;全部等级
    public static final String customerClickIntentional = "Customer_ClickIntentional"; // obj-&gt;全部意向
    public static final String customerClickPrincipal = "Customer_ClickPrincipal"; // obj-&gt;全部负责人
    public static final String customerClickCellToCardDetails = "Customer_ClickCellToCardDetails";
    public static final String customerClickFollowUp = "Customer_ClickFollowUp"; // obj-&gt;跟进
    /**
     * This constant and the next repeat communityPublishBackButton and
     * communityPublishClickAddressButton exactly.
     */
    public static final String communityPublishBackButtonAlt = "YiChe-Community_Publish_BackButton";
    public static final String communityPublishClickAddressButtonAlt = "YiChe-Community_Publish_ClickAddressButton";
    public static final String communityPublishTopicClickAssignMyButton = "YiCheCommunity_PublishTopic_ClickAssignMyButton"; // 社区:obj:我要点点-点击添加话题
    public static final String communityPostingClickKeyboardTopicButton = "YiCheCommunity_Posting_ClickKeyboardTopicButton"; // 社区:obj:发贴-点击键盘话题
    public static final String communityPostingClickMoreButton = "YiCheCommunity_Posting_ClickMoreButton"; // 社区:obj:发帖-点击更多
    /**
     * Base of forwardingNoteButtonEvent, which adds an underscore and the caller's value.
     */
    public static final String communityPostingClickForwardingNoteButton = "YiCheCommunity_Posting_ClickForwardingNoteButton"; // 社区:obj:发帖-点击转发贴文
    public static final String communityCheckTopicDetailes = "YiChe-Community_CheckTopicDetailes";
    /**
     * The Alt constants in this run repeat earlier report, comment, fabulous and reply keys;
     * communityCheckTopicDetailes, communityPostReportDetailedMoreClickReportButton and
     * communityPostListClickAllReplyButton are new values.
     */
    public static final String communityPostDetailedMoreClickReportButtonAlt = "YiChe-Community_PostDetailedMore_ClickReportButton";
    public static final String communityPostDetailedClickCommentButtonAlt = "YiChe-Community_PostDetailed_ClickCommentButton";
    public static final String communityPostDetailedClickFabulousButtonAlt = "YiChe-Community_PostDetailed_ClickFabulousButton";
    public static final String communityPostReportDetailedMoreClickReportButton = "YiChe-Community_PostReportDetailedMore_ClickReportButton";
    public static final String communityPostListClickAllReplyButton = "YiChe-Community_PostDetailedPostList_ClickAllReplyButton";
    public static final String communityReplyAllClickReplyButtonAlt = "YiChe-Community_ReplyAll_ClickReplyButtion";
    public static final String yicheMyStarOfPartner = "YiChe-My-StarOfPartner";
    public static final String communityEnter = "YiChe-Community_Enter"; // 社区主页入口
    public static final String communityMyEnter = "YiChe-Community_MyEnter"; // 入口

    /**
     * MyFans, MyAttention, Comment and Fabulous pages each get the same ClickImageAndNameButton
     * action under their own page part, so only the page part tells them apart.
     */
    public static final String communityMyFansClickImageAndNameButton = "YiChe-Community_MyFans_ClickImageAndNameButton";                        // 点击头像及名字
    public static final String communityMyFansClickAttentionButton = "YiChe-Community_MyFans_ClickAttentionButton";                        // 点击关注按钮
    public static final String communityMyAttentionClickImageAndNameButton = "YiChe-Community_MyAttention_ClickImageAndNameButton";                        // 点击头像及名字
    public static final String communityMyAttentionClickAttentionButton = "YiChe-Community_MyAttention_ClickAttentionButton";                        // 点击关注按钮
    public static final String communityCommentClickCommentButton = "YiChe-Community_Comment_ClickCommentButton";                        // 点击评论按钮
    public static final String communityCommentClickImageAndNameButton = "YiChe-Community_Comment_ClickImageAndNameButton";                        // 点击头像及名字
    public static final String communityCommentCheckTopicContent = "YiChe-Community_Comment_CheckTopicContent";                        // 查看话题内容
    public static final String communityFabulousClickFabulousButton = "YiChe-Community_Fabulous_ClickFabulousButton";                        // 点击点赞按钮
    public static final String communityFabulousClickImageAndNameButton = "YiChe-Community_Fabulous_ClickImageAndNameButton";                        // 点击头像及名字
    public static final String communityFabulousCheckTopicContent = "YiChe-Community_Fabulous_CheckTopicContent";                        // 查看话题内容
    /**
     * personalTabMarketDataClickSameCityBrand and personalTabActivityClickSameCityBrand share
     * their action and differ only in the tab part.
     */
    public static final String personalTabMarketDataClickSameCityBrand = "Personal_TabMarketDataClickSameCityBrand";										// 查看同车市车型
    public static final String personalTabActivityClickDate = "Personal_TabActivityClickDate";										// 查看活动时间
    public static final String personalTabActivityClickSameCityBrand = "Personal_TabActivityClickSameCityBrand";										// 查看同车市车型
    /**
     * Base of imMessageListEvent. The trailing underscore is part of the value, so that method
     * appends the message id with no separator of its own: id 42 gives IM_MessageList_42.
     */
    public static final String imMessageListPrefix = "IM_MessageList_";
    /**
     * Home keys below use several leading parts (HomeSales, HomeSale, HomeTab, HomeClick); each is
     * written out in full and none is built from another.
     */
    public static final String homeSalesExposureClick = "HomeSales_Exposure_Click";	// 业绩数据主题
    public static final String homeSaleClickPrompt = "HomeSale_ClickPrompt";	// 业绩提示
    public static final String homeSalesActivity = "HomeSales_Activity";      // 活动
    public static final String homeTabStoreMarketing = "HomeTab_StoreMarketing";   // 店铺营销
    public static final String homeTabStoreClue = "HomeTab_StoreClue";      // 店铺线索
    public static final String homeTabStoreStaff = "HomeTab_StoreStaff";     // 店铺员工
    public static final String homeClickStoreMarketing = "HomeClick_StoreMarketing";  // 点击进入店铺营销
    public static final String homeClickStoreClue = "HomeClick_StoreClue";     // 点击进入店铺下的线索
    public static final String homeClickStoreStaff = "HomeClick_sStoreStaff";    // 点击进入员工获客
    /**
     * TotalShop keys come in three sets, StoreMarketing, StoreClue and StoreStaff, with
     * description, tab and date keys; marketing and clue also have brand keys, while staff has
     * ranking keys instead.
     */
    public static final String totalShopTabStoreMarketingDescription = "TotalShop_TabStoreMarketingDescription";    // 查看店铺营销说明
    public static final String totalShopTabStoreClueDescription = "TotalShop_TabStoreClueDescription";       // 查看线索百科说明
    public static final String totalShopTabStoreStaffDescription = "TotalShop_TabStoreStaffDescription";      // 查看员工获客说明
    public static final String totalShopTabStoreMarketing = "TotalShop_TabStoreMarketing";
    public static final String totalShopStoreMarketingClickBrand = "TotalShop_StoreMarketingClickBrand";
    public static final String totalShopStoreMarketingClickSelectBrand = "TotalShop_StoreMarketingClickSelectBrand";
    public static final String totalShopTabStoreMarketingClickDate = "TotalShop_TabStoreMarketingClickDate";
    public static final String totalShopTabStoreClue = "TotalShop_TabStoreClue";
    public static final String totalShopStoreClueClickBrand = "TotalShop_StoreClueClickBrand";
    public static final String totalShopStoreClueClickSelectBrand = "TotalShop_StoreClueClickSelectBrand";
    public static final String totalShopTabStoreClueClickDate = "TotalShop_TabStoreClueClickDate";
    public static final String totalShopTabStoreStaff = "TotalShop_TabStoreStaff";
    public static final String totalShopStoreStaffClueNumber = "TotalShop_StoreStaffClueNumer";          // 员工获客排名
    /**
     * Customer list SMS and call keys; CustomerDetails_ClickSMS and
     * CustomerDetails_ClickIPhoneCall earlier are the detail-page keys with a different first
     * part.
     */
    public static final String customerClickSms = "Customer_ClickSMS";				// 发短信
    public static final String customerClickIPhoneCall = "Customer_ClickIPhoneCall";	// 打电话
    public static final String customerDetailsAddPhone = "CustomerDetails_AddPhone";		// 客户详情-添加电话
    public static final String customerDetailsClickRemarks = "CustomerDetails_ClickRemarks";		// 客户详情-点击备注
    /**
     * customerDetailsClickUploadSales repeats this value, and customerDetailsClickMarkIsDeathAlt
     * repeats the next one.
     */
    public static final String customerDetailsClickUploadSalesPerformance = "CustomerDetails_ClickUploadSalesPerformance";		// 客户详情-上传成交凭证
    public static final String customerDetailsClickMarkIsDeath = "CustomerDetails_ClickMarkIsDeath";		// 客户详情-标记战败
    /**
     * CustomerFollowUp_ keys and Customer_FollowUp keys place the underscore differently, so
     * customerFollowUpIntentional and customerFollowUpSave carry different leading parts.
     */
    public static final String customerFollowUpIntentional = "CustomerFollowUp_Intentional";					// 点意向,obj  到店/试驾/...无意向
    public static final String customerFollowUpClickBrand = "CustomerFollowUp_ClickBrand";					// 点击品牌
    /**
     * The save key is followed by four variants that append the source screen (ScanCode, IM,
     * CustomerList, CardMerge) directly to the same stem.
     */
    public static final String customerFollowUpSave = "Customer_FollowUpSave";							// 保存
    public static final String customerFollowUpSaveScanCode = "Customer_FollowUpSaveScanCode";						// 点击保存跟进记录，obj：扫一扫
    public static final String customerFollowUpSaveIm = "Customer_FollowUpSaveIM";								// 点击保存跟进记录,obj：IM
    public static final String customerFollowUpSaveCustomerList = "Customer_FollowUpSaveCustomerList";					// 点击保存跟进记录,obj：客户列表
    public static final String customerFollowUpSaveCardMerge = "Customer_FollowUpSaveCardMerge";						// 点击保存跟进记录,obj：卡片归并
    /**
     * reportTimeSelectSevenDaysAlt and reportTimeSelectSevenDaysAlt2 below hold the same value as
     * reportTimeSelectSevenDays, so all three give one key.
     */
    public static final String reportTimeSelectSevenDays = "Report_TimeSelectSevenDays";
    public static final String reportTimeSelectThirtyDays = "Report_TimeSelectThirtyDays";
    public static final String reportTimeSelectStart = "Report_TimeSelectStart";
    public static final String reportTimeSelectEnd = "Report_TimeSelectEnd";
    public static final String reportTimeSelectCancel = "Report_TimeSelectCancel";
    public static final String reportTimeSelectOk = "Report_TimeSelectOK";
    public static final String reportTimeSelectSevenDaysAlt = "Report_TimeSelectSevenDays";
    public static final String reportTimeSelectSevenDaysAlt2 = "Report_TimeSelectSevenDays";
    /**
     * Personal_TabMarketData keys: the tab key itself plus Click actions appended directly to it,
     * such as ClickPrevious, ClickNext and ClickDate.
     */
    public static final String personalTabMarketDataClickPrevious = "Personal_TabMarketDataClickPrevious";
    public static final String personalTabMarketDataClickNext = "Personal_TabMarketDataClickNext";
    public static final String personalTabMarketData = "Personal_TabMarketData";
    public static final String personalTabActivity = "Personal_TabActivity";
    public static final String personalTabMarketDataClickDate = "Personal_TabMarketDataClickDate";
    public static final String personalClickECoinMallOfMy = "Personal_ClickECoinMallOfMy";
    public static final String personalClickAvatarOfMy = "Personal_ClickAvatarOfMy";
    public static final String personalSignPopCloseButton = "Personal_SignPopCloseButton";
    public static final String personalSignPopClickSignButton = "Personal_SignPopClickSignButton";
    /**
     * Equals imMessageUserDetectionClickListData plus an underscore, so appending a value to this
     * prefix gives the same text as appending an underscore and that value to the constant
     * declared later.
     */
    public static final String imMessageUserDetectionClickListDataPrefix = "IMMessage_UserDetectionClickListData_";                // 列表点击事件：obj
    public static final String communityTopicDiscussionClickSearchButton = "YiCheCommunity_TopicDiscussion_ClickSearchButton";                // 点击更多-搜索按钮
    public static final String communityTopicDiscussionClickCellButton = "YiCheCommunity_TopicDiscussion_ClickCellButton";                // 点击更多-个人主页
    public static final String personalClickECoinsEntrance = "Personal_ClickECoinsEntrance";
    public static final String eCoinsDetailsClickDetailsButton = "PersonalECoinsDetails_ClickDetailsButtion";
    public static final String eCoinsDetailsClickContentDescriptionButton = "PersonalECoinsDetails_ClickContentDescriptionButton";
    public static final String eCoinsDetailsClickTaskDescriptionButton = "PersonalECoinsDetails_ClickTaskDescriptionButton";
    /**
     * Base of eCoinsActionButtonEvent and eCoinsActionButtonEventAlt, which both append an
     * underscore and the caller's value.
     */
    public static final String eCoinsDetailsClickActionButton = "PersonalECoinsDetails_ClickActionButton";
    public static final String eCoinsDetailsClickECoinsMallButton = "PersonalECoinsDetails_ClickECoinsMallButton";
    public static final String eCoinsFlowDetailsClickAllButton = "PersonalECoinsFlowDetails_ClickAllButton";
    public static final String eCoinsFlowDetailsClickIncomeButton = "PersonalECoinsFlowDetails_ClickIncomeButton";
    public static final String eCoinsFlowDetailsClickExpenditureButton = "PersonalECoinsFlowDetails_ClickExpenditureButton";
    public static final String communityTopicDetailsCollection = "YiCheCommunity_TopicDetails_Collection";                // 点击更多-收藏
    public static final String communityClickFind = "YiCheCommunity_ClickFind";                // 发现页点击热门话题
    public static final String communityClickAttention = "YiCheCommunity_ClickAttention";                // 关注页点击热门话题
    public static final String communityClickFeatured = "YiCheCommunity_ClickFeatured";                // 精选页点击热门话题
    /**
     * Its value is that of communityHomePageHotTopic, not a Featured key, so it is counted with
     * the HomePage hot-topic key.
     */
    public static final String communityHomePageHotTopicAlt = "YiChe-Community_HomePage_HotTopic";                // 精选页点击热门话题

    public static final String shortVideoClickTabMineVideo = "YiCheShortVideo_ClickTab_MineVideo";                // 推荐页签-我的视频
    public static final String shortVideoClickTabRecommendVideo = "YiCheShortVideo_ClickTab_RecommendVideo";                // 推荐页签-推荐视频
    public static final String shortVideoMineVideoClickVideoRecording = "YiCheShortVideo_MineVideoClickVideoRecording";                // 我的视频-视频录制按钮
    /**
     * Base of mineVideoPlayingEvent, which appends an underscore and the caller's value.
     */
    public static final String shortVideoMineVideoClickVideoPlaying = "YiCheShortVideo_MineVideoClickVideoPlaying";                // 我的视频-点击播放按钮
    public static final String shortVideoMineVideoClickVideoSelectButton = "YiCheShortVideo_MineVideoClickVideoSelectButton";                // 我的视频-选择视频
    public static final String totalShopStoreStaffActivity = "TotalShop_StoreStaffActivity";					// obj -&gt;  活动排名
    public static final String totalShopTabStoreStaffClickDate = "TotalShop_TabStoreStaffClickDate";
    /**
     * IM_ keys put an underscore after IM, unlike the hyphenated IM- keys near the top, so the two
     * styles never produce the same value.
     */
    public static final String imClickCreateCard = "IM_ClickCreateCard";					// 创建卡片
    public static final String imClickPopToCardDetails = "IM_ClickPopToCardDetails";					// 弹框-查看卡片详情
    public static final String yicheImMessageCreateCardButton = "YiCheIMMessage_IMCreateCarkButton";					// 卡片入口
    public static final String customerDetailsClickIntentionCarType = "CustomerDetails_ClickIntentionCarType";					// 打开车型
    /**
     * Data-certification keys for avatar, name, gender and submit; the ModifyData keys that follow
     * cover the same fields under their own stem.
     */
    public static final String personalDataCertificationUserHeader = "Personal_DataCertificationUserHeader";					// 编辑头像
    public static final String personalDataCertificationRealName = "Personal_DataCertificationRealName";					// 编辑姓名
    public static final String personalDataCertificationUserSix = "Personal_DataCertificationUserSix";					// 编辑性别
    public static final String personalDataCertificationSubmitButton = "Personal_DataCertificationSubmitButton";					// 提交个人信息
    public static final String personalModifyDataClickPhoneNumber = "Personal_ModifyDataClickPhoneNumber";					// 点击更多中点击编辑电话
    public static final String personalModifyDataClickShopCode = "Personal_ModifyDataClickShopCode";					// 店铺码
    public static final String personalModifyDataClickUserHeader = "Personal_ModifyDataClickUserHeader";					// 点击头像
    public static final String personalModifyDataClickUserName = "Personal_ModifyDataClickUserName";					// 点击名字
    public static final String personalModifyDataClickUserSix = "Personal_ModifyDataClickUserSix";					// 点击修改性别
    public static final String personalModifyDataClickUserHeaderAndAddressIfCer = "Personal_ModifyDataClickUserHeaderAndAdressIfCer";					// 点击修改头像，地址
    public static final String customerRemarkSave = "Customer_RemarkSave";					// obj -&gt;  客户详情_备注_保存
    public static final String customerClickAddButton = "Customer_ClickAddButton";
    public static final String customerClickEdit = "Customer_ClickEdite";					// obj -&gt;  管理编辑
    public static final String customerClickFinish = "Customer_ClickFinish";					// obj -&gt;  管理完成
    public static final String customerClickSelectedRemarker = "Customer_ClickSelectedRemarker";					// obj -&gt;  选择标签cell
    public static final String customerClickPopCancel = "Customer_ClickPopCancel";					// obj -&gt;  点击取消
    public static final String customerClickPopOkAdd = "Customer_ClickPopOKAdd";					// obj -&gt;  点击确定添加
    /**
     * Bases of dynamicMessageClickEvent and homeDynamicMessageClickEvent; the third constant is
     * imMessageUserDetectionClickListDataPrefix without its final underscore.
     */
    public static final String imMessageDynamicMessageClickListData = "IMMessage_DynamicMessageClickListData";                // 列表点击事件：obj
    public static final String imMessageHomeDynamicMessageClickListData = "IMMessage_HomeDynamicMessageClickListData";                // 列表点击事件：obj
    public static final String imMessageUserDetectionClickListData = "IMMessage_UserDetectionClickListData";                // 列表点击事件：obj
    public static final String settingClickFeedbackSubmissionButton = "YiCheSetting_ClickFeedback_SubmissionButton";                // 点击_意见反馈界面_提交按钮
    public static final String settingTreasureChestEdit = "YiCheSetting_TreasureChestEdit";                // 百宝箱：编辑
    public static final String settingTreasureChestFinish = "YiCheSetting_TreasureChestFinish";                // 百宝箱：完成
    public static final String settingTreasureChestAdd = "YiCheSetting_TreasureChestAdd";                // 百宝箱：添加
    public static final String settingTreasureChestMinusSign = "YiCheSetting_TreasureChestMinusSign";                // 百宝箱：减号
    public static final String settingTreasureChestCancel = "YiCheSetting_TreasureChestCancel";                // 百宝箱：取消
    public static final String settingTreasureChestClickCell = "YiCheSetting_TreasureChestClickCell";                // 百宝箱：点击cell
    public static final String scanHtmlUrlRecord = "YiCheScanHtmlUrlRecord";
    public static final String communityHomePageClickTheSearch = "YiCheCommunity_HomePage_ClickTheSearch";                // 社区：首页点击搜索
    public static final String communitySearchPotentialPerson = "YiCheCommunity_Search_PotentialPerson";                // 社区搜索：潜在用户
    public static final String communitySearchClickCancel = "YiCheCommunity_Search_ClickCancel";                // 点击取消
    public static final String communitySearchTabUser = "YiCheCommunity_Search_TabUser";                // 点击用户
    public static final String communitySearchTopic = "YiCheCommunity_Search_Topic";                // 搜索话题
    public static final String communitySearchClickUserCell = "YiCheCommunity_Search_ClickUserCell";                // 点击搜索结果cell
    public static final String testDrivePhotographConfirm = "YiCheTestDrive_Phontograph_Confirm";                // 智慧车行：拍照确认
    public static final String testDrivePhotographCancel = "YiCheTestDrive_Phontograph_Cancel";                // 智慧车行：拍照取消
    public static final String intelligentVehicleEnquiryClickEnquiryButton = "YiCheIntelligentVehicle_Enquiry_ClickEnquiryButton";                // 智能拍照：查询按钮
    public static final String intelligentVehicleEnquiryClickEnquiryRecordButton = "YiCheIntelligentVehicle_Enquiry_ClickEnquiryRecordButton";                // 智能拍照：查询记录按钮
    public static final String intelligentVehicleEnquiryClickEnquiryCloseButton = "YiCheIntelligentVehicle_Enquiry_ClickEnquiryCloseButton";                // 智能拍照：关闭拍照
    public static final String intelligentVehicleFillInNextStep = "YiCheIntelligentVehicle_FillInNextStep";                // 智能拍照快速报价：填写完后点击下一步
    public static final String intelligentVehicleInsurancePlanNextStep = "YiCheIntelligentVehicle_InsurancePlanNextStep";                // 智能拍照快速报价：保险方案下一步
    public static final String intelligentVehicleDetailsLastInsuranceInformationTab = "YiCheIntelligentVehicleDetails_LastInsuracceInformationTab";                // 智能拍照到店：上次保险信息
    public static final String intelligentVehicleDetailsHistoricalRecordTab = "YiCheIntelligentVehicleDetails_HistoricalRecordTab";                // 智能拍照到店：历史询价记录
    public static final String intelligentVehicleDetailsClickInitiateQuotation = "YiCheIntelligentVehicleDetails_ClickInitiateQuotation";                // 智能拍照到店：发起报价
    public static final String intelligentVehicleDetailsClickQuotationRecord = "YiCheIntelligentVehicleDetails_ClickIQuotationRecord";                // 智能拍照到店：报价记录
    public static final String intelligentVehicleDetailsClickQuickQuotation = "YiCheIntelligentVehicleDetails_ClickIQuickQuotation";                // 智能拍照到店：快速报价
    public static final String shortVideoMineVideoSelectVideoButton = "YiCheShortVideo_MineVideoComfromSelectVideoButton";                // 我的视频：选择视频
    /**
     * Bases of recommendVideoPlayingEvent and recommendVideoHtmlEvent, each extended with an
     * underscore and one value.
     */
    public static final String shortVideoRecommendVideoClickVideoPlaying = "YiCheShortVideo_RecommendVideoClickVideoPlaying";                // 推荐视频：点击播放按钮
    public static final String shortVideoRecommendVideoClickHtml = "YiCheShortVideo_RecommendVideoClickHtml";                // 推荐视频：点击html
    public static final String shortVideoMineVideoDetailClickFabulous = "YiCheShortVideo_MineVideoDetailClickFabulous";                // 我的视频详情：点击点赞按钮
    public static final String shortVideoMineVideoDetailRecording = "YiCheShortVideo_MineVideoDetailRecording";                // 我的视频详情：录制同款
    /**
     * Test-drive entry keys share one stem; the InVitation, NewVitation and Cancel keys add an
     * underscore and one word to it, while customerDetailsTestDriveEntrance further down uses a
     * different stem.
     */
    public static final String customerDetailsClickTestDriveEnterButton = "YiCheCustomerDetails_ClickTestDriveEnterButton";                // 客户详情：试驾入口点击
    public static final String customerDetailsClickTestDriveEnterInVitation = "YiCheCustomerDetails_ClickTestDriveEnter_InVitation";                // 客户详情：试驾入口点击-邀约
    public static final String customerDetailsClickTestDriveEnterNewVitation = "YiCheCustomerDetails_ClickTestDriveEnter_NewVitation";                // 客户详情：试驾入口点击-新增邀约
    public static final String customerDetailsClickTestDriveEnterCancel = "YiCheCustomerDetails_ClickTestDriveEnter_Cancel";                // 客户详情：试驾入口点击-取消
    public static final String testDriveHandwritingBoardClickClean = "YiCheTestDrive_HandwritingBoard_ClickClean";                // 扫码手写板界面清除按钮
    public static final String testDriveHandwritingBoardClickConfirm = "YiCheTestDrive_HandwritingBoard_ClickComfirm";                // 扫码手写板确认按钮
    public static final String businessSendMessageSwitch = "YiCheBusiness_SendMessageSwitch";                // 点击发送消息的开关
    /**
     * Base of topicSelectEvent, which appends an underscore and the topic text.
     */
    public static final String communityTopicClickSelectTopic = "YiCheCommunity_Topic_ClickSelectTopic";                // obj：话题名
    public static final String messagePersonClickDelete = "YiCheMessage_PersonClickDelete";                // 联系人页面点击左滑侧边栏删除
    public static final String customerFollowupStatus = "YiCheCustomer_FollowupStatus";                // obj:【意向，到店，...】状态-c状态
    public static final String customerRecordInvalidMark = "YiCheCustomerRecord_InvalidMark";                // 点击【有效/无效】抽屉-【有效/无效】按钮
    /**
     * Share-list and share-detail keys pair one for one, differing only in the TopicList or
     * TopicDetailed part; the OriginalDetailed and Forward keys of each set are bases of the topic
     * builders near the end.
     */
    public static final String communityTopicListClickOriginalPostPersonPage = "YiCheCommunity_TopicList_ClickOriginalPostPersnPage";                // 分享列表-点击原文发布人主页
    public static final String communityTopicListClickOriginalDetailed = "YiCheCommunity_TopicList_ClickOriginalDetailed";                // 分享列表-点击原文详情
    public static final String communityTopicListClickForward = "YiCheCommunity_TopicList_ClickForward";                // 分享列表-点击转发
    public static final String communityTopicDetailedClickOriginalPostPersonPage = "YiCheCommunity_TopicDetailed_ClickOriginalPostPersnPage";                // 分享详情-点击原文发布人主页
    public static final String communityTopicDetailedClickOriginalDetailed = "YiCheCommunity_TopicDetailed_ClickOriginalDetailed";                // 分享详情-点击原文详情
    public static final String communityTopicDetailedClickForward = "YiCheCommunity_TopicDetailed_ClickForward";                // 分享详情-点击转发
    public static final String customerDetailedInvalidMark = "YiCheCustomerDetailed_InvalidMark";                // 客户详情-客户无效-提交
    public static final String settingClickFeedback = "YiCheSetting_ClickFeedback";                // 点击反馈
    public static final String settingClickFeedbackAddButton = "YiCheSetting_ClickFeedback_AddButton";                // page:obj:点击反馈-点击添加
    public static final String settingClickFeedbackDeleteButton = "YiCheSetting_ClickFeedback_DeleteButton";                // page:obj:点击反馈-点击删除
    public static final String intelligentVehicleCameraAbnormal = "YiCheIntelligentVehicle_CameraAbnormal";                // 摄像头异常
    /**
     * Base of creativePostersClassificationEvent; the latest, popular, details, search and
     * last-search poster keys below are bases of their own builders.
     */
    public static final String creativePostersClassificationEntrance = "YiCheCreativePostersClassificationEntrance";                // APP首页:obj:创意海报分类入口
    public static final String creativePostersClickSearch = "YiCheCreativePostersClickSearch";                // 创意海报分类：搜索按钮
    public static final String creativePostersClickOnceADay = "YiCheCreativePostersClickOnceADay";                // 创意海报分类:每日更新
    public static final String creativePostersLatestPoster = "YiCheCreativePostersLatestPoster";                //  创意海报分类：最新海报
    public static final String creativePostersPopularPoster = "YiCheCreativePostersPopularPoster";                // 创意海报分类：热门海报
    public static final String creativePostersDetailsClickList = "YiCheCreativePostersDetailsClickList";                // 创意海报详情：点击列表
    public static final String creativePostersLatestPosterAllButton = "YiCheCreativePostersLatestPosterAllButton";                // 创意海报分类：最新海报-全部按钮
    public static final String creativePostersPopularPosterAllButton = "YiCheCreativePostersPopularPosterAllButton";                // 创意海报分类：热门海报-全部按钮
    /**
     * creativeClickSearchButton and creativePostersClickSearch are different values from
     * creativePostersSearchButton, which is the one creativePostersSearchEvent extends.
     */
    public static final String creativeClickSearchButton = "YiCheCreativeClickSearchButton";                // 创意海报搜索界面：搜索按钮
    public static final String creativePostersSearchButton = "YiCheCreativePostersSearchButton";                // 创意海报分类：搜索按钮
    public static final String creativePostersLastSearchButton = "YiCheCreativePostersLastSearchButton";                // 创意海报分类：上一期搜索按钮
    public static final String recordsEnterClickLastConsultation = "YiCheRecords_EnterClickLastConsultation";                // 客户详情： 点击【最近咨询】
    public static final String recordsEnterClickMore = "YiCheRecords_EnterClickMore";                // 客户详情：点击【更多】
    /**
     * recordsListCellClick and recordsListTabClick are bases of recordsListCellEvent and
     * recordsListTabEvent, while the two enter keys above are used as they stand.
     */
    public static final String recordsListCellClick = "YiCheRecords_ListCellClick";                // 车辆咨询记录/历史询价记录：列表cell点击 obj:更多/源客户详情
    public static final String recordsListTabClick = "YiCheRecords_ListTabClick";                // vin车咨询记录：tab点击 obj:更多/源客户详情
    public static final String noticeMessageClick = "YiCheNoticeMessageClick";                // 公告列表：消息点击
    public static final String dateClickPreAndNext = "YiCheDateClickPreAndNext";                // 点击上下月
    /**
     * Bases of mineListCellEvent and saasListEnterEvent, which append an underscore and a cell
     * title.
     */
    public static final String mineClickListCell = "YiCheMineClickListCell";                // Mine界面cell点击 obj
    public static final String saasListEnter = "Saas_List_Enter";                // 后台管理入口界面cell点击 obj
    public static final String saasInsuranceSearchSearch = "Saas_Insurance_Search_Search";                // 保险搜索页面，搜索成功
    /**
     * These two Alt keys hold the same values as intelligentVehicleListOpenVehicleDetails and
     * intelligentVehicleListReceptionSettingButton declared a few entries later.
     */
    public static final String intelligentVehicleListOpenVehicleDetailsAlt = "YiCheIntelligentVehicle_ListOpenVehicleDetailes";                // 智能拍照：到店信息-【打开车型配置】
    public static final String intelligentVehicleListReceptionSettingButtonAlt = "YiCheIntelligentVehicle_ListReceptionSettingButton";                // 智能拍照：到店信息-【接待设置】
    /**
     * Plain key for a call from the back-office entry screen; the insurance home call key is built
     * by insuranceHomeCallEvent from an inline literal, not from this constant.
     */
    public static final String saasInsuranceCarDetailCall = "Saas_Insurance_CarDetail_call";                // 保险后台入口界面，点击电话 obj
    public static final String customerDetailsUserInformation = "YiChe_CustomerDetails_UserInformation";                // 客户详情-用户画像-用户信息
    public static final String customerDetailsUserPortrait = "YiChe_CustomerDetails_UserPortrait";                // 客户详情-用户画像
    public static final String intelligentVehicleDetailsClickRequery = "YiCheIntelligentVehicleDetails_ClickRequery";                // 智慧管家-到店-重新询价
    public static final String intelligentVehicleToShopButton = "YYiCheIntelligentVehicleToShopButton";                // 智能拍照：到店信息-【到店】
    public static final String intelligentVehicleEnquiryButton = "YiCheIntelligentVehicleEnquiryButton";                // 智能拍照：到店信息-【拍照】
    /**
     * Renewal status, reception status and reception person keys share their stem and differ in
     * the tab word.
     */
    public static final String intelligentVehicleRenewalStatusTab = "YiCheIntelligentVehicle_RenewalStatusTab";                // 智能拍照：到店信息-续保状态选择
    public static final String intelligentVehicleReceptionStatusTab = "YiCheIntelligentVehicle_ReceptionStatusTab";                // 智能拍照：到店信息-接待状态选择
    public static final String intelligentVehicleReceptionPersonTab = "YiCheIntelligentVehicle_ReceptionPersionTab";                // 智能拍照：到店信息-接待人选择
    public static final String intelligentVehicleListReceptionSettingButton = "YiCheIntelligentVehicle_ListReceptionSettingButton";                // 智能拍照：到店信息-【接待设置】
    public static final String intelligentVehicleListOpenVehicleDetails = "YiCheIntelligentVehicle_ListOpenVehicleDetailes";                // 智能拍照：到店信息-【打开车型配置】
    public static final String intelligentVehicleClickResearchButton = "YiCheIntelligentVehicle_ClickResearchButton";                // 智能拍照：
    public static final String intelligentVehicleClickCancelResearchButton = "YiCheIntelligentVehicle_ClickCancellResearchButton";                // 智能拍照：取消询价
    public static final String intelligentVehicleEnquiryListVehicleDetails = "YiCheIntelligentVehicle_EnquiryList_VehicleDetails";                // 询价通用：进入车架型选择
    /**
     * QuotationRecord keys share one stem; each action word follows an underscore.
     */
    public static final String intelligentQuotationRecordQuotationFinishDetails = "YiCheIntelligentQuotationRecord_QuotationFinishDetails";                // 智慧管家-发起报价-报价完成查看详情
    public static final String intelligentQuotationRecordQuotationIng = "YiCheIntelligentQuotationRecord_QuotationIng";                // 智慧管家-发起报价-正在报价中
    public static final String intelligentQuotationRecordReQuotation = "YiCheIntelligentQuotationRecord_ReQuotation";                // 智慧管家-发起报价-重新报价
    public static final String intelligentQuotationRecordClickQuotationFailed = "YiCheIntelligentQuotationRecord_ClickQuotationFailed";                // 智慧管家-发起报价-报价失败
    public static final String intelligentQuotationRecordReQuotationButtonDescription = "YiCheIntelligentQuotationRecord_ReQuotationButtonDescription";                // 智慧管家-发起报价-重新初始化报价按钮解释
    public static final String intelligentQuotationRecordClickContrastiveQuotation = "YiCheIntelligentQuotationRecord_ClickContrastiveQuotation";                // 智慧管家-发起报价-比较商业
    public static final String intelligentQuotationRecordClickModificationQuotationScheme = "YiCheIntelligentQuotationRecord_ClickModificationQuotationScheme";                // 智慧管家-发起报价-修改报价方案
    public static final String smartKanbanClickBasicDataEnter = "YiCheSmartKanban_ClickBasicDataEnter";                // 智慧车行-客户看板-基础数据入口
    public static final String smartKanbanClickSettingAge = "YiCheSmartKanban_ClickSettingAge";                // 智慧车行-客户看板-客户详情-选择年龄 obj:确认修改/取消
    public static final String smartKanbanClickSettingLabel = "YiCheSmartKanban_ClickSettingLabel";                // 智慧车行-客户看板-客户详情-选择标签选择
    /**
     * Bases of partnerMainDataEvent, partnerSubDataEvent, espionageClickEvent and
     * intelligentApplicationsEvent; the first two builders take a position and a content string,
     * the last two a single value.
     */
    public static final String partnerMainData = "YiChePartnerMainData";                // 合作伙伴数据入口点击 obj
    public static final String partnerSubData = "YiChePartnerSubData";                // 合作伙伴数据列表cell点击 obj
    public static final String espionageClick = "YiCheEspionageClick";                // 智能侦察cell点击 obj
    public static final String intelligentApplications = "YiCheIntelligentApplications";                // 智能应用点击 obj
    public static final String communityAddPublishToPersion = "YiCheCommunity_AddPublishToPersion";                // 新增发帖页面发帖成功
    /**
     * Page-view keys on the Saas_Insurance_PV_ stem; the lowercase word before the arrow in each
     * trailing comment is not part of the value.
     */
    public static final String insurancePvFillPlan = "Saas_Insurance_PV_FillPlan";               //fill_plan==》 保险-报价界面
    public static final String insurancePvFillCompany = "Saas_Insurance_PV_FillCompany";            //choose_inscompany==》 保险-报价公司
    public static final String insurancePvPriceRecord = "Saas_Insurance_PV_PriceRecord";             //price_record==》 保险-报价记录
    public static final String insurancePvPlanDetail = "Saas_Insurance_PV_PlanDetail";              //plan_detail==》 保险-方案明细
    public static final String insurancePvPriceDetail = "Saas_Insurance_PV_PriceDetail";             //price_detail==》 保险-询价详情
    public static final String insurancePvQueryMore = "Saas_Insurance_PV_QueryMore";               //query_more==》 保险-多车型查询
    public static final String insurancePvCarPick = "Saas_Insurance_PV_CarPick";                 //car_pick==》车架号识别
    /**
     * Ends in an underscore, so an appended cell name follows directly, e.g. Net gives
     * Saas_Insurance_Home_Error_OK_Net.
     */
    public static final String insuranceHomeErrorOkPrefix = "Saas_Insurance_Home_Error_OK_";       //home_error_ok_***==》后台管理页面  obj-->异常cell的名字
    public static final String insuranceQueryMoreClickQuery = "Saas_Insurance_QueryMore_ClickQuery";           //querymore_click_query==》多车型查询点击开始查询
    public static final String insuranceCarPickCheck = "Saas_Insurance_CarPick_Check";                //carpick_check==》车架识别手动录入点击核对
    public static final String insuranceCarPickOkVin = "Saas_Insurance_CarPick_OK_VIN";                //carpick_ok_car==》车架识别确认VIN
    public static final String insuranceCarPickOkCarType = "Saas_Insurance_CarPick_OK_CarType";          //carpick_ok_cartype==》车架识别确认车型
    public static final String communityTopicDetailedClickHeatAndTime = "YiChe_Community_TopicDetailed_ClickHeatAndTime";
    public static final String communityPostDetailedClickRecommendContent = "YiChe_Community_PostDetailed_ClickRecommendContent";
    public static final String communityPostDetailedSelected = "YiChe_Community_PostDetailed_Selected";
    public static final String communityPostDetailedRoofPlacement = "YiChe_Community_PostDetailed_RoofPlacement";

    public static final String customerInvoiceClickActivityYes = "YiChe_CustomerInvoiceClickActivityYes";

    public static final String customerInvoiceClickActivityNo = "YiChe_CustomerInvoiceClickActivityNo";

    public static final String customerDetailsClickUploadSales = "CustomerDetails_ClickUploadSalesPerformance";

    public static final String customerDetailsClickCustomerOrderInvoice = "YiChe_CustomerDetails_ClickCustomerOrderInvoice";

    public static final String customerDetailsClickMarkIsDeathAlt = "CustomerDetails_ClickMarkIsDeath";

    public static final String customerDetailsClickMarkIsDeathActivity = "YiChe_CustomerDetails_ClickMarkIsDeathActivity";

    /**
     * MyExamine keys: reject and agree, then cancel and reject in the pop-up; the two reject keys
     * differ only by the Pop part.
     */
    public static final String myPerformanceMyExamineClickReject = "YiChe_MyPerformanceManagement_MyExamine_ClickReject";

    public static final String myPerformanceMyExamineClickAgree = "YiChe_MyPerformanceManagement_MyExamine_ClickAgree";

    public static final String myPerformanceMyExamineClickPopCancel = "YiChe_MyPerformanceManagement_MyExamine_ClickPopCancel";

    public static final String myPerformanceMyExamineClickPopReject = "YiChe_MyPerformanceManagement_MyExamine_ClickPopReject";

    public static final String customerDetailsFollowUpRecord = "YiChe_CustomerDetails_FollowUpRecord";
    public static final String customerDetailsCustomerOrder = "YiChe_CustomerDetails_CustomerOrder";

    /**
     * Base of redEnvelopesLinkExplainEvent.
     */
    public static final String clickRedEnvelopesLinkExplain = "YiChe_ClickRedEnvelopesLinkExplain";

    public static final String customerDetailsEditorialRemarksSave = "YiChe_CustomerDetails_EditorialRemarksSave";

    public static final String customerDetailsSelectTags = "YiChe_CustomerDetails_SelectTags";

    /**
     * Base of customerDetailsStatusEvent, which appends two values, each behind an underscore.
     */
    public static final String customerDetailsStatus = "YiChe_CustomerDetailsStatus";

    public static final String customerStatusDealSalesPerformance = "YiChe_CustomerStatusDeal_SalesPerformance";

    public static final String customerStatusDefeatActivation = "YiChe_CustomerStatusDefeat_Activation";

    /**
     * Invoice keys by source screen; the Customer, FollowUp and My variants differ only in the
     * last word.
     */
    public static final String customerInvoiceFromCustomer = "YiChe_CustomerInvoiceFromeCustomer";

    public static final String customerInvoiceFromFollowUp = "YiChe_CustomerInvoiceFromeFollowUp";

    public static final String customerInvoiceFromMy = "YiChe_CustomerInvoiceFromeMy";

    /**
     * Base of customerListFollowUpStatusEvent.
     */
    public static final String customerListFollowUpStatus = "YiChe_CustomerlistFollowUpStatus";

    public static final String customerClickAppointmentToShop = "YiChe_CustomerClickAppointmentToShop";

    public static final String customerListFollowUpSalesPerformance = "YiChe_CustomerlistFollowUp_SalesPerformance";

    public static final String customerListFollowUpDefeatActivation = "YiChe_CustomerlistFollowUpDefeat_Activation";

    /**
     * Base of pushMessageJumpEvent; the New variant after the section marker is the base of
     * pushMessageJumpNewEvent.
     */
    public static final String pushMessageJumpToList = "YiChe_PushMessageJumpToList";


    /************************************以下事件统一处理方式********************************************************/
    public static final String pushMessageJumpToListNew = "YiChe_PushMessageJumpToListNew";		                // 消息推送-云-访问云

    public static final String insurancePriceRecordNoticeEnter = "Saas_Insurance_PriceRecord_NoticeEnter";
    public static final String saasImEnterInsurance = "Saas_IM_EnterInsurance";                // 保险试用报价入口-云-访问云
    public static final String saasAppHomeMsgEnter = "Saas_AppHome_MsgEnter";                //  app首页_保险_消息入口-云-访问云

    /**
     * Page-view keys of the trial quotation flow; they share the Saas_Insurance_PV_ stem with the
     * page-view keys declared earlier, and no value repeats between the two runs.
     */
    public static final String insurancePvHome = "Saas_Insurance_PV_Home";                      //试用报价-保险首页
    public static final String insurancePvCarSearch = "Saas_Insurance_PV_CarSearch";                 //搜索界面
    public static final String insurancePvQuery = "Saas_Insurance_PV_Query";                           //开始询价
    public static final String insurancePvQueryRecord = "Saas_Insurance_PV_QueryRecord";            //询价记录
    public static final String insurancePvCarDetail = "Saas_Insurance_PV_CarDetail";              //车型明细
    public static final String insurancePvFillCarInfo = "Saas_Insurance_PV_FillCarInfo";  //车辆信息填写界面
    //二手车
    public static final String usedCarHomePageClickAll = "YiCheUsedCarHomePageClickAll";
    /**
     * Used-car list keys, one per action on a list item; usedCarListItemCarSourceClick is also the
     * base of usedCarItemCarSourceClickEvent, and the detail-screen keys further down use the same
     * action words under a Details stem.
     */
    public static final String usedCarListClickExtension = "YiCheUsedCarListClickExtension";
    public static final String usedCarListClickSearch = "YiCheUsedCarListClickSearch";
    public static final String usedCarListItemCarSourceClick = "YiCheUsedCarListItemCarSourceClick";
    public static final String usedCarListClickEdit = "YiCheUsedCarListClickEdit";
    public static final String usedCarListClickSell = "YiCheUsedCarListClickSell";
    public static final String usedCarListClickReserve = "YiCheUsedCarListClickReserve";
    public static final String usedCarListClickLowerShelf = "YiCheUsedCarListClickLowerShelf";
    public static final String usedCarListClickDistribution = "YiCheUsedCarListClickDistribution";
    public static final String usedCarListClickDelete = "YiCheUsedCarListClickDelete";
    public static final String usedCarListClickVehicleSource = "YiCheUsedCarListClickVehicleSource";
    public static final String usedCarListClickSetDisplay = "YiCheUsedCarListClickSetDisplay";
    public static final String usedCarListClickReasonRejection = "YiCheUsedCarListClickReasonRejection";
    public static final String usedCarListClickAppeal = "YiCheUsedCarListClickAppeal";
    public static final String usedCarListClickCancelReservation = "YiCheUsedCarListClickCancelReservation";
    public static final String usedCarListClickReRelease = "YiCheUsedCarListClickReRelease";
    public static final String usedCarListClickTopVehicleSource = "YiCheUsedCarListClickTopVehicleSource";
    public static final String usedCarListClickRefreshImmediately = "YiCheUsedCarListClickRefreshImmediately";
    public static final String usedCarListClickAppointmentRefresh = "YiCheUsedCarListClickAppointmentRefresh";
    public static final String usedCarBusinessTelPhone = "YiCheUsedCarBusinessTelPhone";
    public static final String usedCarBusinessClickVehicleDetails = "YiCheUsedCarBusinessClickVehicleDetails";
    public static final String usedCarBusinessSearchButton = "YiCheUsedCarBusinessSearchButton";
    public static final String usedCarPublishVehicleButton = "YiCheUsedCarPublishVehicleButton";
    public static final String usedCarPublishVehicleImageUpload = "YiCheUsedCarPublishVehicleImageUpload";
    public static final String usedCarDetailsExtensionState = "YiCheUsedCarDetailsExtensionState";
    public static final String usedCarDetailsTabBaseInformation = "YiCheUsedCarDetailsTabBaseInformation";

    public static final String myPerformanceClickInvoiceDetails = "YiChe_MyPerformanceManagement_ClickInvoiceDetails";
    public static final String myPerformanceClickInvoiceModify = "YiChe_MyPerformanceManagement_ClickInvoiceModify";
    public static final String customerListClickCustomerStatus = "YiChe_CustomerListClickCustomerStatus";
    public static final String customerListClickAllButtons = "YiChe_CustomerListClickAllButtons";
    public static final String customerListClickPaymentOrder = "YiChe_CustomerListClickPaymentOrder";
    public static final String customerListClickReset = "YiChe_CustomerListClickReset";
    public static final String customerListClickComform = "YiChe_CustomerListClickComform";
    public static final String customerListClickVehicle = "YiChe_CustomerListClickVehicle";
    public static final String customerListClickHeadButton = "YiChe_CustomerListClickHeadButton";
    public static final String customerActivityListClick = "YiChe_CustomerActivityListClick";                // obj = 已参与/未参与订单
    /**
     * MyUploads and MyExamine are tab keys; the keys after them extend those stems with an
     * underscore and a cell or button action.
     */
    public static final String myPerformanceMyUploads = "YiChe_MyPerformanceManagement_MyUploads";
    public static final String myPerformanceMyExamine = "YiChe_MyPerformanceManagement_MyExamine";
    public static final String myPerformanceMyUploadsClickCellActivity = "YiChe_MyPerformanceManagement_MyUploads_ClickCellActivity";
    public static final String myPerformanceMyUploadsClickCellNoActivity = "YiChe_MyPerformanceManagement_MyUploads_ClickCellNoActivity";
    public static final String myPerformanceMyExamineClickExamineButton = "YiChe_MyPerformanceManagement_MyExamine_ClickExamineButton";

    /**
     * A different stem from customerDetailsClickTestDriveEnterButton, so the two test-drive entry
     * keys are separate values.
     */
    public static final String customerDetailsTestDriveEntrance = "YiCheCustomerDetails_TestDriveEntrance";                // 客户详情-试驾入口点击

    public static final String collegeHomePageClickSearch = "YiCheCollegeHomePage_ClickSearch";                // 学院-课程详情-搜索点击
    public static final String collegeHomePageRecommendCoursesClick = "YiCheCollegeHomePage_RecommendCoursesClick";                // 学院-课程详情-推荐课程点击
    public static final String collegeHomePageSearchCoursesClick = "YiCheCollegeHomePage_SearchCoursesClick";                // 学院-课程详情-搜索课程点击
    public static final String recordsEnterClickMoreNew = "YiCheRecords_EnterClickMoreNew";                // 点击更多新版本

    public static final String collegeHomeTabEnterClick = "YiCheCollegeHomeTab_EnterClick";                // 学院-课程详情-先看后学

    public static final String shortVideoRedPacketEnter = "YiCheShortVideo_RedPacketEnter";                // 短视频-分享红包点击

    public static final String communityAssignMyClickAskTopicContent = "YiCheCommunity_AssignMy_ClickAskTopicContent";                // 我要提问-点击话题内容按钮
    // 评论回复列表页点击回复
    public static final String communityReplyPageClick = "YiCheCommunity_ReplyPageClick";

    // 短视频 直播  二手车 公告
    //智启车圈-二手车-快速入口
    public static final String usedCarShortcutEntrance = "YiCheUsedCarShortcutEntrance"; // obj
    //智启车圈-二手车列表-点击在售车辆
    public static final String usedCarHomePageSalesCar = "YiCheUsedCarHomePageSalesCar"; // obj
    //智启车圈-认证-点击认证
    public static final String smartLiveAuthenticationClickButton = "YiCheSmartLiveAuthenticationClickButton"; // obj
    //智启车圈-直播-点击申请直播
    public static final String smartLiveApplyLiveBroadcastButton = "YiCheSmartLiveApplyLiveBroadcastButton"; // obj
    //im-发送优惠信息按钮-点击发送优惠信息
    public static final String imSendDiscountListClickDiscountButton  = "YiCheIMSendDiscountListClickDiscountButton"; // obj
    //发送优惠信息-点击首页弹框优惠信息按钮
    public static final String imSendDiscountListPopClickDisButton = "YiCheIMSendDiscountListPopClickDisButton"; // obj
    //发送优惠信息-点击详情
    public static final String imSendDiscountListClickDetails = "YiCheIMSendDiscountListClickDetails"; // obj
    //二手车-客户列表-打电话
    public static final String usedCarCustomerListMakeCall = "YiCheUsedCarCustomerListMakeCall"; // obj
    //二手车-客户列表-发短信
    public static final String usedCarCustomerListSendMessage  = "YiCheUsedCarCustomerListSendMessage"; // obj
    //二手车-客户列表-跟进
    public static final String usedCarCustomerListFollowButton = "YiCheUsedCarCustomerListFollowButton"; // obj
    //二手车-客户列表-筛选按钮
    public static final String usedCarCustomerListClickScreenButton  = "YiCheUsedCarCustomerListClickScreenButton"; // obj
    //二手车-客户列表-点击cell-客户详情
    public static final String usedCarCustomerListClickDetails = "YiCheUsedCarCustomerListClickDetails"; // obj
    //二手车-客户搜索-确定搜索
    public static final String usedCarCustomerSearchClickOk ="YiCheUsedCarCustomerSearchClickOK"; // obj
    //二手车-客户搜索列表-打电话
    public static final String usedCarCustomerSearchMakeCall = "YiCheUsedCarCustomerSearchMakeCall"; // obj
    //二手车-客户搜索列表-发短信
    public static final String usedCarCustomerSearchSendMessage = "YiCheUsedCarCustomerSearchSendMessage"; // obj
    //二手车-客户搜索列表-跟进
    public static final String usedCarCustomerSearchFollowButton = "YiCheUsedCarCustomerSearchFollowButton"; // obj
    //二手车-客户详情-发短信
    public static final String usedCarCustomerDetailsSendMessage = "YiCheUsedCarCustomerDetailsSendMessage"; // obj
    //发送优惠信息-组合私信界面优惠信息控件
    public static final String imSendDiscountEnter = "YiCheIMSendDiscountEnter"; // obj
    //二手车-客户详情-状态修改
    public static final String usedCarCustomerDetailsClickStatus = "YiCheUsedCarCustomerDetailsClickStatus"; // obj
    //二手车-客户详情-打开转换业务分配界面
    public static final String usedCarCustomerDetailsClickTransfer = "YiCheUsedCarCustomerDetailsClickTransfer"; // obj
    //二手车-客户详情-转换业务分配界面-提交
    public static final String usedCarCustomerDetailsTransferSubmit = "YiCheUsedCarCustomerDetailsTransferPClickSubmit"; // obj
    //二手车-客户详情-打开添加标签
    public static final String usedCarCustomerDetailsClickLabel = "YiCheUsedCarCustomerDetailsClickLabel"; // obj
    //二手车-客户详情-打开编辑客户标签-保存标签
    public static final String usedCarCustomerDetailsLabelSave = "YiCheUsedCarCustomerDetailsLabelPClickSave"; // obj
    //二手车-客户详情-购车意向
    public static final String usedCarCustomerDetailsPurchaseIntention = "YiCheUsedCarCustomerDetailsPurchaseIntention"; // obj
    //二手车-客户详情-修改姓名
    public static final String usedCarCustomerDetailsChangeName = "YiCheUsedCarCustomerDetailsChangeName"; // obj
    //二手车-客户详情-意向车型
    public static final String usedCarCustomerDetailsIntendedModels = "YiCheUsedCarCustomerDetailsIntendedModels"; // obj
    //二手车-客户详情-备注
    public static final String usedCarCustomerDetailsRemarks= "YiCheUsedCarCustomerDetailsRemarks"; // obj
    //二手车-客户详情-标记成交
    public static final String usedCarCustomerDetailsMarkTheDeal = "YiCheUsedCarCustomerDetailsMarkTheDeal"; // obj
    //二手车-车辆看板-车辆列表-凭证
    public static final String usedCarDetailsCertificates = "YiCheUsedCarDetailsCertificates";
    //二手车-车辆看板-车辆列表-状态记录
    public static final String usedCarDetailsStatusRecord = "YiCheUsedCarDetailsStatusRecord";
    //二手车-车辆看板-车辆列表-更多
    public static final String usedCarDetailsClickMore = "YiCheUsedCarDetailsClickMore";
    //二手车-车辆看板-车辆列表-编辑
    public static final String usedCarDetailsClickEdit = "YiCheUsedCarDetailsClickEdit";
    //二手车-车辆看板-车辆列表-售出
    public static final String usedCarDetailsClickSell = "YiCheUsedCarDetailsClickSell";
    //二手车-车辆看板-车辆列表-预定
    public static final String usedCarDetailsClickReserve = "YiCheUsedCarDetailsClickReserve";
    //二手车-车辆看板-车辆列表-下架
    public static final String usedCarDetailsClickLowerShelf = "YiCheUsedCarDetailsClickLowerShelf";
    //二手车-车辆看板-车辆列表-删除
    public static final String usedCarDetailsClickDelete = "YiCheUsedCarDetailsClickDelete";
    //二手车-车辆看板-车辆列表-车源状态   obj = 车辆 进入车源状态记录
    public static final String usedCarDetailsClickVehicleSource = "YiCheUsedCarDetailsClickVehicleSource";
    //二手车-车辆看板-车辆列表-设置展销  obj = 车辆 打开设置展销
    public static final String usedCarDetailsClickSetDisplay = "YiCheUsedCarDetailsClickSetDisplay";
    //二手车-车辆看板-车辆列表-查看原因  obj = 车辆 打开查看审核拒绝原因
    public static final String usedCarDetailsClickReasonRejection = "YiCheUsedCarDetailsClickReasonRejection";
    //二手车-车辆看板-车辆列表-提交申诉  obj = 车辆 打开申诉界面
    public static final String usedCarDetailsClickAppeal = "YiCheUsedCarDetailsClickAppeal";
    //二手车-车辆看板-车辆列表-取消预定  obj = 车辆 取消预定
    public static final String usedCarDetailsClickCancelReservation = "YiCheUsedCarDetailsClickCancelReservation";
    //二手车-车辆看板-车辆列表-重新发布  obj = 车辆 重新发布
    public static final String usedCarDetailsClickReRelease = "YiCheUsedCarDetailsClickReRelease";
    // 智启车圈-易小派-点击车源列表进入
    public static final String smartXiaoYiEnterFromList = "YiCheSmartXiaoYiEnterFromList"; // obj
    // 智启车圈-易小派-点击车源详情进入
    public static final String smartXiaoYiEnterFromDetails = "YiCheSmartXiaoYiEnterFromDetails"; // obj
    // 二手车车源-取消发布
    public static final String usedCarPublishClickDraftDownButton = "YiCheUsedCarPublishClickDraftDownButton";
    // 二手车车源-暂时保存
    public static final String usedCarPublishClickDraftBackButton = "YiCheUsedCarPublishClickDraftBackButton";
    // 车易换-车易换咨询-选项卡点击
    public static final String carChangeConsultationTab = "YiCheCarChangeConsultationTab";
    // 车易换-车易换咨询-点击cell列表
    public static final String carChangeConsultationList = "YiCheCarChangeConsultationlist";
    // 智启车圈-二手车直播-点击列表
    public static final String smartLiveListCell = "YiCheSmartLiveListCell"; // obj
    // 智启车圈-二手车直播-点击列表底部申请直播栏
    public static final String smartLiveListApplyButton = "YiCheSmartLiveListApplyButton";
    // 智启车圈-二手车直播-推流端结束关闭直播界面
    public static final String smartLivePushEndCloseButton = "YiCheSmartLivePushEndCloseButton";
    // 智启车圈-二手车直播-详情-安卓开播
    public static final String smartLiveDetailStartOpenLive = "YiCheSmartLiveDetailStartOpenLive";
    // 智启车圈-二手车直播-修改直播界面-删除cell
    public static final String smartLiveDetailStartDeleteLive = "YiCheSmartLiveDetailStartDeleteLive";
    // 智启车圈-二手车直播-修改直播界面-点击cell
    public static final String smartLiveDetailStartModifyLive = "YiCheSmartLiveDetailStartModifyLive";
    // 智启车圈-二手车直播-申请直播-填写活动规则点击
    public static final String smartLiveApplyLiveActivityClick = "YiCheSmartLiveApplyLiveActivityClick";
    // 智启车圈-智能VR管家-看车-点击全部车型
    public static final String vrCarClickAllCarType = "YiCheVRCarClickAllCarType";
    // 智启车圈-动态-顶部说明html
    public static final String dynamicClickExplainHtml = "YiCheDynamicClickExplainHtml";
    // 智启车圈-动态详情-点击确认合作
    public static final String dynamicDetailsClickConformButton = "YiCheDynamicDetailsClickConformButton";
    // 智启车圈-动态详情-点击洽谈合作
    public static final String dynamicDetailsClickReplyButton = "YiCheDynamicDetailsClickReplyButton";
    // 智启车圈-动态-点击cell
    public static final String dynamicNewsClickCell = "YiCheDynamicNewsClickCell";
    // 智启车圈-动态-签到-现在发布
    public static final String signInClickReleaseNowButton = "YiCheSignInClickReleaseNowButton";
    // 智启车圈-动态-签到-关闭
    public static final String signInClickCloseButton = "YiCheSignInClickCloseButton";
    // 智启车圈-动态-签到-现在发布页
    public static final String signInClickReleaseNowPageButton = "YiCheSignInClickReleaseNowPageButton";
    public static final String smartLiveListEnterInstruction = "YiCheSmartLiveListEnterInstruction";
    public static final String dynamicUsingTemplatesButton = "YiCheDynamicUsingTemplatesButton";
    public static final String dynamicSelectTemplatesButton = "YiCheDynamicSelectTemplatesButton";
    public static final String dynamicCommentDetailsClickOriginalButton = "YiCheDynamicCommentDetailsClickOriginalButton";
    public static final String dynamicReplyClickQuickEnter = "YiCheDynamicReplyClicQuickEnter";
    public static final String shortVideoShotSettingRelatedModels = "YiCheShortVideo_ShotSettingRelatedModels";
    public static final String shortVideoShotSettingClassification = "YiCheShortVideo_ShotSettingClassification";
    public static final String shortVideoShotSettingActivities = "YiCheShortVideo_ShotSettingActivities";
    public static final String shortVideoShotSettingStartWriting = "YiCheShortVideo_ShotSettingStartWriting";
    /**
     * To-do list keys; usedCarToDoListToNewCarToDoList and newCarToDoListToUsedCarToDoList name
     * opposite switches and are distinct values.
     */
    public static final String usedCarToDoListClickPhone = "YiCheUsedCarToDoListClickPhone";
    public static final String usedCarToDoListSendMessage = "YiCheUsedCarToDoListSendMessage";
    public static final String usedCarToDoListClickSave = "YiCheUsedCarToDoListClickSave";
    public static final String usedCarToDoListToNewCarToDoList = "YiCheUsedCarToDoListToNewCarToDoList";
    public static final String newCarToDoListToUsedCarToDoList = "YiCheNewCarToDoListToUsedCarToDoList";
    public static final String uploadSalesListClickDealVoucher = "YiCheUploadSalesListClickDealVoucher";
    public static final String uploadSalesDetailsClickDealVoucher = "YiCheUploadSalesDetailsClickDealVoucher";
    public static final String dynamicSelectTemplatesEnterButton = "YiCheDynamicSelectTemplatesEnterButton";
    public static final String usedCarCustomerDetailsTelPhone = "YiCheUsedCarCustomerDetailsTelPhone";
    /**
     * Repeats usedCarCustomerDetailsSendMessage declared in the commented block above, so both
     * constants give one key.
     */
    public static final String usedCarCustomerDetailsSendMessageAlt = "YiCheUsedCarCustomerDetailsSendMessage";
    public static final String usedCarPublishClickReuploadButton = "YiCheUsedCarPublishClickReuploadButton";
    public static final String shortVideoClickSameStoreVideoDetails = "YiCheShortVideoClickSameStoreVideoDetails";
    public static final String shortVideoClickVideoDetailsDiscount = "YiCheShortVideoClickVideoDetailsDiscount";
    public static final String usedPaymentOrderEnterButton = "YiCheUsedPaymentOrderEnterButton";
    public static final String personalRecordStartRecordingButton = "YiChePersonalRecordStartRecordingButton";
    public static final String personalRecordRepeat = "YiChePersonalRecordRepeat";
    public static final String personalRecordSave = "YiChePersonalRecordSave";
    public static final String feedListAddButton = "YiCheFeedListAddButton";
    public static final String feedDetailsDeleteButton = "YiCheFeedDetailsDeleteButton";
    public static final String feedPublishButton = "YiCheFeedPublishButton";
    public static final String feedPublishSelectShortVideoButton = "YiCheFeedPublishSelectShortVideoButton";
    public static final String feedPublishSelectImagesButton = "YiCheFeedPublishSelectImagesButton";
    public static final String feedPublishSelectLocationVideoButton = "YiCheFeedPublishSelectLocationVideoButton";
    public static final String shortVideoDeleteSettingButton = "YiCheShortVideoDelectSettingButton";
    public static final String shortVideoDeletePromptButton = "YiCheShortVideoDelectPromptButton";
    /**
     * Short video edit keys differ only in the last word, naming the tool used.
     */
    public static final String shortVideoEditTailoring = "YiCheShortVideoEditTailoring";
    public static final String shortVideoEditTime = "YiCheShortVideoEditTime";
    public static final String shortVideoEditSpecialEffects = "YiCheShortVideoEditSpecialEffects";
    public static final String shortVideoEditFilter = "YiCheShortVideoEditFilter";
    public static final String shortVideoEditMusic = "YiCheShortVideoEditMusic";
    public static final String shortVideoEditText = "YiCheShortVideoEditText";
    public static final String shortVideoRecordShot = "YiCheShortVideoRecordShot";
    public static final String shortVideoRecordUpload = "YiCheShortVideoRecordUpload";
    public static final String shortVideoPublishActivityClick = "YiCheShortVideoPublishActivityClick";

    /**
     * Base of shortVideoTpClickCellEvent. In this run each comment line describes the declaration
     * above it, as the builder comments near the end show for the same constants.
     */
    public final static String shortVideoTpClickCell = "YiChe_ShortVideoTPeClickCell";
    // 视频热点-listcell点击
    public final static String shortVideoTpCreateClickCell = "YiChe_ShortVideoTPCreateClickCell";
    // 易接机-视频热点-主持人创建列表点击
    public final static String shortVideoTpMyCreate = "YiChe_ShortVideoTPMyCreate";
    // 易接机-视频热点-主持人创建界面点击
    public final static String shortVideoTpDetailsCEnter = "YiChe_ShortVideoTPDetailsCEnte";
    // 易接机-视频热点-最新，最热详情点击
    public final static String shortVideoTpDetailsFollowMe= "YiChe_ShortVideoTPDetailsFollowMe";
    // 易接机-视频热点-最新，最热详情-跟随我
    public final static String shortVideoTpIdFollowMe= "YiChe_ShortVideoTPIDFollowMe";
    // 易接机-视频热点-发布成功-跟随我
    public final static String shortVideoTpSbClickShot = "YiChe_ShortVideoTPSBClickShot";
    /**
     * shortVideoTpSbClickShot above is the base of shortVideoTpSbClickShotEvent, which appends a
     * position.
     */
    public final static String shortVideoTpSbModifySubTitle = "YiChe_ShortVideoTPSBModeifySubTitle";
    // 易接机-视频热点-发布界面-编辑标题
    public final static String shortVideoTpSbClickNext = "YiChe_ShortVideoTPSBClickNext";
    // 点击下一步
    public static final String userCarVehicleManClickFilterPerson = "YiCheUserCarVehicleManClickFilterPerson";
    public static final String userCarVehicleManClickPerson = "YiCheUserCarVehicleManClickPerson";
    /**
     * mineClickSwitchShopSelectShop is the base of mineSwitchShopSelectEvent.
     */
    public static final String mineClickSwitchShopButton = "YiCheMineClickSwitchShopButton"; // mine切换店铺按钮点击
    public static final String mineClickSwitchShopSelectShop = "YiCheMineClickSwitchShopSelectShop"; // mine切换店铺点击cell
    // 新版二手车
    public static final String userCarSourceListSetVehicle = "YiCheUserCarSourceListSetVehicle";               // 车源列表-车辆展会-设置展销  obj = 车辆
    public static final String userCarSourceListViewVehicle = "YiCheUserCarSourceListViewVehicle";               // 车源列表-车辆展会-查看原因  obj = 车辆

    public static final String userCarOverCancelExhibition = "YiCheUserCarOverCancelExhibition"; //  展会圈-展会过程-撤销展出
    public static final String userCarOverAddExhibition = "YiCheUserCarOverAddExhibition"; //  展会圈-展会中-添加车辆
    public static final String userCarCanExhiPageNotCancel = "YiCheUserCarCanExhiPageNotCancel"; //  可选车辆列表(不撤出)
    public static final String userCarCanExhiPageOkCancel = "YiCheUserCarCanExhiPageOKCancel"; //  可选车辆列表（撤出）
    public static final String userCarAddExhiConfirmButton = "YiCheUserCarAddExhiConfrimButtion"; //  车辆展会-添加车辆-确定

    public static final String userCarSettingExhiConfirmButton = "YiCheUserCarSetingExhiConfrimButtion"; //  车辆展会-设置车辆展销-确定
    public static final String userCarSourceDetailViewVehicle = "YiCheUserCarSourceDetailViewVehicle"; //  车源详情-车源状态-查看原因
    public static final String userCarSourceDetailSetVehicle = "YiCheUserCarSourceDetailSetVehicle"; //  车源详情-车源状态-设置车辆状态
    /**
     * The tag-validity, real-number, phone, appeal-submit and appeal-details keys in this run are
     * bases of the userCarClue builders at the end of the class, each appending an underscore and
     * a cell value.
     */
    public static final String userCarClueListTagValidity = "YiCheUserCarClueListTagValidity"; //  联系人-线索联系-标记有效无效
    public static final String userCarClueListTagValidityOk = "YiCheUserCarClueListTagValidityOK"; //  联系人-标记-有效无效-确定
    public static final String userCarClueListRealNumber = "YiCheUserCarClueListRealNumber"; //  联系人-实号显示
    public static final String userCarClueListRealNumberOk = "YiCheUserCarClueListRealNumberOK"; //  联系人-实号显示弹框-确定

    public static final String userCarClueListTelPhone = "YiCheUserCarClueListTelPhone"; //  联系人-电话
    public static final String userCarClueListAppealSubmit = "YiCheUserCarClueListAppealSubmit"; //  联系人-线索联系-申诉提交
    public static final String userCarClueListAppealDetails = "YiCheUserCarClueListAppealDetails"; //  联系人-线索联系-申诉详情
    public static final String userCarListCarDetailsShare = "YiCheUserCarListCarDetailsShare"; //  车源列表中车辆详情分享

    public static final String userCarClueListAppealRules = "YiCheUserCarClueListAppealRules"; //  联系人-线索联系-申诉规则点击
    public static final String userCarClueListAppealClickSubmit = "YiCheUserCarClueListAppealClickSubmit"; //  联系人-线索联系-申诉弹出确认
    public static final String userCarClueListAppealOkSubmit = "YiCheUserCarClueListAppealOKSubmit"; //  联系人-线索联系-弹框确定提交
    public static final String userCarClueListAppealCancelSubmit = "YiCheUserCarClueListAppealCacelSubmit"; //  联系人-线索联系-弹框取消提交
    public static final String userCarClueListAppealDetailsRules = "YiCheUserCarClueListAppealDetailsRules"; //  联系人-线索联系-申诉详情规则
    public static final String dynamicSelectTemplatesNextButton  = "YiCheDynamicSelectTemplatesNextButton";
    public static final String shortVideoClickCommentButton = "YiCheShortVideo_ClickCommentButton";
    /**
     * ShortVideo and SV suffixed forms of the dynamic-detail keys;
     * dynamicDetailsClickConformButtonShortVideo and dynamicDetailsClickConformButtonSv are two
     * different values extending the same base key.
     */
    public static final String dynamicDetailsClickConformButtonShortVideo = "YiCheDynamicDetailsClickConformButtonShortVideo";
    public static final String dynamicDetailsClickReplyButtonShortVideo = "YiCheDynamicDetailsClickReplyButtonShortVideo";
    public static final String dynamicNewsClickCellShortVideo = "YiCheDynamicNewsClickCellShortVideo";
    public static final String dynamicCommentDetailsClickOriginalButtonSv = "YiCheDynamicCommentDetailsClickOriginalButtonSV";
    public static final String dynamicDetailsClickConformButtonSv = "YiCheDynamicDetailsClickConformButtonSV";
/*************************************** 以下事件key拼接完全统一处理 ***************************************/
    // 热门推荐  -- Click-HotRecommendation-topic1-topic2
    public final static String hotRecommendationClickEvent(String topic1, String topic2)
    {
        // The prefix's own trailing hyphen supplies the first separator and the literal hyphen the
        // second, so ("A", "B") gives Click-HotRecommendation-A-B. A null topic is written as
        // null, and a hyphen inside a topic cannot be told apart from the separator.
        return clickHotRecommendationPrefix + topic1 + "-" + topic2;
    }
    // Banner广告  -- Click-BrannerAdvertisement-Obj
    public final static String bannerAdvertisementClickEvent(String obj)
    {
        // Appends obj directly to the hyphen-ended prefix, so top gives
        // Click-BrannerAdvertisement-top, and an empty obj leaves just the prefix with its hyphen.
        return clickBannerAdvertisementPrefix + obj;
    }
    // 弹窗广告  -- Click-PopAdvertisement-Join-Obj
    public final static String popAdvertisementJoinClickEvent(String obj)
    {
        // Same shape as the banner builder: 5 gives Click-PopAdvertisement-Join-5, and null gives
        // Click-PopAdvertisement-Join-null.
        return clickPopAdvertisementJoinPrefix + obj;
    }
    // 弹窗活动  -- Click-Activity-Obj
    public final static String activityClickEvent(String obj)
    {
        // Appends obj to Click-Activity-, e.g. spring gives Click-Activity-spring; nothing is
        // trimmed or checked, so spaces in obj stay in the key.
        return clickActivityPrefix + obj;
    }
    // 首页入口界面cell点击 position
    public static final String appHomeEnterEvent(int position)
    {
        // The base has no trailing separator, so an underscore is added before the decimal
        // position: 0 gives Saas_AppHome_Enter_0 and -1 gives Saas_AppHome_Enter_-1, since no
        // range check is made.
        return saasAppHomeEnter + "_" + position; // app首页_保险_后台入口-云-访问云 obj 根据位置编写事件
    }
    // 点击转发贴文  -- YiCheCommunity_Posting_ClickForwardingNoteButton
    public final static String forwardingNoteButtonEvent(String obj)
    {
        // Joins the forwarding-note key and obj with an underscore; an empty obj still leaves the
        // trailing underscore on the key.
        return communityPostingClickForwardingNoteButton + "_" + obj;
    }

    // 私信
    public final static String imMessageListEvent(String messageId)
    {
        // Relies on the underscore already ending imMessageListPrefix, so 42 gives
        // IM_MessageList_42; adding a separator here would double it.
        return imMessageListPrefix +  messageId;
    }

    // 动态信息
    public final static String dynamicMessageClickEvent(String first, String second, String messageId)
    {
        // Builds base_first_second_messagePushId:id, e.g. ("a", "b", "9") gives
        // IMMessage_DynamicMessageClickListData_a_b_messagePushId:9. The label before the id is
        // fixed text, and each argument is written as null when null.
        return imMessageDynamicMessageClickListData + "_" + first + "_" + second + "_" + "messagePushId:" + messageId;
    }

    // 主页消息事件
    public final static String homeDynamicMessageClickEvent(String messageId)
    {
        // Unlike the dynamic-message builder, appends only an underscore and the id with no label:
        // 9 gives IMMessage_HomeDynamicMessageClickListData_9.
        return imMessageHomeDynamicMessageClickListData + "_" + messageId;
    }

    // 我的E币点击action动作
    public final static String eCoinsActionButtonEvent(String obj)
    {
        // Appends an underscore and obj to the action-button key; for sign the result ends in
        // _sign.
        return eCoinsDetailsClickActionButton + "_" + obj;
    }

    // 我的E币点击action动作
    public final static String eCoinsActionButtonEventAlt(String obj)
    {
        // Same body as eCoinsActionButtonEvent, so for any argument the two methods return equal
        // strings.
        return eCoinsDetailsClickActionButton + "_" + obj;
    }

    // 推荐页-我的视频-播放视频
    public final static String mineVideoPlayingEvent(String obj)
    {
        // Appends an underscore and obj to the mine-video playing key; obj is neither checked nor
        // trimmed, and null yields a key ending in _null.
        return shortVideoMineVideoClickVideoPlaying + "_" + obj;
    }

    // 推荐页-推荐视频-播放视频
    public final static String recommendVideoPlayingEvent(String obj)
    {
        // Same layout on the recommended-video playing key, so one obj gives different keys for
        // mine and recommended videos.
        return shortVideoRecommendVideoClickVideoPlaying + "_" + obj;
    }

    // 推荐页-推荐视频-点击商品链接
    public final static String recommendVideoHtmlEvent(String obj)
    {
        // Appends _obj to the recommended-video html key; for item7 the key ends in _item7.
        return shortVideoRecommendVideoClickHtml + "_" + obj;
    }

    // 社区-发布，发帖页-选择话题 obj-话题内容
    public final static String topicSelectEvent(String obj)
    {
        // An underscore then the topic text; nothing is escaped, so a topic containing underscores
        // blurs where the base ends and the topic begins.
        return communityTopicClickSelectTopic + "_" + obj;
    }

    // 分享列表-点击原文详情 obj 第一个参数为话题id，第二个为原文id
    public final static String topicListOriginalDetailedEvent(String topicId, String messageId)
    {
        // Builds base_topicId_messageId, e.g. ("12", "34") gives the base followed by _12_34; the
        // argument order fixes their order in the key.
        return communityTopicListClickOriginalDetailed + "_" + topicId + "_" + messageId;
    }

    // 分享列表-点击转发  obj-原文id
    public final static String topicListForwardEvent(String obj)
    {
        // Single-part counterpart of the builder above: the share-list forward key followed by an
        // underscore and obj.
        return communityTopicListClickForward + "_" + obj;
    }

    // 分享详情-点击原文详情 obj 第一个参数为话题id，第二个为原文id
    public final static String topicDetailedOriginalDetailedEvent(String topicId, String messageId)
    {
        // Same layout as topicListOriginalDetailedEvent on the share-detail base, so equal ids
        // from the list and the detail screen still give different keys.
        return communityTopicDetailedClickOriginalDetailed + "_" + topicId + "_" + messageId;
    }

    // 分享详情-点击转发  obj-原文id
    public final static String topicDetailedForwardEvent(String obj)
    {
        // Share-detail forward key with _obj appended; differs from topicListForwardEvent only in
        // its base.
        return communityTopicDetailedClickForward + "_" + obj;
    }

    // 合作伙伴数据入口：
    public final static String partnerMainDataEvent(int position, String content)
    {
        // Appends the decimal position and then the content, each behind an underscore: (2,
        // "sales") gives the base followed by _2_sales. Position is not range-checked, and a null
        // content is written as null.
        return partnerMainData + "_" + position + "_" + content;
    }

    // 子应用入口
    public final static String partnerSubDataEvent(int position, String content)
    {
        // Same layout as partnerMainDataEvent on the sub-data base, so the same position and
        // content give distinct keys for the two screens.
        return partnerSubData + "_" + position + "_" + content;
    }

    // 智能侦察cell点击
    public final static String espionageClickEvent(String obj)
    {
        // Espionage cell key with an underscore and obj appended; an empty obj leaves a trailing
        // underscore.
        return espionageClick + "_" + obj;
    }

    // 智能应用点击
    public final static String intelligentApplicationsEvent(String obj)
    {
        // Appends _obj to the intelligent-applications key, e.g. scan gives a key ending in _scan.
        return intelligentApplications + "_" + obj;
    }

    // 智能侦察-创意海报-点击分类
    public final static String creativePostersClassificationEvent(String obj)
    {
        // Appends _obj to the poster classification entrance key.
        return creativePostersClassificationEntrance + "_" + obj;
    }

    // 智能侦察-创意分类最新海报海报点击
    public final static String creativePostersLatestEvent(String obj)
    {
        // Latest-poster key with _obj appended; the popular-poster builder below differs only in
        // its base.
        return creativePostersLatestPoster + "_" + obj;
    }

    // 智能侦察-创意分类热门海报点击
    public final static String creativePostersPopularEvent(String obj)
    {
        // Popular-poster key with _obj appended, so one obj gives different keys for the latest
        // and popular lists.
        return creativePostersPopularPoster + "_" + obj;
    }

    // 智能侦察-创意分类海报详情-列表切换
    public final static String creativePostersDetailsEvent(String obj)
    {
        // Appends _obj to the poster details list key.
        return creativePostersDetailsClickList + "_" + obj;
    }

    // 智能侦察-创意分类最新分类搜索点击
    public final static String creativePostersSearchEvent(String obj)
    {
        // Extends creativePostersSearchButton, not creativeClickSearchButton or
        // creativePostersClickSearch, with an underscore and obj.
        return creativePostersSearchButton + "_" + obj;
    }

    // 智能侦察-创意分类最新分类上一期搜索点击
    public final static String creativePostersLastSearchEvent(String obj)
    {
        // Last-search key with _obj appended; pairs with creativePostersSearchEvent above.
        return creativePostersLastSearchButton + "_" + obj;
    }

    // 车辆咨询记录：cell点击  --  YiCheRecords_ListCellClick_Obj
    public final static String recordsListCellEvent(String obj)
    {
        // Appends _obj to recordsListCellClick; for more the key ends in _more.
        return recordsListCellClick + "_" + obj;
    }
    // 车辆咨询记录：tab点击  --  YiCheRecords_ListTabClick_Obj
    public final static String recordsListTabEvent(String obj)
    {
        // Same layout on recordsListTabClick, so cell and tab clicks with the same obj stay
        // distinct.
        return recordsListTabClick + "_" + obj;
    }

    // Mine：cell点击  --  YiCheMineClickListCell_Obj
    public static final String mineListCellEvent(String cellTitle)
    {
        // Appends an underscore and the cell title to mineClickListCell; titles are used as given,
        // including any spaces.
        return mineClickListCell + "_" + cellTitle;
    }
    // 后台管理入口界面cell点击  --  Saas_List_Enter_Obj
    public static final String saasListEnterEvent(String cellTitle)
    {
        // Appends an underscore and the cell title, e.g. Claims gives Saas_List_Enter_Claims.
        return saasListEnter + "_" + cellTitle;
    }

    // 保险首页 拨打电话
    public static final String insuranceHomeCallEvent(String mobile)
    {
        // TextUtils.isEmpty is true for both null and an empty string, so either returns the bare
        // Saas_Insurance_Home_call; otherwise an underscore and the number follow, e.g. 123 gives
        // Saas_Insurance_Home_call_123. A string of spaces is not empty and is appended.
        return TextUtils.isEmpty(mobile) ? "Saas_Insurance_Home_call" : "Saas_Insurance_Home_call" + "_" + mobile;
    }
    // 客户详情默认的埋点

    public static final String customerDetailsNoSelectEvent(String memo)
    {
        // Returns the bare default key when memo is null or empty; otherwise memo follows the key
        // with no separator, so A runs straight on and a leading underscore must come from memo
        // itself.
        return TextUtils.isEmpty(memo) ? "YiChe_CustomerDetailsDefaultNoSelectState" : "YiChe_CustomerDetailsDefaultNoSelectState" + memo;
    }

    /**
     * Same body as customerDetailsNoSelectEvent, so both return equal keys for the same memo.
     */
    public static final String customerDetailsNoSelectEventAlt(String memo)
    {
        return TextUtils.isEmpty(memo) ? "YiChe_CustomerDetailsDefaultNoSelectState" : "YiChe_CustomerDetailsDefaultNoSelectState" + memo;
    }

    /**
     * Red-envelope explanation key with an underscore and obj appended.
     */
    public static final String redEnvelopesLinkExplainEvent(String obj)
    {
        return clickRedEnvelopesLinkExplain + "_" + obj;
    }

    /**
     * Builds base_first_second from two values; swapping the arguments gives a different key.
     */
    public static final String customerDetailsStatusEvent(String first, String second)
    {
        return customerDetailsStatus + "_" + first + "_" + second;
    }

    /**
     * Same two-part layout on the customer-list follow-up base, so one pair of values gives
     * distinct keys for the list and the detail page.
     */
    public static final String customerListFollowUpStatusEvent(String first, String second)
    {
        return customerListFollowUpStatus + "_" + first + "_" + second;
    }

    /**
     * Appends _obj to pushMessageJumpToList.
     */
    public static final String pushMessageJumpEvent(String obj)
    {
        return pushMessageJumpToList + "_" + obj;
    }

    /**
     * Appends _obj to pushMessageJumpToListNew; the same obj gives a different key from
     * pushMessageJumpEvent because the bases differ.
     */
    public static final String pushMessageJumpNewEvent(String obj)
    {
        return pushMessageJumpToListNew + "_" + obj;
    }

    /**
     * Appends _obj to the post recommend-content key.
     */
    public static final String communityPostRecommendEvent(String obj)
    {
        return communityPostDetailedClickRecommendContent + "_" + obj;
    }

    /*************************************** 以下事件key不可完全统一处理 ***************************************/
    // 二手车-车列表、我的二手车、二手车详情
    public static final String usedCarShortcutEntranceEvent(String obj) {
        // From here on bases include inline literals as well as constants; this one still extends
        // the usedCarShortcutEntrance constant with _obj.
        return  usedCarShortcutEntrance + "_" + obj;                                             // obj
    }
    // 智启车圈-二手车我的车辆-搜索车源状态
    public static final String usedCarSearchCarSourceStateEvent(String str) {
        // The base is an inline literal with no matching constant in this class, so the result is
        // that literal followed by _str and appears nowhere among the fields.
        return  "YiCheUsedCarListSearchCarSourceState" + "_" + str;                                             // obj
    }
    // 智启车圈-二手车我的车辆-扩展状态
    public static final String usedCarSearchExtensionStateEvent(String str) {
        // Also an inline literal base; the source-state and extension-state builders differ only
        // in their literal, so one str gives two distinct keys.
        return  "YiCheUsedCarListSearchCarExtensionState" + "_" + str;                                             // obj
    }
    // 智启车圈——二手车-二手车我的车辆-点击车辆-在售车辆详情
    public static final String usedCarItemCarSourceClickEvent(String obj) {
        // Appends _obj to usedCarListItemCarSourceClick, so the plain constant and this method's
        // output differ only by the suffix.
        return  usedCarListItemCarSourceClick + "_" + obj;                                      //obj
    }
    // mine界面 管理店铺 选项页 obj
    public static final String mineStoreManagementPageEvent(String str) {
        // Inline literal base plus an underscore and str; for staff the key ends in _staff.
        return  "YiCheMineStoreManagementPage" + "_" + str;
    }
    // 车易换-车易换咨询-选项卡点击 obj
    public static final String carChangeConsultationTabEvent(String str) {
        // Appends _str to carChangeConsultationTab.
        return  carChangeConsultationTab + "_" + str;
    }
    // 车易换-车易换咨询-list obj
    public static final String carChangeConsultationListEvent(String str) {
        // Appends _str to carChangeConsultationList, so one str gives different keys for the tab
        // and the list.
        return  carChangeConsultationList + "_" + str;
    }
    // 发送优惠信息页面 发送
    public static final String imSendDiscountDetailsEvent(String str) {
        // Extends imSendDiscountListClickDetails with an underscore and str.
        return  imSendDiscountListClickDetails + "_" + str;
    }
    // 短视频-同店视频详情点击
    public static final String shortVideoSameStoreVideoDetailsEvent(String str) {
        // Appends _str to the same-store video details key.
        return  shortVideoClickSameStoreVideoDetails + "_" + str;
    }
    // 短视频-发布
    public static final String shortVideoPublishEvent(String str) {
        // shortVideoPublish is the hyphenated ShortVideo-Publish, so x gives ShortVideo-Publish_x,
        // mixing both separator styles in one key.
        return  shortVideoPublish + "_" + str;
    }
    // 短视频-活动点击，两个参数直接拼接
    public static final String shortVideoClickOffActivityEvent(String first, String second) {
        // Puts an underscore after the literal base, then first and second with nothing between
        // them: ("ab", "c") and ("a", "bc") both end in _abc, so the two parts cannot be recovered
        // from the key.
        return  "YiCheShortVideoClickOffActivity_" + first + second;
    }
    // 智启车圈-二手车直播-点击列表分享-属性
    public static final String smartLiveListShareEvent(String str) {
        // Literal base plus _str; the detail share builder below takes the same kind of value, so
        // one id gives keys that differ only in List versus Detail.
        return  "YiCheSmartLiveListClickShare" + "_" + str;                                                 // obj - 直播推流主播id
    }
    // 智启车圈-二手车直播-直播详情分享-属性
    public static final String smartLiveDetailShareEvent(String str) {
        // Detail-screen share key: literal base, underscore, then str as passed.
        return  "YiCheSmartLiveDetailClickShare" + "_" + str;                                               // obj 和list分享一样
    }
    // 智启车圈-智能VR管家-看车-点击车源详情-属性
    public static final String vrCarDetailEvent(String viewId) {
        // Literal base plus an underscore and viewId; an empty viewId leaves a trailing
        // underscore.
        return  "YiCheVRCarClickDetaile" + "_" + viewId;                                                // obj viewId
    }
    // 智启车圈-智能VR管家-看车-点击车源详情分享-属性
    public static final String vrCarShareEvent(String viewId) {
        // Same viewId layout as vrCarDetailEvent on the share literal, so detail and share clicks
        // for one viewId stay distinct.
        return  "YiCheVRCarClickShare" + "_" + viewId;                                                 // obj 和list分享一样=卖方的viewId
    }
    // 视频热点-listcell点击
    public static final String shortVideoTpClickCellEvent(int position) {
        // Appends an underscore and the decimal position; 0 adds _0, and negative positions keep
        // their minus sign.
        return  shortVideoTpClickCell + "_" + position;                                                  // obj 根据位置
    }
    // 易接机-视频热点-主持人创建列表点击
    public static final String shortVideoTpCreateClickCellEvent(int position) {
        // Same position layout on the create-list cell key.
        return  shortVideoTpCreateClickCell + "_" + position;                                                  // obj 根据位置
    }
    // 易接机-视频热点-最新，最热详情-跟随我
    public static final String shortVideoTpDetailsFollowMeEvent(int position) {
        // Appends _position to the follow-me key of the detail screen.
        return  shortVideoTpDetailsFollowMe + "_" + position;                                                  // obj 根据位置
    }
    // 易接机-视频热点-最新，最热详情点击
    public static final String shortVideoTpDetailsCEnterEvent(int position) {
        // Appends _position to shortVideoTpDetailsCEnter.
        return  shortVideoTpDetailsCEnter + "_" + position;                                                  // obj 根据位置
    }
    // 易接机-视频热点-发布成功-跟随我
    public static final String shortVideoTpIdFollowMeEvent(int position) {
        // Same layout as shortVideoTpDetailsFollowMeEvent on a different base, so one position
        // gives distinct keys for the detail and publish-success screens.
        return  shortVideoTpIdFollowMe + "_" + position;                                               // obj 根据位置
    }
    // 易接机-视频热点-发布界面-点击拍摄
    public static final String shortVideoTpSbClickShotEvent(int position) {
        // Appends an underscore and the position to shortVideoTpSbClickShot; no range check is
        // made.
        return  shortVideoTpSbClickShot + "_" + position;                                                  // obj 根据位置位移量
    }
    // 切换店铺点击cell
    public static final String mineSwitchShopSelectEvent(String cell) {
        // Appends _cell to the switch-shop select key; the cell text is used as given.
        return  mineClickSwitchShopSelectShop + "_" + cell;
    }
    // 任务标注
    public static final String contentMarkingEvent(String cell) {
        // Inline literal base with no constant in this class, followed by an underscore and cell.
        return  "YiCheContentMarking" + "_" + cell;
    }
    // 联系人-线索联系-标记有效无效
    public static final String userCarClueTagValidityEvent(String cell) {
        // Appends _cell to userCarClueListTagValidity.
        return  userCarClueListTagValidity + "_" + cell;
    }
    // 联系人-线索联系-标记-有效无效-确定
    public static final String userCarClueTagValidityOkEvent(String cell) {
        // Appends _cell to the confirm variant, whose value is the tag-validity key with OK
        // appended, so the two builders never return the same key.
        return  userCarClueListTagValidityOk + "_" + cell;
    }
    // 实号显示
    public static final String userCarClueRealNumberEvent(String cell) {
        // Appends _cell to userCarClueListRealNumber.
        return  userCarClueListRealNumber + "_" + cell;
    }
    // 实号显示弹框-确定
    public static final String userCarClueRealNumberOkEvent(String cell) {
        // Same layout on the OK variant of the real-number key.
        return  userCarClueListRealNumberOk + "_" + cell;
    }
    // 电话
    public static final String userCarClueTelPhoneEvent(String cell) {
        // Appends _cell to userCarClueListTelPhone.
        return  userCarClueListTelPhone + "_" + cell;
    }
    // 联系人-线索联系-申诉提交
    public static final String userCarClueAppealSubmitEvent(String cell) {
        // Appends _cell to the appeal-submit key.
        return  userCarClueListAppealSubmit + "_" + cell;
    }
    // 联系人-线索联系-申诉详情
    public static final String userCarClueAppealDetailsEvent(String cell) {
        // Appends _cell to the appeal-details key; an empty cell leaves the key ending in an
        // underscore.
        return  userCarClueListAppealDetails + "_" + cell;
    }

}
