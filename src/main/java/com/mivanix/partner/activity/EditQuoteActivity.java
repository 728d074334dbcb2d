/*
 * Lets the user pick a car model and type a price, then sends them as a quote message in a private
 * chat with the user passed in as "target_id". Tapping the series row opens
 * DealerBrandListActivity for a result, and onActivityResult stores the returned series and model
 * and shows their guide and store prices. The price field's watcher enables the confirm button
 * only when a model is chosen and text is present, and it trims digits beyond two decimals.
 * Clicking the button runs sentMsg, which uses the sending flag to block double sends and closes
 * the screen once the send succeeds.
 */
package com.mivanix.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.DealerCar;
import com.mivanix.partner.bean.DealerCarSerial;
import com.mivanix.partner.rongcould.message.QuoteMessage;
import com.mivanix.partner.common.utils.Logger;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.text.DecimalFormat;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

/**
 * 编辑报价
 */
public class EditQuoteActivity extends BaseNetActivity {

    private TextView tvSeries;
    private LinearLayout llPrices;
    private TextView tvDealerPrice;
    private TextView tvStorePrice;
    private EditText etPrice;
    private Button btnSure;

    /**
     * Set once a model comes back from the picker and never cleared, so later price edits only
     * need non-empty text to enable the button.
     */
    private boolean selectSeries = false;
    private String targetId;
    private DealerCarSerial dealerCarSerial = null;
    private DealerCar dealerCar = null;
    /**
     * True while a send is in flight; both send callbacks reset it, so taps between the send and
     * its reply are ignored.
     */
    private boolean sending = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("报价");
        addContentView(R.layout.activity_edit_quote);
        // initData runs first so that targetId is set before any listener can use it.
        initData();
        initView();
    }

    @Override
    protected void initData() {
        targetId = getIntent().getStringExtra("target_id");
    }

    @Override
    protected void initView() {
        RelativeLayout rlCarSeries = (RelativeLayout) findViewById(R.id.rl_car_series);
        tvSeries = (TextView) findViewById(R.id.tv_series);
        llPrices = (LinearLayout) findViewById(R.id.ll_quote_prices);
        tvDealerPrice = (TextView) findViewById(R.id.tv_price_dealer);
        tvStorePrice = (TextView) findViewById(R.id.tv_price_store);
        etPrice = (EditText) findViewById(R.id.et_price);
        btnSure = (Button) findViewById(R.id.btn_sure);

        rlCarSeries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EditQuoteActivity.this, DealerBrandListActivity.class);
                i.putExtra("show_car_list", true);
                // Request code 0 is the one onActivityResult checks for the chosen series and
                // model.
                startActivityForResult(i, 0);
            }
        });

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnSureEnable(!TextUtils.isEmpty(s.toString()) && selectSeries);
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // With no dot, or a dot as the first character, the text is left as typed.
                if (posDot <= 0) {
                    return;
                }
                // Characters after the dot beyond two are trimmed. For "12.345", posDot is 2 and 6
                // - 2 - 1 = 3, so the character at index 5 goes, leaving "12.34". Deleting from
                // the Editable runs this watcher again, so a longer pasted tail is trimmed one
                // character per pass.
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

    }


    private void sentMsg() {
        if (sending) {
            return;
        }
        if (dealerCarSerial == null || dealerCar == null) {
            Logger.d("车型数据为空");
        } else {
            // The button is only enabled with non-empty text, but text such as "." still fails
            // to parse and is ignored. DecimalFormat pads to two decimals, so 12.5 is sent as "12.50万".
            double price;
            try {
                price = Double.parseDouble(etPrice.getText().toString());
            } catch (NumberFormatException e) {
                Logger.d("价格格式错误");
                return;
            }
            DecimalFormat df = new DecimalFormat("######0.00");

            QuoteMessage quoteMessage = QuoteMessage.obtain(dealerCarSerial.getCarSerialID(), dealerCarSerial.getCarSerialName(), dealerCar.getCarID(), dealerCar.getCarName(), df.format(price) + "万", dealerCar.getGuidePrice(), dealerCar.getStorePrice());
            if (quoteMessage != null) {
                sending = true;
                String pushData = "您收到一条报价消息";
                // The same text is passed as both push content and push data for a recipient who
                // is not in the app.
                RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, quoteMessage), pushData, pushData, new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onProgress(Message message, int i) {
                    }

                    @Override
                    public void onCanceled(Message message) {
                    }

                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Logger.d("onSuccess");
                        showToast(getString(R.string.im_send_msg_success));
                        // The screen closes only on success; on error it stays open with the
                        // entered data so the user can retry.
                        finish();
                        sending = false;
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        Logger.d("onError:" + errorCode.getValue() + "," + errorCode.getMessage());
                        showToast(getString(R.string.im_send_msg_failure));
                        sending = false;
                    }
                });
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // The picker returns the series under "carSerial" and the model under "ret_value";
            // sentMsg needs both to build a message.
            dealerCarSerial = data.getParcelableExtra("carSerial");
            dealerCar = data.getParcelableExtra("ret_value");
            selectSeries = true;
            setCarSeriesLable(dealerCar);
            // selectSeries is now true, so only the price text decides whether the button is
            // enabled.
            btnSureEnable(!TextUtils.isEmpty(etPrice.getText().toString()));
        }
    }

    /**
     * 设置车系车型信息
     */
    private void setCarSeriesLable(DealerCar dealerCar) {
        tvSeries.setText(dealerCar.getCarName());
        llPrices.setVisibility(View.VISIBLE);
        tvDealerPrice.setText(String.format("厂商指导价：%s", dealerCar.getGuidePrice()));
        tvStorePrice.setText(String.format("店内报价：%s", dealerCar.getStorePrice()));
    }


    /**
     * The listener is attached and removed together with the enabled state, so a disabled button
     * can never call sentMsg.
     */
    private void btnSureEnable(boolean enable) {
        if (enable) {
            btnSure.setEnabled(true);
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sentMsg();
                }
            });
        } else {
            btnSure.setEnabled(false);
            btnSure.setOnClickListener(null);
        }
    }

}
