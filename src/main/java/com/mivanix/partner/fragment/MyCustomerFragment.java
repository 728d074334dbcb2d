/*
 * Shows the customer list as a web page inside an EPWebView and links that page to native screens
 * and a filter dialog. The page calls back through OnWebViewListener: onRedirect opens the detail
 * screen, and onCallNative posts the current tab name to MyHandler, which shows the title-bar
 * filter button only on the "contact" tab. The filter flow uses shared state: canFilter is set by
 * getFilterConditions, isFirstIn makes the first usable click fetch the saved selection first, and
 * onSelect sends the chosen filters back to the page as JSON. A broadcast makes the page refresh
 * its counts, and a detail result removes the handled object from the page.
 */
package com.mivanix.partner.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.activity.ClueDetailActivity;
import com.mivanix.partner.customer.activity.LootOrderActivity;
import com.mivanix.partner.bean.BaseCustomerData;
import com.mivanix.partner.bean.FilterBean;
import com.mivanix.partner.bean.FilterConditionSelect;
import com.mivanix.partner.bean.RedirectBean;
import com.mivanix.partner.bll.ClueBll;
import com.mivanix.partner.callback.ClueBllCallBack;
import com.mivanix.partner.base.callback.OnWebViewListener;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.ConfigDataUtil;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.widget.ClueFilterDialog;
import com.mivanix.partner.widget.EPWebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import com.mivanix.partner.common.base.fragment.oldf.BaseFragment;

public class MyCustomerFragment extends BaseFragment implements OnWebViewListener,ClueFilterDialog.FilterSelectListener {

    /**
     * Every native-to-page call goes through this view, from the handler, onSelect and
     * onActivityResult.
     */
    private EPWebView webview;

    /**
     * Message codes handled by MyHandler; they share its queue, so they are only compared with
     * each other.
     */
    private static final int MSG_SHOW_FILTE = 1;
    private static final int MSG_REFRESH_CLUE_LIST = 2;

    /**
     * Matched in onActivityResult to find results from ClueDetailActivity.
     */
    private static final int REQUEST_CODE_DETAIL = 1;

    /**
     * Stays false until the condition request succeeds. On failure, clickFilter retries the
     * request on each click.
     */
    private boolean canFilter = false;
    /**
     * Cleared only in initFilterDialog, so the saved selection is fetched once, on the first click
     * after conditions are available.
     */
    private boolean isFirstIn = true;
    /**
     * Last filter selection: first from the server fetch, then from onSelect. It is reapplied to
     * the dialog each time it is shown.
     */
    private FilterConditionSelect mConditionSelect;
    private List<FilterBean> mFilterConditionList;
    private ClueFilterDialog mFilterDialog;

    private MyHandler myHandler;

    /**
     * Set from the page's type-1 call. Only the value "contact" shows the filter button.
     */
    private String curTabName = "";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleName(getString(R.string.home_tab_customer));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clue, null);
        // initViews must run before initRefreshReceiver because the receiver posts to myHandler,
        // which initViews creates.
        initViews(view);
        getFilterConditions();//获取筛选框条件
        initRefreshReceiver();//初始化刷新广播
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ClueBll.doAppRunLog();
    }

    private  void initViews(View view){
        // Created here during onCreateView on the main thread, so it uses the main looper and page
        // calls made through it run there.
        myHandler = new MyHandler(MyCustomerFragment.this);
        webview = (EPWebView)view.findViewById(R.id.webview);
        webview.setWebViewListener(this);
        // A missing or empty URL skips loading, and the web view stays blank.
        String url = (String) ConfigDataUtil.getInstance().getConfigData().get("ClueListMainUrl");
        Logger.d("-------------main url:" + url);
        if(!AppUtils.strIsNull(url))
        {
            webview.loadUrlWithCookies(url);
        }
    }

    private void getFilterConditions(){
        ClueBll.getFilterConditions(new ClueBllCallBack<Boolean>() {
            @Override
            public void onSuccess(BaseCustomerData baseBean, Boolean aBoolean) {
                // The Boolean payload is ignored: any success enables filtering.
                canFilter = true;
            }

            @Override
            public void onFailure(String error) {
                canFilter = false;
            }
        });
    }

    private void initRefreshReceiver() {
        Log.i("MyCustomerFragment","-----------------------------receiver register");
        IntentFilter filter = new IntentFilter("com.mivanix.partner.receiver.refreshClueList");
        // Registered on the host activity and unregistered in onDestroy. The action string must
        // match the sender's broadcast.
        getActivity().registerReceiver(mReceiver, filter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Posts to the handler instead of calling the page directly, so the JS call runs on
            // the main looper.
            myHandler.sendEmptyMessage(MSG_REFRESH_CLUE_LIST);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("MyCustomerFragment","-----------------------------receiver onDestroy");
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Example: the first click comes before the conditions arrive (isFirstIn true, canFilter
     * false). The request is retried and the dialog opens at once with whatever list ClueBll
     * holds. isFirstIn stays true, so a later click after success still fetches the saved
     * selection.
     */
    public void clickFilter()
    {
        Logger.d("-------------isFirstIn:" + isFirstIn + ",------canFilter:" + canFilter);
        if(isFirstIn && canFilter)//第一次打开筛选条件框，需获取筛选条件
        {
            getFilterConditionSelect();
        }else
        {
            if(!canFilter)
            {
                // Asynchronous; showFilterDialog below does not wait for it.
                getFilterConditions();
            }
            showFilterDialog();
        }
    }
    /**
     * The page passes a RedirectBean as JSON. Only BACKDEPTH_NEW opens the detail screen. Parse
     * errors are logged and other depths are ignored.
     */
    @Override
    public void onRedirect(String retValue) {
        Logger.d("=====================redirect:" + retValue);
        if(!AppUtils.strIsNull(retValue))
        {
            try
            {
                // Malformed JSON throws and is caught below.
                final RedirectBean redirect = JSON.parseObject(retValue, RedirectBean.class);
                if(redirect != null)
                {
                    final int goBackDepth = redirect.getGoBackDepth();
                    if(goBackDepth == RedirectBean.BACKDEPTH_NEW)//跳转至新的页面
                    {
                        Intent detailIntent = new Intent(getActivity(), ClueDetailActivity.class);
                        // The bean goes with the intent and comes back in the result, where its
                        // object id picks what to remove from the page.
                        detailIntent.putExtra(ClueDetailActivity.PARAM_DATA, redirect);
                        startActivityForResult(detailIntent, REQUEST_CODE_DETAIL);
                    }
                }
            }catch (Exception ex)
            {
                Log.e("MyCustomerFragment", "redirect failed: " + retValue, ex);
            }
        }
    }

    /**
     * These listener callbacks need no action here.
     */
    @Override
    public void onValueResult(String retValue, String tag) {

    }

    @Override
    public void onPageFinishHandle() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onCallNative(int type, String data) {
        // Only type 1 is handled: data carries the current tab name. Other types are ignored.
        switch (type) {
            case 1://show filter button
                try {
                    Message msg = myHandler.obtainMessage(MSG_SHOW_FILTE, data);
                    myHandler.sendMessage(msg);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }


    /**
     * Static and holding only a weak reference, so queued messages do not keep the fragment alive.
     */
    static class MyHandler extends Handler{

        WeakReference<MyCustomerFragment> mFragment;

        public MyHandler(MyCustomerFragment fragment){
            mFragment = new WeakReference<MyCustomerFragment>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            MyCustomerFragment fragment = mFragment.get();
            switch (msg.what)
            {
                case MSG_SHOW_FILTE:
                    if(msg.obj != null)
                    {
                        // A null payload keeps the previous tab name.
                        fragment.curTabName = msg.obj.toString();
                    }
                    fragment.showFilterBtn();
                    break;
                case MSG_REFRESH_CLUE_LIST:
                    fragment.webview.callJsFunc("fnUpdateOrderCount", null);
                    break;
            }
        }
    }

    /**
     * Repeated page messages do not add duplicate buttons because the button is created only while
     * the right container has no children. Any tab other than "contact" hides the container
     * instead.
     */
    public void showFilterBtn() {
        if(!AppUtils.strIsNull(curTabName) && curTabName.equals("contact"))
        {
            setLayoutRightCustomVisible(true);
            if(getLayoutRightCustom().getChildCount() <= 0)
            {
                // Width is 40dp, height wraps content, and the right margin is 5dp.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppUtils.dip2px(40), ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, AppUtils.dip2px(5), 0);

                ImageButton filerImage = new ImageButton(getActivity());
                filerImage.setImageResource(R.drawable.icon_clue_filter);
                filerImage.setBackgroundColor(getResources().getColor(R.color.transparent));
                filerImage.setLayoutParams(lp);
                getLayoutRightCustom().addView(filerImage);
                filerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickFilter();
                    }
                });
            }
        }else
        {
            setLayoutRightCustomVisible(false);
        }
    }

    private void getFilterConditionSelect() {
        // The loading UI is turned off in initFilterDialog on both success and failure.
        showLoadingUI(true);
        ClueBll.getFilterConditionSelect(new ClueBllCallBack<FilterConditionSelect>() {
            @Override
            public void onSuccess(BaseCustomerData baseBean, FilterConditionSelect filterConditionSelect) {
                initFilterDialog(filterConditionSelect);
            }

            @Override
            public void onFailure(String error) {
                // A failed fetch still opens the dialog, with no saved selection.
                initFilterDialog(null);
            }
        });
    }


    private void initFilterDialog(final FilterConditionSelect data) {

        Activity activity = getActivity();
        // A detached fragment has no activity, so nothing is shown.
        if(activity == null)
        {
            return;
        }
        // The callback thread is not guaranteed to be the UI thread, so the state changes and the
        // dialog are posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingUI(false);
                mConditionSelect = data;
                mFilterConditionList = ClueBll.getClueFilterList();
                // From now on, clicks skip the selection fetch and go straight to
                // showFilterDialog.
                isFirstIn = false;
                showFilterDialog();

            }
        });
    }

    /**
     * The dialog is built once a condition list exists; until then it is rebuilt on each call.
     * Later calls only reset its selection before showing it.
     */
    private void showFilterDialog()
    {
        if(mFilterConditionList == null)
        {
            mFilterConditionList = ClueBll.getClueFilterList();
            // Dropping the dialog forces it to be rebuilt with the new list. If ClueBll still
            // returns null, this repeats on the next call.
            mFilterDialog = null;
        }
        if(mFilterDialog == null)
        {
            mFilterDialog = new ClueFilterDialog(getActivity(),R.style.filter_dialog,mFilterConditionList);
            mFilterDialog.setFilterSelectListener(this);
            mFilterDialog.createDialog();
        }
        mFilterDialog.initFilterConditionSelect(mConditionSelect);
        mFilterDialog.showDialog();
    }

    @Override
    public void onSelect(HashMap<String, Object> selectMap, FilterConditionSelect conditionSelect) {//筛选后的数据
        // The whole selection map goes to the page as a single JSON string argument.
        String filters = JSON.toJSONString(selectMap);
        Logger.d("---------------------filters select:" + filters);
        mConditionSelect = conditionSelect;//保存本次的选择,
        webview.callJsFuncNotHandle("fnBaseCondictionSelectNew", new String[]{filters});
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if(resultCode == Activity.RESULT_OK)
        {
            switch (requestCode) {
                case REQUEST_CODE_DETAIL:
                    if(data != null && data.getExtras() != null)
                    {
                        RedirectBean redirect =  data.getParcelableExtra(ClueDetailActivity.PARAM_DATA);
                        // Defaults to 0 when the extra is absent, which takes the removeObject
                        // path below.
                        int pageType = data.getExtras().getInt("ret_PageType",0);
                        if(redirect != null)
                        {
                            String objectId = redirect.getObjectId();
                            Logger.d("----------------------------- remove objectId:" + objectId);
                            Logger.d("----------------------------- remove pageType:" + pageType);
                            if (!AppUtils.strIsNull(objectId))
                            {
                                // pageType 5 calls the page's RemoveObject with an extra "1"
                                // argument. Every other value uses the web view's own
                                // removeObject.
                                if(pageType == 5)//带一个参数"1"调用页面的移除方法
                                {
                                    Logger.d("------------------------------------pageType:" +  pageType);
                                    webview.callJsFuncNotHandle("RemoveObject",new String[]{objectId,"1"});
                                }else
                                {
                                    webview.removeObject(objectId);
                                }

                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClickLeft(View view)
    {
        // The title's left button opens LootOrderActivity without expecting a result.
        Intent intent = new Intent(getActivity(),LootOrderActivity.class);
        startActivity(intent);
    }
}
