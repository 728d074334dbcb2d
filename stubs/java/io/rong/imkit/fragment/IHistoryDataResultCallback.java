// Stand-in for the RongCloud IM kit's io.rong.imkit.fragment.IHistoryDataResultCallback: the result of a history query.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
