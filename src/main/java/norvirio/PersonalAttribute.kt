package norvirio

/** An event that NorviRioBottomSheet takes from its view model. */
interface PersonalAttribute
