/*
 * Holds one shared InstanceProvider, a DefaultInstanceProvider created at class load.
 */
package unnamed;

public final class ProviderHolder {
    public static final InstanceProvider provider = new DefaultInstanceProvider();
}
