/*
 * Shows a side-by-side comparison of insurance quotes for one price record across several
 * insurance companies. The static start method puts the record id and company ids into the intent,
 * and handleExtras reads them back. initView builds the header and row-label lists and wires up
 * scroll syncing, and onCreate asks the presenter for the data. The presenter's success callback
 * splits each QuoteDetailBean into three flat lists: column titles, left-hand row labels, and
 * price cells laid out in a grid with one column per company. Two touch flags decide which view
 * leads the vertical sync and which leads the horizontal sync.
 */
package com.mivanix.partner.insurance.vehicleDetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.insurance.base.InsuBaseActivity;
import com.mivanix.partner.insurance.vehicleDetail.adapter.QuoteCompAdapter;
import com.mivanix.partner.insurance.vehicleDetail.adapter.QuoteCompContentAdapter;
import com.mivanix.partner.insurance.vehicleDetail.adapter.QuoteCompTitleAdapter;
import com.mivanix.partner.insurance.vehicleDetail.bean.QuoteDetailBean;
import com.mivanix.partner.insurance.vehicleDetail.bean.QuoteItemData;
import com.mivanix.partner.insurance.vehicleDetail.contract.QuoteCompContract;
import com.mivanix.partner.insurance.vehicleDetail.presenter.QuoteCompPresenter;
import com.mivanix.partner.insurance.vehicleDetail.view.ObservableHorizontalScrollView;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.InsuranceQuoteCompTranslate;

import java.util.ArrayList;
import java.util.List;

@IntentSchemeTag(tagClass = InsuranceQuoteCompTranslate.class)
public class QuoteCompActivity extends InsuBaseActivity implements QuoteCompContract.View {
    /**
     * Tag for the scroll-sync debug logs.
     */
    public static String TAG = "QuoteCompActivity";
    public static String EXTRA_PRICE_RECORD_ID = "priceRecordId";   //报价ID
    public static String EXTRA_COMPANY_ID_LIST = "companyIdList";  //保险公司ID

    @BindView(R.id.hsv_content)
    ObservableHorizontalScrollView contentHScrollView;
    @BindView(R.id.rv_title)
    RecyclerView titleRecyclerView;  //头部标题
    @BindView(R.id.rv_type)
    RecyclerView typeRecyclerView;  //险种
    @BindView(R.id.rv_content)
    RecyclerView contentRecyclerView;  //险种价格

    private QuoteCompPresenter presenter;  //presenter

    private List<QuoteDetailBean> quoteDetails;  //model
    /**
     * Flattened display rows built by onGetPriceCompareSuccess. typeItems and contentItems must
     * stay row-aligned: every label in typeItems matches exactly one grid row of contentItems, so
     * the two vertical lists line up when scrolled together.
     */
    private List<QuoteItemData> titleItems, typeItems, contentItems;

    private LinearLayoutManager titleLayoutManager, typeLayoutManager;
    /**
     * Created only when data arrives, because its span count is the number of company columns,
     * which is known only then.
     */
    private GridLayoutManager contentLayoutManager;
    private QuoteCompTitleAdapter titleAdapter;
    private QuoteCompAdapter typeAdapter;
    private QuoteCompContentAdapter contentAdapter;

    private String priceRecordId;  //保险报价记录编号
    // which list the user last touched, so only that one drives the synced scrolling
    private boolean typeTouched, titleTouched;
    /**
     * handleExtras replaces this list with the extra's value, which is null when the extra was not
     * supplied.
     */
    private ArrayList<String> companyIds = new ArrayList<>();  //保险公司编号

    /**
     * The two extras written here are the keys that handleExtras reads back.
     */
    public static void start(Context context, String priceRecordId, ArrayList<String> companyIdList) {
        Intent intent = new Intent(context, QuoteCompActivity.class);
        intent.putExtra(EXTRA_PRICE_RECORD_ID, priceRecordId);
        intent.putStringArrayListExtra(EXTRA_COMPANY_ID_LIST, companyIdList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quote_comp;
    }

    @Override
    protected void initData() {
        titleItems = new ArrayList<>();
        typeItems = new ArrayList<>();
        contentItems = new ArrayList<>();
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // The "" default turns a missing record id into an empty string rather than null.
        priceRecordId = bundle.getString(EXTRA_PRICE_RECORD_ID, "");
        companyIds = bundle.getStringArrayList(EXTRA_COMPANY_ID_LIST);
    }

    @Override
    protected void initView() {
        setTitleName(getString(R.string.title_quote_compare_detail));

        initRecyclerViews();
        bindScrollListeners();
    }

    @Override
    protected void initEvents() {
        presenter = new QuoteCompPresenter();
        // Keeps a typed reference here and also hands the same instance to the base class's
        // presenter field.
        super.presenter = this.presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengEventUtils.logAppEvent("Saas_Insurance_PV_PlanDetail");
        // By the time this runs, presenter must already have been assigned in initEvents, because
        // getData calls it directly.
        getData();
    }

    private void getData() {
        presenter.getPriceCompare(priceRecordId, companyIds);
    }

    @Override
    public void onGetPriceCompareSuccess(List<QuoteDetailBean> datas) {
        // A null result leaves all three lists and the grid untouched.
        if (datas == null) {
            return;
        }
        quoteDetails = datas;
        // 初始化数据
        int spanSize = 0;
        for (QuoteDetailBean bean : quoteDetails) {
            // A type-1 bean is the header block. Its first quote row holds the company names after
            // cell 0, and every later row holds a label in cell 0 and one price per company after
            // it.
            if (bean.getType() == 1) {
                // Blank corner cell above the label column, so the title row is one cell longer
                // than the company count.
                titleItems.add(new QuoteItemData("", 0, 1));
                if (bean.getQuoteList().size() > 0 && bean.getQuoteList().get(0) != null) {
                    for (int i = 1; i < bean.getQuoteList().get(0).size(); i++) {
                        titleItems.add(new QuoteItemData(bean.getQuoteList().get(0).get(i), 1, 1));
                    }
                }
                // Starts at 1 because row 0 was consumed as the title row. Null or empty rows are
                // skipped without adding a label or any cells.
                for (int j = 1; j < bean.getQuoteList().size(); j++) {
                    if (bean.getQuoteList().get(j) == null || bean.getQuoteList().get(j).size() <= 0) {
                        continue;
                    }
                    for (int i = 0; i < bean.getQuoteList().get(j).size(); i++) {
                        if (i == 0) {
                            typeItems.add(new QuoteItemData(bean.getQuoteList().get(j).get(0), 3, 1));
                        } else {
                            contentItems.add(new QuoteItemData(bean.getQuoteList().get(j).get(i), 5, 1));
                        }
                    }
                }
                // Example: a header row ["险种","A","B"] gives titleItems [corner, A, B], so
                // spanSize is 3 − 1 = 2 grid columns.
                spanSize = titleItems.size() - 1;
            } else {
                // Any other bean is a section: its title becomes a type-2 label in the left
                // column.
                typeItems.add(new QuoteItemData(bean.getTitle(), 2, 1));
                // A single blank cell spanning all company columns, so the section title's grid
                // row stays aligned with it. With spanSize 2, it fills one whole grid row.
                contentItems.add(new QuoteItemData("", 4, Math.max(1, spanSize)));
                if (bean.getQuoteList() != null && bean.getQuoteList().size() > 0) {
                    // Starts at 0 because section beans carry no title row; each row contributes
                    // one label and its per-company prices.
                    for (int j = 0; j < bean.getQuoteList().size(); j++) {
                        if (bean.getQuoteList().get(j) == null || bean.getQuoteList().get(j).size() <= 0) {
                            continue;
                        }
                        for (int i = 0; i < bean.getQuoteList().get(j).size(); i++) {
                            if (i == 0) {
                                typeItems.add(new QuoteItemData(bean.getQuoteList().get(j).get(0), 3, 1));
                            } else {
                                contentItems.add(new QuoteItemData(bean.getQuoteList().get(j).get(i), 5, 1));
                            }
                        }
                    }
                }
            }
        }
        titleAdapter.setNewData(titleItems);
        typeAdapter.setNewData(typeItems);
        // 设置 content 布局
        contentLayoutManager = new GridLayoutManager(this, Math.max(1, spanSize));
        contentLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        contentRecyclerView.setLayoutManager(contentLayoutManager);
        contentAdapter = new QuoteCompContentAdapter(this, contentItems);
        // Lets the blank section spacers take a full row while price cells take one column each.
        contentAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Indexes the same contentItems list handed to the adapter, so positions match.
                return contentItems.get(i).getSpanSize();
            }
        });
        contentRecyclerView.setHasFixedSize(true);
        contentRecyclerView.setNestedScrollingEnabled(false);
        contentRecyclerView.setAdapter(contentAdapter);
    }

    private void initRecyclerViews() {
        titleLayoutManager = new LinearLayoutManager(this);
        titleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Both adapters start with no data and are filled through setNewData once the presenter
        // responds.
        titleAdapter = new QuoteCompTitleAdapter(this, null);
        titleRecyclerView.setLayoutManager(titleLayoutManager);
        titleRecyclerView.setHasFixedSize(true);
        titleRecyclerView.setNestedScrollingEnabled(false);
        titleRecyclerView.setAdapter(titleAdapter);

        typeLayoutManager = new LinearLayoutManager(this);
        typeLayoutManager.setOrientation(typeLayoutManager.VERTICAL);
        typeAdapter = new QuoteCompAdapter(this, null);
        typeRecyclerView.setLayoutManager(typeLayoutManager);
        typeRecyclerView.setHasFixedSize(true);
        typeRecyclerView.setNestedScrollingEnabled(false);
        typeRecyclerView.setAdapter(typeAdapter);
    }

    /**
     * Keeps the label column in step with the price grid vertically, and the title row in step
     * with the horizontal scroll view that holds the grid. Only the view the user last pressed
     * forwards its scroll. The follower's own scroll callback is blocked by the same flag, so a
     * forwarded scrollBy does not bounce back and loop.
     */
    private void bindScrollListeners() {
        typeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the label list leads, its dy is copied to the grid. The grid's listener
                // then sees typeTouched true and does nothing.
                if (typeTouched) {
                    contentRecyclerView.scrollBy(0, dy);
                    Log.d(TAG, "typeRecyclerView onScrolled dy : " + dy);
                }
            }
        });
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Otherwise the grid leads and pushes its dy to the label list, whose listener
                // ignores it because typeTouched is false.
                if (!typeTouched) {
                    typeRecyclerView.scrollBy(0, dy);
                    Log.d(TAG, "contentRecyclerView onScrolled dy : " + dy);
                }
            }
        });
        typeRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN changes ownership, so the whole gesture, including any fling
                // that follows, keeps the same leader.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    typeTouched = true;
                    titleTouched = false;
                }
                // Returning false leaves the event to the RecyclerView so it still scrolls
                // normally.
                return false;
            }
        });
        contentRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Touching the grid makes it the vertical leader and also lets the horizontal
                    // scroll view lead the title row again.
                    typeTouched = false;
                    titleTouched = false;
                }
                return false;
            }
        });

        titleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The title row leads horizontally only after it was pressed; it forwards dx to
                // the scroll view around the grid.
                if (titleTouched) {
                    contentHScrollView.scrollBy(dx, 0);
                    Log.d(TAG, "titleRecyclerView onScrolled dx : " + dx);
                }
            }
        });
        contentHScrollView.setScrollViewListener(new ObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (!titleTouched) {
                    // The listener reports absolute positions, so the step is x − oldx. For
                    // example, moving from 120 to 150 scrolls the title row by 30.
                    titleRecyclerView.scrollBy(x - oldx, 0);
                    Log.d(TAG, "contentHScrollView onScrollChanged dx : " + (x - oldx));
                    Log.d(TAG, "contentHScrollView onScrollChanged x : " + x + " oldx: " + oldx);
                }
            }
        });
        titleRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Leaves typeTouched unchanged, since the title row affects only horizontal
                    // syncing.
                    titleTouched = true;
                }
                return false;
            }
        });
        contentHScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Pressing the grid's scroll view hands horizontal leadership back to it.
                    titleTouched = false;
                }
                return false;
            }
        });
    }

}
