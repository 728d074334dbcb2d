/*
 * Shows one of the user's own published issues, passed in as a parcelable, and lets the user view
 * its images and delete it. onCreate reads the issue and fills the views. A confirmed delete goes
 * through IssuePresenter. When the presenter calls back finishActivity, the screen sets RESULT_OK
 * before closing, so the list screen that opened it can drop the row. The feed id copied from the
 * issue is shared between binding and the delete dialog.
 */
package com.mivanix.partner.market.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldelix.engine.db.DBModel.IssueBean;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.tools.widget.CompoundImagesView;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.view.activity.ImagesEnlargeScanActivity;
import com.mivanix.partner.market.presenter.IssuePresenter;

import java.util.ArrayList;
import java.util.List;

public class MineIssueDetailActivity extends BaseUIActivity implements IssuePresenter.View {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.civ)
    CompoundImagesView civ;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    private IssueBean issue;
    /**
     * Created at field initialisation with this activity as its view; initEvents also hands it to
     * the base class through its presenter field.
     */
    private IssuePresenter presenter = new IssuePresenter(this);

    /**
     * Stays -1 until bindIssue copies a real feed id, so a missing or null issue blocks deletion
     * in the dialog.
     */
    private long feedId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("详情");
        // The "issueInfo" key must match the extra MineIssuesActivity puts when it opens this
        // screen.
        issue = getIntent().getParcelableExtra("issueInfo");
        bindIssue(issue);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvents() {
        super.presenter = presenter;
    }

    /**
     * A null issue leaves every view unfilled and feedId at -1. Author name and avatar always come
     * from the logged-in user, not from the issue.
     */
    private void bindIssue(IssueBean i) {
        if (i == null) {
            return;
        }
        feedId = i.getFeedId();
        String headUrl = UserManager.getHeadimgsrc();
        // The avatar is loaded only for a non-empty URL; otherwise the image view keeps whatever
        // the layout gives it.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.loadCenterCropWithPlaceholder(this, UserManager.getHeadimgsrc(),
                    R.drawable.customer_default_img, ivHeader);
        }
        tvName.setText(UserManager.getDisplayusername());
        // The thumbnail strip is shown only when there is at least one thumbnail; a null or empty
        // list hides it.
        if (i.getImageThumbs() != null && !i.getImageThumbs().isEmpty()) {
            civ.setVisibility(View.VISIBLE);
            civ.setImagesUrl(i.getImageThumbs());
        } else {
            civ.setVisibility(View.GONE);
        }
        tvContent.setText(i.getTextContent());

        // Lets long content scroll inside the TextView itself.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Converts the publish time from the "yyyy-MM-dd HH:mm:ss" pattern to the shorter
        // "yyyy.MM.dd HH:mm" display pattern.
        tvTime.setText(CommonUtils.convertDateFormat(i.getPublishTime(), "yyyy-MM-dd HH:mm:ss",
                "yyyy.MM.dd HH:mm"));

    }

    @OnClick(R.id.civ)
    public void clickIssues() {
        // Opens the large-image viewer on the full-size list (getImageCps), not the thumbnails,
        // starting at the first image; the cast needs that list to be an ArrayList at runtime.
        if (issue != null) {
            ImagesEnlargeScanActivity.startAtWithDownload(this, (ArrayList<String>) issue
                    .getImageCps(), 0, true);
        }
    }

    @OnClick(R.id.tv_delete)
    public void clickDelete() {
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("是否删除？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Guards against deleting when no issue was bound: the user gets a message
                        // and no request is sent.
                        if (feedId == -1) {
                            showMessage(1, "数据错误");
                            return;
                        }
                        presenter.deleteIssue(feedId);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = dialog.create();
        alert.show();
    }

    @Override
    public void onGetIssueList(List<IssueBean> articles) {

    }

    @Override
    public void finishActivity() {
        // RESULT_OK must be set before finishing so MineIssuesActivity's REQUEST_CODE_DETAIL
        // branch removes the deleted row.
        setResult(Activity.RESULT_OK);
        super.finishActivity();
    }
}
