/*
 * Bottom-anchored, non-cancelable dialog where the user sets up a short video before recording: an
 * optional related car, a required category and an optional discount activity. Car and activity
 * are chosen in other activities started for a result, and onActivityResult stores the returned
 * object. The category comes from a list fetched over the network on first use and picked in a
 * VideoCategoryDialog. Each selection lives in a field and is shown through an update method,
 * which switches between the chosen name in a dark color and the placeholder in grey. Starting the
 * recording requires a category; the selections are then written as JSON under a
 * shared-preferences key, which is cleared when the dialog builds its views.
 */
package com.mivanix.partner.txcloud.record;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meldelix.engine.model.video.impl.VideoNewNetInteractorImpl;
import com.meldelix.engine.model.video.interactor.VideoInteractor;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.bean.eventCenter.PreRecordEvent;
import com.mivanix.partner.bean.imbean.ActivityDiscount;
import com.mivanix.partner.bean.video.VideoCategory;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.LoadingDialog2;
import com.mivanix.partner.cues_conversation.activity.ActivityDiscountListActivity;
import com.mivanix.partner.market.activity.RecommendCarListActivity;
import com.mivanix.partner.txcloud.widget.VideoCategoryDialog;

import java.util.List;

/**
 * Must be shown by a host that starts the activities; results arrive here because the requests are
 * made through the fragment's own startActivityForResult.
 */
public class PreRecordDialogFragment extends DialogFragment {
  /**
   * Request codes that onActivityResult uses to tell the car result from the activity result; they
   * must differ.
   */
  public static final int REQUEST_CODE_CAR = 1;
  public static final int REQUEST_CODE_ACTIVITY = 2;
  private TextView relatedCarText;
  private ImageView closeImage;
  /**
   * Created lazily on the first category load and reused for later loads.
   */
  private Dialog loadingDialog;
  private View relatedCarLayout;
  /**
   * Right-side icons for the car text: the arrow when nothing is chosen, the delete icon when a
   * car is set, signalling that a tap clears it.
   */
  private Drawable arrowDrawable;
  private Drawable deleteDrawable;
  private View relatedTypeLayout;
  private TextView relatedTypeText;
  private View relatedActivityLayout;
  private TextView relatedActivityText;
  private OnDialogCloseListener closeListener;
  /**
   * Selections shared by the click handler, the result handler and the update methods; null means
   * not chosen.
   */
  private RecommendCar selectedCar;
  private ActivityDiscount selectedActivity;

  private VideoCategory selectedCategory;
  /**
   * Cached after the first successful fetch; while it is null or empty, tapping the category row
   * fetches again.
   */
  private List<VideoCategory> videoCategories;
  private TextView beginRecordText;
  private TextView activityDeadlineText;
  private ImageView activityRightImage;
  private ImageView topImage;

  public void setOnDialogCloseListener(OnDialogCloseListener closeListener) {
    this.closeListener = closeListener;
  }

  /**
   * Notified when the user dismisses the dialog through the close icon or the back key; not
   * notified when recording is started.
   */
  public interface OnDialogCloseListener {
    void onDialogClose();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.VideoCategoryDialogStyle);
    dialog.setContentView(R.layout.view_pre_record_dialog);
    // Not cancelable, so back and outside taps do not dismiss it on their own; the key listener
    // below handles back instead.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (closeListener != null) {
          if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
              closeListener.onDialogClose();
              return true;
            }
          }
        }
        return false;
      }
    });
    // Must run after setContentView so the window exists with the dialog's layout. initViews then
    // finds the views in that content.
    adjustWindow(dialog);
    initViews(dialog);
    return dialog;
  }

  private void adjustWindow(Dialog dialog) {
    Window dialogWindow = dialog.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.gravity = Gravity.BOTTOM; // 底部显示
    // Full width, pinned to the bottom edge of the screen.
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    dialogWindow.setAttributes(lp);
  }

  private void initViews(Dialog dialog) {
    // Clears any selection stored by an earlier session, so the key only holds JSON after
    // begin-record is tapped in this dialog.
    SpHelper.getInstance().putString("sp_short_video_prerecord_select_info", "");
    topImage = (ImageView) dialog.findViewById(R.id.image_top);
    //发布短视频图片固定尺寸335*96
    int w = getResources().getDisplayMetrics().widthPixels - CommonUtils.dip2px(40.0F);
    // The image keeps the 335:96 ratio at the available width. For example, if w is 960 px, h =
    // 960*96/335 = 92160/335 = 275 after integer division.
    int h = w * 96 / 335;
    ViewGroup.LayoutParams layoutParams = topImage.getLayoutParams();
    layoutParams.width = w;
    layoutParams.height = h;
    topImage.setLayoutParams(layoutParams);
    // The banner URL comes from the config map; the placeholder drawable is shown while it loads.
    String imgUrl = ConfigManager.getInstance().loadConfigMap().get("YiCheMyDynamicSettingPageImageUrl");
    ImageLoader.loadWithPlaceholder(getActivity(), imgUrl, R.drawable.bg_default_banner, topImage);
    closeImage = (ImageView) dialog.findViewById(R.id.image_close);
    relatedCarLayout = dialog.findViewById(R.id.layout_ralated_car);
    relatedCarText = (TextView) dialog.findViewById(R.id.tv_ralated_car);
    relatedTypeLayout = dialog.findViewById(R.id.layout_related_type);
    relatedTypeText = (TextView) dialog.findViewById(R.id.tv_ralated_type);
    relatedActivityLayout = dialog.findViewById(R.id.layout_ralated_activity);
    relatedActivityText = (TextView) dialog.findViewById(R.id.tv_ralated_activity);
    activityDeadlineText = (TextView) dialog.findViewById(R.id.tv_activity_deadline);
    activityRightImage = (ImageView) dialog.findViewById(R.id.image_activity_right);
    beginRecordText = (TextView) dialog.findViewById(R.id.tv_begin_record);
    // All clickable views share one listener, which branches on view id.
    closeImage.setOnClickListener(onClickListener);
    relatedCarLayout.setOnClickListener(onClickListener);
    relatedCarText.setOnClickListener(onClickListener);
    relatedTypeLayout.setOnClickListener(onClickListener);
    relatedActivityLayout.setOnClickListener(onClickListener);
    relatedActivityText.setOnClickListener(onClickListener);
    activityRightImage.setOnClickListener(onClickListener);
    beginRecordText.setOnClickListener(onClickListener);
    arrowDrawable = CommonUtils.getDrawable(getActivity(), R.mipmap.icon_video_publish_arrow);
    deleteDrawable = CommonUtils.getDrawable(getActivity(), R.mipmap.icon_video_publish_delete);
  }

  /**
   * 更新关联车款文本
   */
  private void updateCarText() {
    // A chosen car shows its serial name with the delete icon; otherwise the placeholder and arrow
    // are shown.
    if (selectedCar != null) {
      relatedCarText.setText(selectedCar.getSerialName());
      relatedCarText.setTextColor(getResources().getColor(R.color.c232324));
      CommonUtils.setRightDrawable(relatedCarText, deleteDrawable);
    } else {
      relatedCarText.setText("添加");
      relatedCarText.setTextColor(getResources().getColor(R.color.cA5A7AC));
      CommonUtils.setRightDrawable(relatedCarText, arrowDrawable);
    }
  }


  /**
   * 更新分类文本
   */
  private void updateCategoryText() {
    // Also refreshes the begin button, because its enabled look depends only on whether a category
    // is set.
    if (selectedCategory != null) {
      relatedTypeText.setText(selectedCategory.getCategoryName());
      relatedTypeText.setTextColor(getResources().getColor(R.color.c232324));
    } else {
      relatedTypeText.setText("添加");
      relatedTypeText.setTextColor(getResources().getColor(R.color.cA5A7AC));
    }
    updateBeginButton();
  }

  /**
   * 更新优惠活动文本
   */
  private void updateActivityText() {
    // A chosen activity shows its title and the delete icon. The deadline line is shown only when
    // the activity has an end time.
    if (selectedActivity != null) {
      relatedActivityText.setText(selectedActivity.getActivityTitle());
      relatedActivityText.setTextColor(getResources().getColor(R.color.c232324));
      //设置右侧背景图
      activityRightImage.setBackgroundResource(R.mipmap.icon_video_publish_delete);
      if (!CommonUtils.isEmpty(selectedActivity.getEndTime())) {
        // Reformats the end time from the "yyyy-MM-dd HH:mm:ss" pattern to "yyyy.MM.dd" before
        // building the deadline message.
        String endTime = CommonUtils.convertDateFormat(selectedActivity.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
        activityDeadlineText.setText(endTime + "到期后活动自动下架");
        activityDeadlineText.setVisibility(View.VISIBLE);
      } else {
        activityDeadlineText.setVisibility(View.GONE);
      }
    } else {
      relatedActivityText.setText("添加");
      relatedActivityText.setTextColor(getResources().getColor(R.color.cA5A7AC));
      activityRightImage.setBackgroundResource(R.mipmap.icon_video_publish_arrow);
      activityDeadlineText.setVisibility(View.GONE);
    }
  }

  /**
   * 更新开始录制按钮
   */
  private void updateBeginButton() {
    // Only the look changes. Taps still reach the click handler, which checks for a category
    // itself.
    if (selectedCategory != null) {
      beginRecordText.setTextColor(getResources().getColor(R.color.white));
      beginRecordText.setBackgroundResource(R.drawable.bg_publish_video_button_solid_4);
    } else {
      beginRecordText.setTextColor(getResources().getColor(R.color.cA5A7AC));
      beginRecordText.setBackgroundResource(R.drawable.bg_publish_video_button_disable);
    }
  }

  View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      Intent intent;
      switch (v.getId()) {
        // Notifies the listener first, then dismisses the fragment.
        case R.id.image_close:
          if (closeListener != null) {
            closeListener.onDialogClose();
          }
          dismiss();
          break;
        case R.id.layout_ralated_car:
          //友盟事件统计
          UmengEventUtils.logUmengEvent(getActivity(), "YiCheShortVideo_ShotSettingRelatedModels");
          // The row only opens the car list. Clearing a chosen car happens through the car text,
          // which carries the delete icon.
          if (selectedCar == null) {
            intent = new Intent(getActivity(), RecommendCarListActivity.class);
            startActivityForResult(intent, REQUEST_CODE_CAR);
          }
          break;
        case R.id.tv_ralated_car:
          //友盟事件统计
          UmengEventUtils.logUmengEvent(getActivity(), "YiCheShortVideo_ShotSettingRelatedModels");
          if (selectedCar == null) {
            intent = new Intent(getActivity(), RecommendCarListActivity.class);
            startActivityForResult(intent, REQUEST_CODE_CAR);
          } else {
            selectedCar = null;
            updateCarText();
          }
          updateBeginButton();
          break;
        case R.id.layout_related_type:
          //友盟事件统计
          UmengEventUtils.logUmengEvent(getActivity(), "YiCheShortVideo_ShotSettingClassification");
          // Fetches categories only while none are cached; otherwise it reuses the cached list.
          if (CommonUtils.isListEmpty(videoCategories)) {
            loadCategoriesAndShow();
          } else {
            showCategoryDialog();
          }
          break;
        case R.id.layout_ralated_activity:
        case R.id.tv_ralated_activity:
        // The row, its text and its right icon act the same way. They open the activity list when
        // nothing is chosen and clear the choice when one is set.
        case R.id.image_activity_right:
          //友盟事件统计
          UmengEventUtils.logUmengEvent(getActivity(), "YiCheShortVideo_ShotSettingActivities");
          if (selectedActivity == null) {
            intent = new Intent(getActivity(), ActivityDiscountListActivity.class);
            // Passes "from" = 2 to the activity list screen.
            intent.putExtra("from", 2);
            startActivityForResult(intent, REQUEST_CODE_ACTIVITY);
          } else {
            selectedActivity = null;
            updateActivityText();
          }
          break;
        case R.id.tv_begin_record:
          //友盟事件统计
          UmengEventUtils.logEvent(getActivity(), "YiCheShortVideo_ShotSettingStartWriting");
          // A category is required; car and activity are optional and are left unset in the event
          // when null.
          if (selectedCategory == null) {
            CommonUtils.showToast("请选择关联分类");
          } else {
            PreRecordEvent event = new PreRecordEvent();
            if (selectedCar != null) {
              event.setSelectCar(selectedCar);
            }
            if (selectedCategory != null) {
              event.setSelectCategory(selectedCategory);
            }
            if (selectedActivity != null) {
              event.setSelectActivity(selectedActivity);
            }
            // Stores the selections as JSON under the same key cleared in initViews, then
            // dismisses without notifying the close listener.
            SpHelper.getInstance().putString("sp_short_video_prerecord_select_info", JSON.toJSONString(event));
            dismiss();
          }
          break;
      }
    }
  };

  /**
   * 加载视频分类
   */
  private void loadCategoriesAndShow() {
    // Skips the load when the fragment is detached or its activity is finishing, since the loading
    // dialog needs a live activity.
    if (isCurrentpageFinish()) {
      return;
    }
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog2(getActivity());
    }
    loadingDialog.show();
    new VideoNewNetInteractorImpl().getVideoCategories(new VideoInteractor.GetVideoCategoriesCallBack() {
      @Override
      public void getVideoCategoriesSuccess(List<VideoCategory> categoryList) {
        // Both callbacks hide the loading dialog only if it is still showing.
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
          loadingDialog.dismiss();
        }
        // The list is cached before showing the dialog. If it is empty, showCategoryDialog shows
        // nothing and the next tap fetches again.
        videoCategories = categoryList;
        showCategoryDialog();
      }

      @Override
      public void onError(int status, String msg) {
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
          loadingDialog.dismiss();
        }
        // On failure the cache stays empty, so the next tap on the category row retries the fetch.
        CommonUtils.showToast(msg);
      }
    });
  }

  /**
   * 显示视频分类弹窗
   */
  private void showCategoryDialog() {
    // Nothing is shown for an empty or missing list.
    if (CommonUtils.isListEmpty(videoCategories)) {
      return;
    }
    // A new picker is built on every call from the cached list.
    VideoCategoryDialog dialog = new VideoCategoryDialog(getActivity(), videoCategories);
    dialog.setCategorySelectListener(new VideoCategoryDialog.CategorySelectListener() {
      @Override
      public void onSelect(VideoCategory category) {
        // Replaces any earlier category. updateCategoryText then refreshes both the row and the
        // begin button.
        selectedCategory = category;
        updateCategoryText();
      }
    });
    dialog.show();
  }

  /**
   * 页面是否已结束
   */
  public boolean isCurrentpageFinish() {
    // True when the fragment has no activity or that activity is finishing.
    return getActivity() == null || getActivity().isFinishing();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results and results without data leave the current selection unchanged.
    if ((resultCode != Activity.RESULT_OK) || (data == null)) {
      return;
    }
    switch (requestCode) {
      case REQUEST_CODE_CAR:
        // The car list returns its pick as a Parcelable under "ret_value". If that extra is
        // missing, the selection becomes null and the row reverts to the placeholder.
        selectedCar = data.getParcelableExtra("ret_value");
        updateCarText();
        break;
      case REQUEST_CODE_ACTIVITY:
        // The activity list returns its pick as a Serializable under "selectActivity". The cast
        // fails if a different type is stored under that key.
        selectedActivity = (ActivityDiscount) data.getSerializableExtra("selectActivity");
        updateActivityText();
        break;
    }
  }
}
