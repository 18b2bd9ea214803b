// Stand-in for the Blueshift SDK's rich-push Message (com.blueshift.rich_push): carried in a push bundle under
// "message".
package com.blueshift.rich_push;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;

public class Message implements Serializable {
    private NotificationCategory category;
    private CarouselElement[] carouselElements;
    private HashMap<String, Object> data;
    private String productId;

    @Nullable
    public static Message fromBundle(@Nullable Bundle bundle) {
        Object message = bundle == null ? null : bundle.getSerializable("message");
        return message instanceof Message ? (Message) message : null;
    }

    @Nullable
    public NotificationCategory getCategory() { return category; }

    @Nullable
    public CarouselElement[] getCarouselElements() { return carouselElements; }

    @Nullable
    public HashMap<String, Object> getData() { return data; }

    @Nullable
    public String getProductId() { return productId; }
}
