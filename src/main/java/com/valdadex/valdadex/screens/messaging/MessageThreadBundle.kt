package com.valdadex.valdadex.screens.messaging

import android.os.Bundle
import com.valdadex.valdadex.models.messaging.MessageThread

/** Puts the thread's id in the bundle under "threadId", where messageThreadFromBundle reads it. */
fun MessageThread.toBundle(bundle: Bundle): Bundle = bundle.apply { putString("threadId", threadId) }
