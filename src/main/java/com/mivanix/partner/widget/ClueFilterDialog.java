/*
 * Dialog that collects list filters: one FilterItemView row per FilterBean, a car series choice,
 * and a start and end date. Callers construct it, call createDialog to inflate and bind the views,
 * initFilterConditionSelect to restore an earlier selection, then showDialog, which subscribes to
 * car events on RxBus before showing. Tapping the car row opens a separate activity whose choice
 * returns through that subscription. Finish validates the dates, then hands the listener a
 * parameter map plus the updated FilterConditionSelect, which keeps the state for the next
 * restore; the subscription is dropped when the window detaches.
 */
package com.mivanix.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.bean.FilterBean;
import com.mivanix.partner.bean.FilterCarSelect;
import com.mivanix.partner.bean.FilterConditionSelect;
import com.mivanix.partner.bean.FilterKeyWord;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.RxBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ClueFilterDialog extends Dialog {

	private Context mContext;
	private ClueFilterDialog mDialog;
	private Window mWindow = null;
	/**
	 * Filter groups to show; each becomes one FilterItemView inside layout_filters.
	 */
	private List<FilterBean> mFilterList;
	private TextView tv_reset, tv_finish, tv_start_date, tv_end_date, tv_car_select;
	private LinearLayout layout_filters;
	private View layout_car_select;
	private FilterSelectListener mFilterSelectListener;
	/**
	 * Selection state shared with the caller: read in initFilterConditionSelect and written back
	 * in getSelectFilters, and the same object is passed to the listener.
	 */
	private FilterConditionSelect mConditionSelect;

	/**
	 * Format for showing and parsing both date fields, with dots between year, month and day;
	 * saved dates must parse with it to be restored.
	 */
	public SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
	private int mScreenWidth;
	/**
	 * Back the date picker and checkDate; set to now on restore, then replaced by saved or picked
	 * dates.
	 */
	private Calendar mBeginCalendar, mEndCalendar;

	/**
	 * Latest car choice, from the saved state or an RxBus event; cleared by reset.
	 */
	private FilterCarSelect mCarSelect;
	private Observable<FilterCarSelect> mObservable;

	public ClueFilterDialog(Context context, int theme, List<FilterBean> list) {
		super(context, theme);
		this.mContext = context;
		mDialog = this;
		mWindow = mDialog.getWindow();
		this.mFilterList = list;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Screen width in pixels, used for the dialog width and for each filter row's width.
		mScreenWidth = dm.widthPixels;
	}

	/**
	 * 设置窗体位置与宽度
	 */
	public void windowDeploy(int x, int y) {

		/**
		 * 设置显示动画
		 */
		mWindow.setWindowAnimations(R.style.myDialogAnimation);
		// Only x and width change here, and gravity is centered. Width is 85% of the screen, e.g.
		// 1080 px gives 918 px, the same width given to each FilterItemView.
		WindowManager.LayoutParams wl = mWindow.getAttributes();
		wl.x = x;
		wl.width = (int) (mScreenWidth * 0.85);
		mWindow.setGravity(Gravity.CENTER);
		mWindow.setAttributes(wl);

	}

	/**
	 * 初始化layout事件
	 */
	public void createDialog() {
		// Must run before initFilterConditionSelect, clearFilters or getSelectFilters, which use
		// the views looked up here.
		mDialog.setContentView(R.layout.dialog_filter);

		tv_reset = (TextView) mWindow.findViewById(R.id.tv_reset);
		tv_finish = (TextView) mWindow.findViewById(R.id.tv_finish);
		tv_car_select = (TextView) mWindow.findViewById(R.id.tv_car_select);
		tv_start_date = (TextView) mWindow.findViewById(R.id.tv_start_date);
		tv_end_date = (TextView) mWindow.findViewById(R.id.tv_end_date);

		tv_reset.setOnClickListener(onClickListener);
		tv_finish.setOnClickListener(onClickListener);
		tv_start_date.setOnClickListener(onClickListener);
		tv_end_date.setOnClickListener(onClickListener);

		layout_car_select = mWindow.findViewById(R.id.layout_car_select);
		layout_car_select.setOnClickListener(onClickListener);
		layout_filters = (LinearLayout) mWindow.findViewById(R.id.layout_filters);

	}

	public void showDialog() {
		// Subscribes before showing, so a car picked in the launched activity reaches this
		// dialog's views.
		initObservable();
		windowDeploy(0, 0);
		this.show();
	}

	/**
	 * Rebuilds every row from mFilterList, preselecting in each the keywords saved under the
	 * FilterBean with the same value; with a null select or no saved list the rows start with
	 * nothing selected.
	 */
	public void initFilterConditionSelect(FilterConditionSelect select) {
		this.mConditionSelect = select;
		layout_filters.removeAllViews();

		if (!AppUtils.checkListIsNull(mFilterList)) {
			for (FilterBean bean : mFilterList) {
				List<FilterBean> selects_list = null;
				if (mConditionSelect != null) {
					selects_list = mConditionSelect.getCondictionStatus();
				}

				List<FilterKeyWord> selects_list_tmp = new ArrayList<>();
				// 初始化已选择的条件
				if (!AppUtils.checkListIsNull(selects_list)) {
					for (FilterBean selectBean : selects_list) {
						// Groups are matched by value, and only the first saved match is used.
						if (bean.getValue().equals(selectBean.getValue())) {
							selects_list_tmp.addAll(selectBean.getList());
							break;
						}
					}
				}
				FilterItemView itemView = new FilterItemView(mContext, bean, (int) (mScreenWidth * 0.85), selects_list_tmp);
				layout_filters.addView(itemView);
			}
		}

		// Both calendars reset to now; saved non-empty dates then replace them.
		mBeginCalendar = Calendar.getInstance();
		mEndCalendar = Calendar.getInstance();

		if (mConditionSelect != null) {
			if (mConditionSelect.getIntentionModels() != null) {
				mCarSelect = mConditionSelect.getIntentionModels();
				if (mCarSelect != null) {
					tv_car_select.setText(mCarSelect.SerialName + mCarSelect.CarName);
				}
			}
			// Both dates share one try, so a start date that fails to parse also leaves the end
			// date unrestored.
			try {
				if (!AppUtils.strIsNull(mConditionSelect.getStartDate())) {
					mBeginCalendar.setTime(sdf.parse(mConditionSelect.getStartDate()));
					tv_start_date.setText(mConditionSelect.getStartDate());
				}

				if (!AppUtils.strIsNull(mConditionSelect.getEndDate())) {
					mEndCalendar.setTime(sdf.parse(mConditionSelect.getEndDate()));
					tv_end_date.setText(mConditionSelect.getEndDate());
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	}

	private void initObservable() {
		// The key must match the one passed to unregister in onDetachedFromWindow.
		mObservable = RxBus.getInstance().register("event_clue_car_select", FilterCarSelect.class);
		mObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FilterCarSelect>() {

			@Override
			public void call(FilterCarSelect event) {
				// Events without fromFilter are ignored; this dialog starts the car activity with
				// from_filter set to true.
				if (event.fromFilter) {
					Logger.d("receive-------------:" + event.SerialName + event.CarName);
					mCarSelect = event;
					tv_car_select.setText(event.SerialName + event.CarName);
				}
			}
		});
	}

	@Override
	public void onDetachedFromWindow() {
		// Unregistering stops later car events from updating this dialog's views.
		RxBus.getInstance().unregister("event_clue_car_select", mObservable);
		super.onDetachedFromWindow();
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int view_id = v.getId();
			switch (view_id) {
			case R.id.tv_start_date:
				selectDate(true);
				break;
			case R.id.tv_end_date:
				selectDate(false);
				break;
			case R.id.layout_car_select:
				Intent intent = new Intent();
				intent.setClass(mContext, ClueCarSerialsActivity.class);
				intent.putExtra("from_filter", true);
				mContext.startActivity(intent);
				break;
			case R.id.tv_reset:
				clearFilters();
				break;
			case R.id.tv_finish:
				// When checkDate fails, this case falls through to default and the dialog stays
				// open with the toast shown.
				if (checkDate()) {
					if (mFilterSelectListener != null) {
						mFilterSelectListener.onSelect(getSelectFilters(), mConditionSelect);
					}
					mDialog.dismiss();
					break;
				}
			default:
				break;
			}
		}
	};

	/**
	 * Resets every row and the car and date fields on screen only; mConditionSelect is left
	 * unchanged until finish runs getSelectFilters, and the calendars keep their values.
	 */
	public void clearFilters() {
		int childCount = layout_filters.getChildCount();
		for (int i = 0; i < childCount; i++) {
			FilterItemView itemView = (FilterItemView) layout_filters.getChildAt(i);
			itemView.resetSelect();
		}
		tv_car_select.setText("");
		tv_start_date.setText("");
		tv_end_date.setText("");
		mCarSelect = null;
	}

	/**
	 * 搜索项构造参数
	 */
	private HashMap<String, Object> getSelectFilters() {
		if (mConditionSelect == null) {
			mConditionSelect = new FilterConditionSelect();
			mConditionSelect.setCondictionStatus(new ArrayList<FilterBean>());
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		int childCount = layout_filters.getChildCount();
		// 构造参数
		for (int i = 0; i < childCount; i++) {
			FilterItemView itemView = (FilterItemView) layout_filters.getChildAt(i);
			map.put(itemView.getTypeValue(), itemView.getSelectKeys());
			// 记录状态
			boolean isExitsItem = false;
			for (FilterBean bean : mConditionSelect.getCondictionStatus()) {
				if (bean.getValue().equals(itemView.getTypeValue())) {
					isExitsItem = true;
					bean.setList(itemView.getSelectKeys());
					break;
				}
			}
			if (!isExitsItem) {
				// A group not yet in the state is appended, so the state holds one entry per type
				// value.
				mConditionSelect.getCondictionStatus().add(new FilterBean("", itemView.getTypeValue(), itemView.getSelectKeys()));
			}
		}
		// car select
		if (AppUtils.strIsNull(tv_car_select.getText().toString())) {
			mConditionSelect.setIntentionModels(null);
		} else if (mCarSelect != null) {
			mConditionSelect.setIntentionModels(mCarSelect);
			map.put("IntentionModels", mCarSelect);
		}

		// Dates go into the map as the shown text, in the dialog's format, under StartDate and
		// EndDate.
		String startDateStr = tv_start_date.getText().toString();
		String endDateStr = tv_end_date.getText().toString();

		if (!AppUtils.strIsNull(startDateStr)) {
			map.put("StartDate", startDateStr);
			mConditionSelect.setStartDate(startDateStr);
		} else {
			mConditionSelect.setStartDate("");
		}

		if (!AppUtils.strIsNull(endDateStr)) {
			map.put("EndDate", endDateStr);
			mConditionSelect.setEndDate(endDateStr);
		} else {
			mConditionSelect.setEndDate("");
		}

		return map;
	}

	/**
	 * Shows a DatePicker in a DownAppearDialog. The picker starts from the matching calendar only
	 * when that field has text, otherwise it keeps its own default. Confirming writes year, month
	 * and day into the calendar, keeping its time of day, and shows the formatted result.
	 */
	private void selectDate(final boolean isSetStartDate) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_todo_select_date, null);
		final ImageButton imagebtn_close = (ImageButton) view.findViewById(R.id.imagebtn_close);
		final ImageButton imagebtn_sure = (ImageButton) view.findViewById(R.id.imagebtn_sure);
		final DatePicker date_picker = (DatePicker) view.findViewById(R.id.date_picker);
		if (isSetStartDate) {
			if (!AppUtils.strIsNull(tv_start_date.getText().toString())) {
				date_picker.updateDate(mBeginCalendar.get(Calendar.YEAR), mBeginCalendar.get(Calendar.MONTH), mBeginCalendar.get(Calendar.DAY_OF_MONTH));
			}
		} else {
			if (!AppUtils.strIsNull(tv_end_date.getText().toString())) {
				date_picker.updateDate(mEndCalendar.get(Calendar.YEAR), mEndCalendar.get(Calendar.MONTH), mEndCalendar.get(Calendar.DAY_OF_MONTH));
			}
		}
		final DownAppearDialog dialog = new DownAppearDialog(mContext, view);
		dialog.createDialog();
		imagebtn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		imagebtn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isSetStartDate) {
					// DatePicker months are zero-based like Calendar.MONTH, so they copy over
					// directly.
					mBeginCalendar.set(Calendar.YEAR, date_picker.getYear());
					mBeginCalendar.set(Calendar.MONTH, date_picker.getMonth());
					mBeginCalendar.set(Calendar.DAY_OF_MONTH, date_picker.getDayOfMonth());
					tv_start_date.setText(sdf.format(mBeginCalendar.getTime()));
				} else {
					mEndCalendar.set(Calendar.YEAR, date_picker.getYear());
					mEndCalendar.set(Calendar.MONTH, date_picker.getMonth());
					mEndCalendar.set(Calendar.DAY_OF_MONTH, date_picker.getDayOfMonth());
					tv_end_date.setText(sdf.format(mEndCalendar.getTime()));
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * 日期校验
	 */
	private boolean checkDate() {
		// Checks run in order, and the first failure shows its toast and returns false: both empty
		// passes; only one set fails; then, by AppUtils.compareDate, the start is tested against
		// one year back, against now and against the end, and the end against one year back and
		// now. With both dates wrong, only the start message shows.
		boolean canUpload = true;
		String startDateStr = tv_start_date.getText().toString();
		String endDateStr = tv_end_date.getText().toString();
		Calendar aYearBefore = Calendar.getInstance();
		// Limit one year back from the moment of the check, time of day included.
		aYearBefore.add(Calendar.YEAR, -1);
		if (AppUtils.strIsNull(startDateStr) && AppUtils.strIsNull(endDateStr)) {
			canUpload = true;
		} else if (AppUtils.strIsNull(startDateStr) && !AppUtils.strIsNull(endDateStr)) {
			AppUtils.showToast(mContext.getString(R.string.tip_filter_startdate_empty));
			canUpload = false;
		} else if (!AppUtils.strIsNull(startDateStr) && AppUtils.strIsNull(endDateStr)) {
			AppUtils.showToast(mContext.getString(R.string.tip_filter_enddate_empty));
			canUpload = false;
		} else if (AppUtils.compareDate(mBeginCalendar.getTime(), aYearBefore.getTime()) < 0) {
			AppUtils.showToast(mContext.getString(R.string.tip_filter_startdate_down_overflow));
			canUpload = false;
		} else if (AppUtils.compareDate(mBeginCalendar.getTime(), new Date()) > 0) {
			AppUtils.showToast(mContext.getString(R.string.tip_filter_startdate_up_overflow));
			canUpload = false;
		} else if (AppUtils.compareDate(mBeginCalendar.getTime(), mEndCalendar.getTime()) > 0) {
			AppUtils.showToast(mContext.getString(R.string.tip_filter_startdate_over_enddate));
			canUpload = false;
		} else if (AppUtils.compareDate(mEndCalendar.getTime(), aYearBefore.getTime()) < 0) {
			AppUtils.showToast(mContext.getString(R.string.tip_filter_enddate_down_overflow));
			canUpload = false;
		} else if (AppUtils.compareDate(mEndCalendar.getTime(), new Date()) > 0) {
			AppUtils.showToast(mContext.getString(R.string.tip_filter_enddate_up_overflow));
			canUpload = false;
		}

		return canUpload;
	}

	/**
	 * Receives the map from getSelectFilters and the state object to pass back into
	 * initFilterConditionSelect next time.
	 */
	public interface FilterSelectListener {
		void onSelect(HashMap<String, Object> filterSelect, FilterConditionSelect conditionSelect);

	}

	/**
	 * Optional; without a listener, finish still validates and dismisses.
	 */
	public void setFilterSelectListener(FilterSelectListener mFilterSelectListener) {
		this.mFilterSelectListener = mFilterSelectListener;
	}

}
