package app.data

// Callers name the sales manager DraftRepository.
typealias DraftRepository = UserSalesManager
