package app.data

/**
 * The result type of [MessageRepository.getMessageById]: the transaction itself is stored in Realm
 * by the call, so the result carries no fields.
 */
class TransactionResponseData
