/*
 * Holds an observable list of post items in a ViewModel, so the list outlives configuration
 * changes and observers receive updates.
 */
package com.mivanix.partner.community.mine.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.mivanix.partner.bean.community.PostItemBean;

import java.util.List;

public class CommunityCollectionViewModel extends ViewModel {

    public MutableLiveData<List<PostItemBean>> postList = new MutableLiveData<>();
}
