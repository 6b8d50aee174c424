// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): the push manager.
// onPushReceived is where a push arrives (as the SDK's push receiver hands it on): a push that
// brings a message puts it in the inbox, one with an in-app message hands it to the legacy in-app
// manager, and, while user notifications are enabled, the push provider's notification is shown;
// tapping it opens the message (action com.urbanairship.VIEW_RICH_PUSH_MESSAGE, data
// message:<id>) or else the app, with the push's key/values as the intent's extras.
package com.urbanairship.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.urbanairship.iam.LegacyInAppMessageManager;
import com.urbanairship.messagecenter.Inbox;
import com.urbanairship.push.notifications.NotificationActionButtonGroup;

import java.util.HashMap;
import java.util.Map;

public class PushManager {

    public static final String ACTION_VIEW_RICH_PUSH_MESSAGE = "com.urbanairship.VIEW_RICH_PUSH_MESSAGE";

    private final Context context;
    private final Inbox inbox;
    private final LegacyInAppMessageManager legacyInAppMessageManager;
    private final Map<String, NotificationActionButtonGroup> actionGroups = new HashMap<>();
    private volatile boolean userNotificationsEnabled;
    private volatile PushProvider pushProvider;
    private volatile ChannelRegistrar channelRegistrar;
    private volatile String channelId;

    public PushManager(Context context, Inbox inbox, LegacyInAppMessageManager legacyInAppMessageManager) {
        this.context = context;
        this.inbox = inbox;
        this.legacyInAppMessageManager = legacyInAppMessageManager;
    }

    public String getChannelId() {
        return channelId;
    }

    public PushProvider getPushProvider() {
        return pushProvider;
    }

    public void setPushProvider(PushProvider pushProvider) {
        this.pushProvider = pushProvider;
    }

    public ChannelRegistrar getChannelRegistrar() {
        return channelRegistrar;
    }

    /** Registers the channel through the registrar, which gives its id. */
    public void setChannelRegistrar(ChannelRegistrar channelRegistrar) {
        this.channelRegistrar = channelRegistrar;
        channelId = channelRegistrar != null ? channelRegistrar.registerChannel() : null;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public void addNotificationActionButtonGroup(String id, NotificationActionButtonGroup group) {
        synchronized (actionGroups) {
            actionGroups.put(id, group);
        }
    }

    public NotificationActionButtonGroup getNotificationActionGroup(String id) {
        synchronized (actionGroups) {
            return actionGroups.get(id);
        }
    }

    public void onPushReceived(PushMessage message) {
        String messageId = message.getRichPushMessageId();
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : message.getExtras().entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        if (messageId != null) {
            String alert = message.getAlert() != null ? message.getAlert() : "";
            String title = message.getTitle() != null ? message.getTitle() : alert;
            inbox.addMessage(messageId, title, System.currentTimeMillis(), extras, alert);
        }
        legacyInAppMessageManager.onPushReceived(message);

        PushProvider provider = pushProvider;
        if (!userNotificationsEnabled || message.getAlert() == null || provider == null) {
            return;
        }
        NotificationCompat.Builder builder = provider.createNotification(context, message);
        if (builder == null) {
            return;
        }
        Intent open = messageId != null
                ? new Intent(ACTION_VIEW_RICH_PUSH_MESSAGE, Uri.fromParts("message", messageId, null)).setPackage(context.getPackageName())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        int notificationId = (messageId != null ? messageId : message.getExtras().toString()).hashCode();
        if (open != null) {
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            open.putExtras(extras);
            builder.setContentIntent(PendingIntent.getActivity(context, notificationId, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        builder.setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(notificationId, builder.build());
    }
}
