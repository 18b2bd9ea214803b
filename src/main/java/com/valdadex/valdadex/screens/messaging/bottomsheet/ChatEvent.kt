package com.valdadex.valdadex.screens.messaging.bottomsheet

/** The chat screen's user actions; the same sealed set the chat views send (MessageSheetAction). */
typealias ChatEvent = MessageSheetAction
