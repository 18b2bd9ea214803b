package chat

import app.chat2.ChatState

/**
 * The state a chat preview starts from (ChatView with isPreview): the sheet's title and the
 * recipient's alias, as in the preview fixtures, and no messages.
 */
fun previewChatState(): ChatState = ChatState(bottomSheetTitle = "Messaging", recipientAlias = "Recipient Alias")
