// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): the buttons a
// notification (or an in-app message seeded from a push) shows together, in order.
package com.urbanairship.push.notifications

class NotificationActionButtonGroup(val notificationActionButtons: List<NotificationActionButton>)
