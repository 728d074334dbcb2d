/*
 * Static helpers that decide, from the flags on a VDInsureInfoData, whether a quote or
 * quote-record action may go ahead, and then open the screen chosen by the jump flag. When the
 * action is blocked or needs confirmation, they show a CommonDialog instead. The three entry
 * methods check the company flag first, where 0 always blocks with a notice, and then a second
 * flag; they navigate through jumpToQuote or jumpToQuoteWithCompany only when both checks pass or
 * the user confirms. checkPriceRecord falls back to handleQuoteClick when there is no record, so
 * that path runs the company and price checks again. The remaining boolean helpers read display
 * and extra-account flags.
 */
package com.mivanix.partner.insurance.vehicleDetail.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.insurance.quote.ui.InsurancePlanActivity;
import com.mivanix.partner.insurance.quote.ui.InsuranceQuoteActivity;
import com.mivanix.partner.insurance.quote.ui.QuoteRecordListActivity;
import com.mivanix.partner.insurance.quote.ui.SelectQuoteCompanyActivity;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDInsureInfoData;

public class VehicleInsureHelper {
    /**
     * 报价
     * @param data 车险基础信息
     */
    public static void handleQuoteClick(final VDInsureInfoData data, final Activity activity) {
        // Null data returns quietly, with no dialog and no navigation; the activity is not
        // checked.
        if (data == null)
            return;
        // A company flag of 0 wins over every other flag: even with a price flag of 1, the user
        // only sees the notice and nothing navigates.
        if (0 == data.getHasCompanyFlag()) {
            //没有合作的保险公司
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.quote_no_bs), 16);
            // The negative button gets a null label; both buttons only dismiss, so this dialog is
            // purely informational.
            builder.setNegativeButton(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }else if (1 == data.getHasPriceFlag()) {
            //已有报价记录
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            // Shown only when the company check passed and the price flag is exactly 1, so the
            // user confirms before quoting again.
            builder.setMessage(activity.getString(R.string.quote_re_quote), 16);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("重新报价", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button proceeds; cancelling leaves the user on the current
                    // screen.
                    jumpToQuote(data, activity);
                }
            });
            builder.create().show();
        } else {
            // Any price flag other than 1 navigates at once, without a dialog.
            jumpToQuote(data, activity);
        }
    }

    /**
     * 报价和选择保险公司
     *
     * @param data     车险详情基础数据
     */
    public static void handleQuoteAndSelectCompany(final VDInsureInfoData data, final Activity activity) {
        // Same checks and dialogs as handleQuoteClick, but the final step is
        // jumpToQuoteWithCompany, which differs only when the jump flag is 3.
        if (data == null)
            return;
        if (0 == data.getHasCompanyFlag()) {
            //没有合作的保险公司
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.quote_no_bs), 16);
            builder.setNegativeButton(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }else if (1 == data.getHasPriceFlag()) {
            //已有报价记录
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.quote_re_quote), 16);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("重新报价", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    jumpToQuoteWithCompany(data, activity);
                }
            });
            builder.create().show();
        } else {
            jumpToQuoteWithCompany(data, activity);
        }
    }

    /**
     * 查看报价记录
     * @param data 车险详情基础数据
     */
    public static void checkPriceRecord(final VDInsureInfoData data, final Activity activity) {
        if (data == null)
            return;
        if (0 == data.getHasCompanyFlag()) {
            //没有合作的保险公司
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.quote_no_bs), 16);
            builder.setNegativeButton(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }else if (0 == data.getHasPriceRecord()) {
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.quote_no_record), 16);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("去报价", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // handleQuoteClick runs the company check again (already passed here) and the
                    // price check, so a price flag of 1 makes a second, re-quote dialog appear.
                    handleQuoteClick(data, activity);
                }
            });
            builder.create().show();
        } else {
            // The record list opens with an empty string as its second argument and the vehicle
            // id.
            QuoteRecordListActivity.openPageWithIds(activity, "", data.getVehicleId());
        }
    }

    /**
     * Expects non-null data; the public entry methods check for null first. Jump flag 1 opens the
     * quote screen, and 2 and 3 both open the plan screen with an empty third argument. Any other
     * value opens nothing, so the click has no visible effect.
     */
    public static void jumpToQuote(VDInsureInfoData data, Activity activity) {
        if (1 == data.getJumpFlag()) {
            InsuranceQuoteActivity.callActivity(activity, data.getVehicleId());
        } else if (2 == data.getJumpFlag()) {
            InsurancePlanActivity.start(activity, data.getVehicleId(), "");
        } else if (3 == data.getJumpFlag()) {
            InsurancePlanActivity.start(activity, data.getVehicleId(), "");
        }
    }

    /**
     * Example: with jump flag 3, handleQuoteClick ends on the plan screen while this method opens
     * company selection, passing 0 and the vehicle id.
     */
    public static void jumpToQuoteWithCompany(VDInsureInfoData data, Activity activity) {
        if (1 == data.getJumpFlag()) {
            InsuranceQuoteActivity.callActivity(activity, data.getVehicleId());
        } else if (2 == data.getJumpFlag()) {
            InsurancePlanActivity.start(activity, data.getVehicleId(), "");
        } else if (3 == data.getJumpFlag()) {
            SelectQuoteCompanyActivity.start(activity, 0, data.getVehicleId(), "");
        }
    }



    /**
     * True only for an insurance-full flag of exactly 1; data must be non-null here.
     */
    public static boolean isInsuranceFull(VDInsureInfoData data) {
        return 1 == data.getInsuranceFullFlag();
    }

    /**
     * Hidden only when the show flag is exactly 0; every other value counts as shown. Data must be
     * non-null.
     */
    public static boolean isHidden(VDInsureInfoData data) {
        return 0 == data.getShowFlag();
    }

    public static boolean hasExAccountItems(VDInsureInfoData data) {
        // Each null check comes before the dereference that follows it, so short-circuiting keeps
        // this free of null dereferences. The method is true only when the flag is 1 and the item
        // list is non-empty according to CommonUtils.isListEmpty.
        return data != null && data.getExAccountData() != null
                && data.getExAccountData().getExData() != null
                && 1 == data.getExAccountData().getFlag()
                && !CommonUtils.isListEmpty(data.getExAccountData().getExData().getItems());
    }

    public static boolean hasExAccountFlag(VDInsureInfoData data) {
        // Weaker than hasExAccountItems: a flag of 1 is enough even with null or empty items, so
        // this can be true while that one is false.
        return data != null && data.getExAccountData() != null
                && 1 == data.getExAccountData().getFlag();
    }

}
