package app.home.sections

// The Pair constructor, callable as a suspend function of two lists.
internal object PairFactoryRef :
    suspend (List<ListingState>, List<ListingState>) -> Pair<List<ListingState>, List<ListingState>> {
    /**
     * No copies are made; the pair holds the very list instances passed in.
     */
    override suspend fun invoke(list1: List<ListingState>, list2: List<ListingState>):
            Pair<List<ListingState>, List<ListingState>> = Pair(list1, list2)
}
