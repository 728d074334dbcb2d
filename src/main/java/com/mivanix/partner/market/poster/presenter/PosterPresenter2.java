/*
 * Loads the poster home data. initialize fires the hot poster, category and search label requests
 * on one PosterImpl, and each success callback forwards its result to the view. The two list
 * requests each call onLoading, their success paths call hideLoading, and their Disposables go
 * into the inherited disposables. The two loadHotPosterListSUccess overloads are told apart by
 * their parameters: the one with headerPosterCount carries hot posters and the other carries
 * categories.
 */
package com.mivanix.partner.market.poster.presenter;

import com.meldelix.engine.model.market.impl.PosterImpl;
import com.mivanix.partner.bean.posterBean.PosterLabelBean;
import com.mivanix.partner.bean.posterBean.PosterSugarBean;
import com.mivanix.partner.bean.posterBean.PosterWrapBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.market.poster.contract.PosterContract;

import com.meldelix.engine.model.market.interactor.PosterInteractor_4_7;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class PosterPresenter2 extends BasePresenter2<PosterContract.View>
	implements PosterInteractor_4_7.GetHotPosterCallBack,
	PosterInteractor_4_7.GetPosterSugarCallBack,PosterContract.Presenter ,PosterInteractor_4_7.SearchLabelCallBack{

	private PosterImpl interactor;

	public PosterPresenter2() {
		super();
		interactor = new PosterImpl();
	}

	@Override
	public void initialize() {
		getHotPoster();
		getPosterSugar();
		searchLabel();
	}


	@Override
	public void getHotPoster() {
		view.onLoading();
		Disposable disposable = interactor.getHotPosterList(this, new HashMap<String, String>());
		disposables.add(disposable);
	}

	@Override
	public void getPosterSugar() {
		view.onLoading();
		Disposable disposable = interactor.getPosterSugarList(this, new HashMap<String, String>());
		disposables.add(disposable);
	}

	@Override
	public void loadHotPosterListSUccess(List<PosterWrapBean> posterWrapBeanList, int headerPosterCount) {
		view.hideLoading();
		view.loadHotPosterSuccess(posterWrapBeanList,headerPosterCount);

	}

	@Override
	public void loadHotPosterListSUccess(List<PosterSugarBean> posterSugarBeanList) {
		view.hideLoading();
		view.loadPosterSugarSuccess(posterSugarBeanList);

	}

	@Override
	public void searchLabel() {
		// Shows no loading state; the label result reaches the view through onSearchLabelSuccess.
		interactor.searchLabel(this);
	}

	@Override
	public void onSearchLabelSuccess(PosterLabelBean posterLabelBean) {
		view.onSearchLabelSuccess(posterLabelBean);
	}
}
