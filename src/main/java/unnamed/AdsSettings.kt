package unnamed

/** What the ads need to know: the banner's ad unit. */
class AdsSettings(val bannerAdUnitId: String = "ca-app-pub-0000000000000000/0000000000")
