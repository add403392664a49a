// Stand-in for the Facebook SDK 3 (not served on Maven Central): share dialogs open the Facebook
// app for a result, and can be presented only when that app is installed.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.List;

public class FacebookDialog {
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final String ACTION_SHARE = "com.facebook.platform.PLATFORM_ACTIVITY";
    public static final int REQUEST_CODE = 64207;

    public enum ShareDialogFeature {
        SHARE_DIALOG, PHOTOS
    }

    public interface Callback {
        void onComplete(PendingCall pendingCall, Bundle data);

        void onError(PendingCall pendingCall, Exception error, Bundle data);
    }

    public static class PendingCall {
        private final int requestCode;

        PendingCall(int requestCode) {
            this.requestCode = requestCode;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    private final Activity activity;
    private final Bundle params;

    private FacebookDialog(Activity activity, Bundle params) {
        this.activity = activity;
        this.params = params;
    }

    /**
     * Checks only that the Facebook app is installed and ignores features; the real method also
     * checks that the installed app supports them.
     */
    public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
        try {
            context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public PendingCall present() {
        activity.startActivityForResult(new Intent(ACTION_SHARE).setPackage(FACEBOOK_PACKAGE).putExtras(params),
                REQUEST_CODE);
        return new PendingCall(REQUEST_CODE);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {
        protected final Activity activity;
        protected final Bundle params = new Bundle();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public B setName(String name) {
            params.putString("name", name);
            return (B) this;
        }

        public B setDescription(String description) {
            params.putString("description", description);
            return (B) this;
        }

        public B setLink(String link) {
            params.putString("link", link);
            return (B) this;
        }

        /**
         * No checks are made here; the real build throws when the Facebook app cannot present the
         * dialog.
         */
        public FacebookDialog build() {
            return new FacebookDialog(activity, params);
        }
    }

    public static class ShareDialogBuilder extends Builder<ShareDialogBuilder> {
        public ShareDialogBuilder(Activity activity) {
            super(activity);
        }

        public ShareDialogBuilder setPicture(String picture) {
            params.putString("picture", picture);
            return this;
        }
    }

    public static class MessageDialogBuilder extends Builder<MessageDialogBuilder> {
        public MessageDialogBuilder(Activity activity) {
            super(activity);
        }

        public MessageDialogBuilder setCaption(String caption) {
            params.putString("caption", caption);
            return this;
        }
    }

    public static class PhotoShareDialogBuilder extends Builder<PhotoShareDialogBuilder> {
        public PhotoShareDialogBuilder(Activity activity) {
            super(activity);
        }

        public PhotoShareDialogBuilder setApplicationName(String applicationName) {
            params.putString("applicationName", applicationName);
            return this;
        }

        public PhotoShareDialogBuilder setPlace(String place) {
            params.putString("place", place);
            return this;
        }

        public PhotoShareDialogBuilder setFriends(List<String> friends) {
            params.putStringArrayList("friends", new java.util.ArrayList<String>(friends));
            return this;
        }

        /**
         * Only the number of photos is stored; the real builder attaches the bitmaps themselves to
         * the share.
         */
        public PhotoShareDialogBuilder addPhotos(List<Bitmap> photos) {
            params.putInt("photos", photos.size());
            return this;
        }
    }
}
