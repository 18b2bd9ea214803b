package app.core2

/** The push handler's notification settings; the handler keeps a field of this type and calls nothing on it. */
interface NotificationSettings
