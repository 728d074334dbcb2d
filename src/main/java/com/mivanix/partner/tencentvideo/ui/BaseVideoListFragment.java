/*
 * Base fragment for short-video lists with shared helpers. It provides an empty-state view whose
 * icon asks for camera, audio and storage permissions, and opens CreateShortVideoActivity once
 * they are granted. It builds a prompt dialog when permission is refused, and offers paging
 * helpers for the last video id and the item count. initView creates the RxPermissions instance
 * that the empty-view click path uses, so that click must come after initView. Subclasses call
 * showEmptyView and then fetch the result through getEmptyView.
 */
package com.mivanix.partner.tencentvideo.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.tencentvideo.ui.adapter.ShortVideoAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class BaseVideoListFragment extends BaseUIFragment {
    /**
     * Null until showEmptyView runs. Each call replaces it with a freshly inflated view.
     */
    private View emptyView;
    /**
     * 权限请求
     */
    protected RxPermissions rxPermissions;
    /**
     * All four permissions are requested together, both from the empty-view click and from the
     * dialog's re-request.
     */
    protected String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_video_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView(View view) {
        // Built here, so requestCreateVideoPermission depends on initView having run.
        rxPermissions = new RxPermissions(getActivity());
    }


    /**
     * 空状态显示
     *
     * @param title    主要文字
     * @param subTitle 次要文字
     */
    public void showEmptyView(String title, String subTitle) {
        // Every call inflates a new view with a null parent. The caller attaches it, via
        // getEmptyView.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_short_video_mine_empty, null);
        ImageView tvLeft = emptyView.findViewById(R.id.iv_recording);
        TextView etTitle = emptyView.findViewById(R.id.tv_title);
        TextView etSubTitle = emptyView.findViewById(R.id.tv_sub_title);
        etTitle.setText(title);
        etSubTitle.setText(subTitle);
        tvLeft.setOnClickListener(v -> onEmptyViewClick(v));
    }


    /**
     * 点击空状态图标，请求录制视频所需的权限
     */
    private void onEmptyViewClick(View v) {
        requestCreateVideoPermission();
    }

    /**
     * 权限的请求
     */
    private void requestCreateVideoPermission() {
        // RxPermissions.request emits one Boolean, which is true only when every listed permission
        // is granted.
        rxPermissions
                .request(permissions)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean isGranted) {
                        if (isGranted) {//允许
                            CreateShortVideoActivity.launch(getActivity());
                        } else {//拒绝
                            // Type 1 makes the dialog's positive button ask for the same
                            // permissions again.
                            showAlertDialog("需要开启读写权限", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 弹框权限提示
     * type：1 重新请求权限，2 打开应用设置
     */
    protected void showAlertDialog(String warnStr, final int type) {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setTitle(warnStr, 18);
        builder.setMessage(null, 0);
        builder.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Type 1 calls ActivityCompat.requestPermissions with request code 1, and
                        // the result goes to the host activity's permission callback. Type 2 opens
                        // the app settings. Any other type does nothing.
                        switch (type) {
                            case 1://去请求权限
                                ActivityCompat.requestPermissions(getActivity(), permissions, 1);
                                break;
                            case 2://去设置打开权限
                                CommonUtils.openAppSettings(getActivity());
                                break;
                        }

                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.create().show();
    }

    public View getEmptyView(){
        // Returns null until showEmptyView has been called.
        return emptyView;
    }

    /**
     * 获取列表中最后一条数据的id
     *
     * @param lists 视频集合
     * @return
     */
    public String getLastVideoId(List<MarkerVideoBean> lists) {
        // "-1" is returned as the sentinel when the list is null or empty. Otherwise the result is
        // the last element's id: ids [a, b, c] give c.
        String lastId = "-1";
        if (!CommonUtils.isListEmpty(lists)) {
            lastId = lists.get(lists.size() - 1).getVideoId();
        }
        return lastId;
    }

    /**
     * 获取列表数据数量
     * @param adapter 适配器
     * @return 数据数量
     */
    public int getItemCount(ShortVideoAdapter adapter) {
        // A null adapter or empty adapter data gives 0 instead of throwing.
        return adapter == null || CommonUtils.isListEmpty(adapter.getData()) ? 0 : adapter.getData().size();
    }
}
