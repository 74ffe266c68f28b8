package unnamed

/** Whether a banner ad may be requested now: consent given and a network to load it over. */
enum class AdConsent {
    GRANTED, DENIED;

    fun isGranted() = this == GRANTED
}
