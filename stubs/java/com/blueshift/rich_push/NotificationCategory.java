// Stand-in for the Blueshift SDK's NotificationCategory (com.blueshift.rich_push).
package com.blueshift.rich_push;

public enum NotificationCategory {
    Promotion,
    Carousel,
    AnimatedCarousel
}
