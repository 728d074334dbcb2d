/*
 * Builds the settings popup for the personal card and handles clicks on its items. Each createPop
 * call builds a new PopupMenu with a signature item and a recommend-car item, and adds two video
 * items between them when a config value equals "1". Clicks are dispatched by the item's label
 * text. The signature item opens an EditDialog whose save button sends the text through
 * PersionalInteractor. Record video and recommend car go to the listener from setClickListener,
 * and choose video starts ShortVideoChooseActivity.
 */
package com.mivanix.partner.common.tools.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.meldelix.engine.model.mine.interactor.PersionalInteractor;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseActivity;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.tools.utils.EventTracker;
import com.mivanix.partner.common.widget.adapter.PopupAdapter;
import com.mivanix.partner.tencentvideo.ui.ShortVideoChooseActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

/**
 *
 * 个人名片设置弹窗
 *
 */
public class PersonalCardSettingPop {

  protected String[] permissions = {
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE
  };

  private Activity activity;
  /**
   * The most recently built popup of this instance, and dismiss calls act on that one.
   */
  private PopupMenu pop;

  private OnSettingPopClickListener clickListener;
  protected RxPermissions rxPermissions;

  public PersonalCardSettingPop(Activity activity){
      this.activity = activity;
  }

  /**
   * Builds a new popup on every call and replaces this instance's previous one.
   */
  public PopupMenu createPop(){
      buildPop();
      return pop;
  }

  /**
   * 构建设置菜单弹窗
   */
  private void buildPop(){
      pop = new PopupMenu(activity, "120dp", PopupMenu.Placement.ShowOnRight,
              R.color.gray6,
              R.color.grayLight,
              102);

    pop.setContentPadding(0, 0, 20, 0);

      pop.setBackgroundDrawable(new BitmapDrawable());

      pop.setBackgroundResource(R.color.bgColor);


      // Items go in display order: signature, then the two video items only when the config value
      // is exactly "1", then recommend car, so the menu has either two or four items.
      ArrayList<PopupMenu.MenuItem> menuItemList = new ArrayList<>();
      PopupMenu.MenuItem menuItem1 = new PopupMenu.MenuItem();
      menuItem1.setContent("编辑签名");
      menuItem1.setIconRes( R.drawable.icon_edit_sign);
      menuItemList.add(menuItem1);
      // 开启短视频后，展示
      if("1".equals(ConfigManager.getInstance().getValue("IsOpenUpTencentCloudVideo"))){
        PopupMenu.MenuItem recordVideo = new PopupMenu.MenuItem();
        recordVideo.setContent("录制视频");
        recordVideo.setIconRes( R.drawable.icon_record_video);
        PopupMenu.MenuItem choseVideo = new PopupMenu.MenuItem();
        choseVideo.setContent("选择视频");
        choseVideo.setIconRes( R.drawable.icon_select_video);
        menuItemList.add(recordVideo);
        menuItemList.add(choseVideo);
      }
      PopupMenu.MenuItem menuItem2 = new PopupMenu.MenuItem();
      menuItem2.setContent("推荐车型");
      menuItem2.setIconRes( R.drawable.icon_recommend_card);
      menuItemList.add(menuItem2);

    pop.setMenuItems(menuItemList);

      pop.setOnItemClickListener(new PopupAdapter.OnItemClickListener() {
          @Override
          public void itemClick(View view, String item) {
            // The cases match the label strings set above, so changing one label without its case
            // makes that item do nothing. Only the choose-video and recommend-car cases dismiss
            // the popup here.
            switch (item) {
              case "编辑签名":
                EventTracker.onEvent(activity, "Personal-EditorSignature");
                showEditSignatureDialog();
                break;
              case "录制视频":
                EventTracker.trackEvent("MyCard_Click_VideoRecord");
                EventTracker.onEvent(activity, "MyCard_Click_VideoRecord");
                // The listener is optional; without one, record video and recommend car only log
                // their events.
                if(clickListener!=null){
                  clickListener.onRecordVideo();
                }
                break;
              case "选择视频":
                EventTracker.trackEvent("BigData-Personal-SelectVideo");
                EventTracker.onEvent(activity, "Personal-SelectVideo");
                ShortVideoChooseActivity.start(activity);
                pop.dismiss();
                break;
              case "推荐车型":
                EventTracker.onEvent(activity, "Personal-RecommendedModels");
                if(clickListener!=null){
                  clickListener.onRecommendCar();
                }
                pop.dismiss();
                break;
            }

          }
      });
  }

  private void showEditSignatureDialog(){
    EditDialog editDialog = new EditDialog(activity, "编辑签名");
    editDialog.setPositiveButton("保存",
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // The content is read when save is tapped, not when the dialog is built.
                String signature = editDialog.getContent();
                updateSignature(editDialog,signature);
              }
            });

    editDialog.setNegativeButton("取消",
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
              }
            });

    // The dialog is not shown once the activity is finishing, which avoids adding a window to an
    // activity that is going away.
    if (!activity.isFinishing()){
      editDialog.show();
    }
  }
    private void updateSignature(final Dialog dialog, String signature){
        // A null or empty signature shows a prompt and sends no request.
        if(TextUtils.isEmpty(signature)){
            CommonUtils.showToast("请填写签名");
            return;
        }
        PersionalInteractor interactor = new PersionalInteractor();
        interactor.updateSignature(signature, new PersionalInteractor.UpdateSignatureCallBack() {
            @Override
            public void onUpdateSignature(com.mivanix.partner.bean.BaseBean<String> tag) {
                // The dialog closes only on success. On error it stays open and shows the message.
                dialog.cancel();
                // The success toast shows the description text from the response.
                CommonUtils.showToast(tag.getDescription());
            }

            @Override
            public void onError(int status, String message) {
                CommonUtils.showToast(message);
                // BaseUIActivity is checked first, so an activity of both types uses hideLoading;
                // other activities get only the toast.
                if(activity instanceof BaseUIActivity){
                    ((BaseUIActivity)activity).hideLoading();
                }else if(activity instanceof BaseActivity){
                    ((BaseActivity)activity).showLoadingUI(false);
                }
            }
        });
    }

    public void setClickListener(OnSettingPopClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Implemented by the caller to handle the two items this class does not handle itself.
     */
    public interface OnSettingPopClickListener{
        public void onRecordVideo();

        public void onRecommendCar();
    }

}
