/*
 * Shows two grids of treasure-chest entries: the home-page group with grouping ID "1" and the
 * other group with ID "2". Both are loaded through HomePagePresenter and each is bound to its own
 * MarketTreasureChestMoreAdapter. Tapping Edit puts both grids into mark mode: the minus mark
 * moves an entry from the main grid to the end of the other grid, the plus mark does the reverse,
 * and main-grid entries can be reordered by drag. Cancel restores the copies kept in the backup
 * lists. Complete sends both lists to the presenter once the main grid holds exactly seven
 * entries, and a successful save leaves edit mode, posts an EventBus event and takes new backups.
 */
package com.mivanix.partner.market.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.bean.MarketTreasureChestGroup;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.homepage.homepage.presenter.HomePagePresenter;
import com.mivanix.partner.homepage.homepage.bean.homepage.HomePageData;
import com.mivanix.partner.homepage.homepage.contract.HomePageDataContract;
import com.mivanix.partner.market.adapter.MarketTreasureChestMoreAdapter;
import com.mivanix.partner.market.presenter.MarketCenterPresenter;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarketTreasureChestMoreActivity extends BaseUIActivity implements HomePageDataContract.View, MarketTreasureChestMoreAdapter.OnItemLongClickListener {


    /**
     * Assigned in initEvents and also stored as the base class presenter; every load and save
     * request goes through it.
     */
    private HomePagePresenter treasureChestPresenter;
    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;
    @BindView(R.id.tv_tip_main)
    TextView tvTipMain;
    @BindView(R.id.tv_title_other)
    TextView tvTitleOther;
    @BindView(R.id.tv_tip_other)
    TextView tvTipOther;
    @BindView(R.id.recycler_view_main)
    RecyclerView recyclerViewMain;
    @BindView(R.id.recycler_view_other)
    RecyclerView recyclerViewOther;
    @BindView(R.id.tv_edit)
    TextView btnEdit;
    @BindView(R.id.btn_cancel)
    ImageView btnCancel;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    /**
     * mainData and otherData are the same lists the adapters hold, so adapter removes, adds and
     * drag swaps change them in place. The backup lists are separate copies, replaced only in
     * bindGroups and after a successful save.
     */
    private List<MarketTreasureChest> mainData;
    private List<MarketTreasureChest> otherData;
    private List<MarketTreasureChest> backupMainData;
    private List<MarketTreasureChest> backupOtherData;
    private MarketTreasureChestMoreAdapter mainAdapter;
    private MarketTreasureChestMoreAdapter otherAdapter;
    /**
     * Created on the first switch into edit mode and reused after that; it is attached to the main
     * grid only.
     */
    private ItemTouchHelper dragItemTouchHelper;
    /**
     * One decoration instance is shared by both grids: it is added on entering edit mode and
     * removed on leaving it.
     */
    private RecyclerView.ItemDecoration gridSpacingDecoration;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadVisible(false);
        // treasureChestPresenter is assigned only in initEvents, so this request needs initEvents
        // to have run inside super.onCreate; the result arrives in
        // onGetHPTreasureChestListSuccess.
        treasureChestPresenter.getTreasureChestList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_treasure_chest_more;
    }

    @Override
    protected void initView() {
        // Both grids use four columns, the same count given to SpaceItemDecoration in setEditMode.
        recyclerViewMain.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewOther.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void initEvents() {
        treasureChestPresenter = new HomePagePresenter();
        presenter = treasureChestPresenter;
    }


    @Override
    public void getGetHomePageDataSuccess(HomePageData data) {

    }

    @Override
    public void onGetHPTreasureChestListSuccess(MarketTreasureChestAllData data) {
        // A null result binds nothing; the grids are filled only when data arrives.
        if (data != null) {
            bindGroups(data.getClassificationTreasureBox());
        }
    }

    @Override
    public void onSetTreasureChestListSuccess(String message) {
        // Leaving edit mode first detaches dragging and hides the marks. The backups taken
        // afterwards make the saved order the state that a later Cancel returns to.
        setEditMode(false);
        showMessage(Toast.LENGTH_SHORT, message);

        //通知宝箱编辑完成
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_MARKET_BOXEX_EDIT_COMPLETE"));

        //备份编辑后的数据
        backupMainData = new ArrayList<>(mainData);
        backupOtherData = new ArrayList<>(otherData);
    }

    private void bindGroups(List<MarketTreasureChestGroup> groups) {
        // Nothing is bound for a null or empty group list.
        if (CommonUtils.isListEmpty(groups)) {
            return;
        }

        //首页应用
        MarketTreasureChestGroup group = findGroup("1", groups);
        // The adapter gets the group's own list, so later edits change it, while the backup is a
        // copy taken before any edit. A missing group leaves its title, adapter and data unset.
        if (group != null) {
            mainData = group.getGroupingDetailed();
            backupMainData = new ArrayList<>(group.getGroupingDetailed());
            tvTitleMain.setText(group.getGroupingName());
            // The icon passed here is the mark shown in edit mode; only the main grid gets the
            // long-click listener that starts a drag.
            mainAdapter = new MarketTreasureChestMoreAdapter(R.mipmap.ic_market_box_delete, mainData);
            mainAdapter.setOnItemLongClickListener(this);
            mainAdapter.setOnItemClickListener(mainItemClickListener);
            recyclerViewMain.setAdapter(mainAdapter);
        }

        //其他应用
        MarketTreasureChestGroup group2 = findGroup("2", groups);
        // The other group gets the add icon and no long-click listener, so its entries move only
        // through their mark and are never dragged.
        if (group2 != null) {
            otherData = group2.getGroupingDetailed();
            backupOtherData = new ArrayList<>(group2.getGroupingDetailed());
            tvTitleOther.setText(group2.getGroupingName());
            otherAdapter = new MarketTreasureChestMoreAdapter(R.mipmap.ic_market_box_add, otherData);
            otherAdapter.setOnItemClickListener(otherItemClickListener);
            recyclerViewOther.setAdapter(otherAdapter);
        }
    }


    /**
     * Returns the first group whose grouping ID equals groupingId, or null when none matches;
     * calling equals on the argument keeps a null grouping ID from throwing.
     */
    private MarketTreasureChestGroup findGroup(String groupingId, List<MarketTreasureChestGroup> groups) {
        for (MarketTreasureChestGroup chestGroup : groups) {
            if (groupingId.equals(chestGroup.getGroupingID())) {
                return chestGroup;
            }
        }
        return null;
    }

    private void setEditMode(boolean open) {

        // Edit mode swaps the close icon for the Cancel and Complete texts; leaving it does the
        // reverse.
        btnCancel.setVisibility(open ? View.GONE : View.VISIBLE);
        tvCancel.setVisibility(open ? View.VISIBLE : View.GONE);
        tvComplete.setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) {
            // The drag helper is attached to the main grid only, so the other grid's entries
            // cannot be reordered by dragging.
            if (dragItemTouchHelper == null) {
                dragItemTouchHelper = createDragHelper();
            }
            dragItemTouchHelper.attachToRecyclerView(recyclerViewMain);
            if (gridSpacingDecoration == null) {
                gridSpacingDecoration = new SpaceItemDecoration(4, CommonUtils.dip2px(10.0F), false);
            }
            recyclerViewMain.addItemDecoration(gridSpacingDecoration);
            recyclerViewOther.addItemDecoration(gridSpacingDecoration);
        } else {
            // Passing null detaches the helper from the main grid so dragging stops; the null
            // checks cover a call made before edit mode was ever opened.
            if (dragItemTouchHelper != null) {
                dragItemTouchHelper.attachToRecyclerView(null);
            }
            if (gridSpacingDecoration != null) {
                recyclerViewMain.removeItemDecoration(gridSpacingDecoration);
                recyclerViewOther.removeItemDecoration(gridSpacingDecoration);
            }
        }

        tvTipMain.setVisibility(open ? View.VISIBLE : View.GONE);
        tvTipOther.setVisibility(open ? View.VISIBLE : View.GONE);
        btnEdit.setVisibility(open ? View.GONE : View.VISIBLE);
        // The adapters' mark mode shows the delete or add icon each was built with; both adapters
        // must already be bound when this runs.
        mainAdapter.setMarkMode(open);
        otherAdapter.setMarkMode(open);
    }

    @OnClick(R.id.tv_edit)
    public void onClickEdit() {
        UmengEventUtils.logEvent(mContext, "YiCheSetting_TreasureChestEdit");
        setEditMode(true);
    }

    @OnClick({R.id.btn_cancel})
    public void onClickLeft() {
        finish();
    }

    /* 取消编辑，恢复编辑前的数据 */
    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        UmengEventUtils.logEvent(mContext, "YiCheSetting_TreasureChestCancel");

        // Fresh copies are made so that edits after this cancel do not change the backups
        // themselves. A null backup means that group was never bound, and that grid is left as it
        // is.
        if (backupMainData != null) {
            mainData = new ArrayList<>(backupMainData);
            mainAdapter.setNewData(mainData);
        }
        if (backupOtherData != null) {
            otherData = new ArrayList<>(backupOtherData);
            otherAdapter.setNewData(otherData);
        }

        setEditMode(false);
    }

    /*完成，保存宝箱设置*/
    @OnClick({R.id.tv_complete})
    @Override
    public void onClickRight(View v) {
        UmengEventUtils.logEvent(mContext, "YiCheSetting_TreasureChestFinish");

        // Any count other than seven is rejected: with 6 or 8 entries the toast is shown and
        // nothing is sent.
        if (mainAdapter.getData().size() < 7 || mainAdapter.getData().size() > 7) {
            showMessage(Toast.LENGTH_SHORT, "首页应用请设置为7个哦");
            return;
        }

        // The current adapter contents, after any moves and drags, go through toTypeIds; success
        // comes back in onSetTreasureChestListSuccess.
        treasureChestPresenter.setTreasureChestList(
                treasureChestPresenter.toTypeIds(mainAdapter.getData()),
                treasureChestPresenter.toTypeIds(otherAdapter.getData()));
    }


    private MarketTreasureChestMoreAdapter.OnItemClickListener mainItemClickListener = new MarketTreasureChestMoreAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(int position, MarketTreasureChest data) {
            openChest(data);
        }

        @Override
        public void onItemMarkClick(int adapterPosition, MarketTreasureChest bean) {
            // Negative positions are ignored. Otherwise the entry leaves the main grid and is
            // appended to the end of the other grid; no count limit applies here, because the
            // count is checked only on Complete.
            if (adapterPosition < 0) {
                return;
            }

            UmengEventUtils.logUmengEvent(mContext, "YiCheSetting_TreasureChestMinusSign");
            mainAdapter.remove(adapterPosition);
            otherAdapter.addData(bean);
        }
    };


    private MarketTreasureChestMoreAdapter.OnItemClickListener otherItemClickListener = new MarketTreasureChestMoreAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, MarketTreasureChest data) {
            openChest(data);
        }

        @Override
        public void onItemMarkClick(int adapterPosition, MarketTreasureChest bean) {
            // Mirrors the main-grid handler: the entry is appended to the end of the main grid,
            // which may take it past seven entries until Complete is pressed.
            if (adapterPosition < 0) {
                return;
            }

            UmengEventUtils.logUmengEvent(mContext, "YiCheSetting_TreasureChestAdd");
            mainAdapter.addData(bean);
            otherAdapter.remove(adapterPosition);
        }
    };

    private ItemTouchHelper createDragHelper() {
        return new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Logger.e("========Tag-onSwiped- getMovementFlags");
                Logger.e("========Tag-onSwiped- Position" + viewHolder.getAdapterPosition());
                // Positions index mainAdapter's data directly, because the helper is only attached
                // to the main grid. Entries with an operation sort above zero get no movement
                // flags, so they can be neither dragged nor swiped. All other entries may move in
                // four directions, and swiping is never enabled.
                MarketTreasureChest bean = (MarketTreasureChest) mainAdapter.getData().get(viewHolder.getAdapterPosition());
                if (bean.getOperationSort() > 0) {
                    //不支持拖动
                    return makeMovementFlags(0, 0);
                }
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN |ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                                  RecyclerView.ViewHolder target) {
                int fromPosition = source.getAdapterPosition();
                Logger.e("========testonMove- fromPosition" + fromPosition);
                int toPosition = target.getAdapterPosition();
                Logger.e("========testonMove- toPosition" + toPosition);
                // A move onto an entry whose operation sort is above zero is refused, so such
                // entries keep their slot.
                MarketTreasureChest toBean = (MarketTreasureChest) mainAdapter.getData().get(toPosition);
                if (toBean.getOperationSort() > 0) {
                    //目标移动位置不允许移动
                    return false;
                }
                // Adjacent swaps shift the dragged entry one slot at a time. Moving from 2 to 5
                // swaps 2-3, 3-4 and 4-5, so the entry lands at 5 and the entries that were at 3,
                // 4 and 5 each move up one. The second loop does the same toward lower positions.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mainAdapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mainAdapter.getData(), i, i - 1);
                    }
                }
                // Only the move is announced, so the grid animates the drag instead of rebinding
                // every item.
                mainAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            // Swipe flags are always zero in getMovementFlags, so swiping never triggers this.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

        });
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder holder) {
        // Drags start only for entries that are not at layout position 0 or 1, so the first two
        // slots stay fixed. The helper must already exist, which setEditMode(true) ensures.
        if (holder.getLayoutPosition() != 0 && holder.getLayoutPosition() != 1) {
            dragItemTouchHelper.startDrag(holder);
        }

    }

    private void openChest(MarketTreasureChest bean) {

        // Both analytics events are keyed by the entry's type, and then the app jumps to the
        // entry's URL, or to an empty string when the bean is null.
        UmengEventUtils.logUmengEvent(mContext, MarketCenterPresenter.getMarketingTypeName(bean.getType()));
        UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(bean.getType()));

        String url = bean == null ? "" : bean.getUrl();
        JumpPageUtils.nativeJump(mContext, url);
    }
}
