// Stand-in for the Airship SDK's NotificationActionButtonInfo (com.urbanairship.push).
package com.urbanairship.push;

public class NotificationActionButtonInfo {
}
