package unnamed;

/** What AdController puts in the banner's place when no banner loads; the older main screen gives none. */
public final class AdPlaceholder {
}
