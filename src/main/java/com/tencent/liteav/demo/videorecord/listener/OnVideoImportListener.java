/*
 * Callback fired when the import button on the recording screen is tapped.
 */
package com.tencent.liteav.demo.videorecord.listener;

/**
 * 录制全屏界面点击导入时回调
 */
public interface OnVideoImportListener {
  void onVideoImport();
}
