package unnamed

/** Up to API 28 the app reads its pictures from shared storage: ask for that access once. */
object LegacyStorageCheck {
    suspend fun check(registry: PermissionRegistry) {
        // The storage handler (StoragePermissionChecker) asks only when access is missing.
        registry.getPermissionRequest("android.permission.READ_EXTERNAL_STORAGE")?.request()
    }
}
