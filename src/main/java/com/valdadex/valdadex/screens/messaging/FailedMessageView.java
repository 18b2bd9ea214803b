package com.valdadex.valdadex.screens.messaging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.databinding.FailedMessageViewBinding;
import com.valdadex.valdadex.models.messaging.ChatMessage;

/**
 * Shown under a chat message that could not be sent: why it failed and a button that sends it again.
 */
public class FailedMessageView extends FrameLayout {
    /** Told when the user asks to send the failed message again. */
    public interface Callback {
        void onResendChatMessage(@NonNull ChatMessage message);
    }

    private final FailedMessageViewBinding binding;
    @Nullable private Callback callback;
    @Nullable private ChatMessage message;

    public FailedMessageView(@NonNull Context context) {
        this(context, null);
    }

    public FailedMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = FailedMessageViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.messageTitle.setText(R.string.message_sending_failed);
        binding.tryAgainButton.setText(R.string.retry_sending);
        binding.tryAgainButton.setOnClickListener(v -> {
            if (callback == null || message == null) return;
            // The button gives way to the progress bar until setData shows the message's new state.
            binding.tryAgainButton.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            callback.onResendChatMessage(message);
        });
    }

    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    public void setData(@NonNull ChatMessage message) {
        this.message = message;
        final String reason = message.getFailureReason();
        binding.messageInfo.setText(reason);
        binding.messageInfo.setVisibility(reason == null || reason.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tryAgainButton.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }
}
