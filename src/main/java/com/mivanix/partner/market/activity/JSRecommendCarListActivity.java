/*
 * Turns the inherited recommended-car list into a picker. It rebinds the list view and adapter and
 * switches off pull-to-refresh. When a row is tapped, it returns that car's serial name to the
 * caller under the key ret_value with RESULT_OK, then closes.
 */
package com.mivanix.partner.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.market.adapter.RecommendCarListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

@Route(path = "/home/JSRecommendCarList")
public class JSRecommendCarListActivity extends RecommendCarListActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @Override
    protected void initView() {
        refresh_list = (PullToRefreshListView) findViewById(R.id.list);
        // With the mode DISABLED, neither pull gesture triggers a refresh, so the listener set
        // below is not reached by dragging.
        refresh_list.setMode(PullToRefreshBase.Mode.DISABLED);
        carAdapter = new RecommendCarListAdapter(this);
        refresh_list.setAdapter(carAdapter);
        refresh_list.setOnRefreshListener(this);

        refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecommendCar recommendCar = (RecommendCar) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.putExtra("ret_value", recommendCar.getSerialName());
                // The caller reads the name from this result Intent in its onActivityResult;
                // setResult must run before finish for the result to be delivered.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

}
