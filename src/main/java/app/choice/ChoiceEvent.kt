package app.choice

/** An answer given in the autofill choice sheet (YesClick or NoClick). */
interface ChoiceEvent
