// Stand-in for TedPermission (its core artifact is not served here): check() reports granted at once
// when the application holds every permission asked for; otherwise it reports, on the main looper,
// the ones not held. It shows no dialogs. Like the library, create() takes no context: the running
// application is used.
package com.gun0912.tedpermission.normal;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class TedPermission {
    private TedPermission() {
    }

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private PermissionListener listener;
        private String[] permissions = new String[0];

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        // The dialog texts: the stand-in shows no dialogs, so they are not kept.
        public Builder setRationaleTitle(CharSequence rationaleTitle) {
            return this;
        }

        public Builder setRationaleMessage(CharSequence rationaleMessage) {
            return this;
        }

        public Builder setDeniedTitle(CharSequence deniedTitle) {
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            return this;
        }

        public Builder setGotoSettingButtonText(CharSequence gotoSettingButtonText) {
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void check() {
            Context context = ActivityThread.currentApplication();
            final List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            final PermissionListener target = listener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onPermissionDenied(denied);
                }
            });
        }
    }
}
