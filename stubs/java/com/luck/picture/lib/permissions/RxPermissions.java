// Stand-in for PictureSelector 2.x (com.luck.picture.lib): runtime permissions as an Observable.
package com.luck.picture.lib.permissions;

import android.app.Activity;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks for the permissions (through the Acp stand-in's request screen when any is missing) and
 * emits once: true when all are granted, else false.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                AcpOptions options = new AcpOptions.Builder().setPermissions(permissions).build();
                Acp.getInstance(activity).request(options, new AcpListener() {
                    @Override
                    public void onGranted() {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onDenied(List<String> permission) {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                });
            }
        });
    }
}
