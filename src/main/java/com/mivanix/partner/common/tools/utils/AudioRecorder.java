/*
 * Records microphone audio into a single file per user under the record directory. startRecord
 * checks storage, creates the directories, deletes any earlier file for the same user, then
 * configures and starts a MediaRecorder and returns the file path; stopRecord stops and releases
 * that recorder. The recorder lives in one field, so the two calls are meant to be paired.
 */
package com.mivanix.partner.common.tools.utils;

import android.media.MediaRecorder;
import android.os.Environment;

import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AppConstants;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private static final String recordDir = AppConstants.ROOT_DIR + "record" + File.separator;
    private static final String audioFileSuffix = "_audio.aac";
    private File audioFile;
    private MediaRecorder mMediaRecorder;

    public String startRecord() throws Exception {
        // 开始录音
        String state = Environment.getExternalStorageState();
        // Fails before any recorder exists when external storage is not mounted.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            throw new Exception("没有SD卡，不能进行录音");
        }

        File file = new File(AppConstants.ROOT_DIR);
        // The results of directory creation are not checked; a missing directory shows up later as
        // an IOException from prepare.
        if (!file.exists()) {
            file.mkdir();
        }
        File file1 = new File(recordDir);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        // 1.准备好一个录音文件
        try {
            mMediaRecorder = new MediaRecorder();
            // 2.配置MediaRecorder
            // 从麦克风采集声音数据
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 保存文件为3GP格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            // 通用的AAC编码格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            try {
                // For a user id of 42 the path ends in 42_audio.aac, and deleting the old file
                // makes each new recording replace the previous one.
                String md = recordDir + UserManager.getUserid() + audioFileSuffix;
                audioFile = new File(md);
                if (audioFile.exists()) {
                    audioFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
            // 设置录音保存的文件
            mMediaRecorder.setOutputFile(audioFile.getAbsolutePath());

            // MediaRecorder accepts only this order: source, format, encoder, output file,
            // prepare, start. A different order throws IllegalStateException.
            mMediaRecorder.prepare();
            mMediaRecorder.start();// 开始录音
            return audioFile.getAbsolutePath();
        } catch (IOException e) {
            // Only an IOException from prepare lands here; the recorder is released and cleared,
            // so a later stopRecord does nothing.
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        throw new Exception("录音失败，请重新录制");
    }

    public void stopRecord() throws Exception {
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setOnInfoListener(null);
                mMediaRecorder.setPreviewDisplay(null);
                // stop() throws if nothing valid was recorded; the recorder is released either
                // way.
                try {
                    mMediaRecorder.stop();
                } finally {
                    mMediaRecorder.release();
                    mMediaRecorder = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one from stop, reaches the caller only as this generic
            // message; the cause is just printed.
            throw new Exception("停止录音失败");
        }
    }
}
