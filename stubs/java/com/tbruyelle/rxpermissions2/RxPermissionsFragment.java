// Stand-in for RxPermissions 2 (not served by Maven Central): a headless fragment that asks for permissions and hears the answer.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;

    private final PublishSubject<Boolean> results = PublishSubject.create();

    PublishSubject<Boolean> request(String[] permissions) {
        requestPermissions(permissions, REQUEST_CODE);
        return results;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        results.onNext(granted);
    }
}
