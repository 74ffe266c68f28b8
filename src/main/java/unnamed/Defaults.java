/*
 * Declares three shared constants: a holder singleton, an empty Defaults implementation, and a
 * standard one built from fixed arguments.
 */
package unnamed;

public interface Defaults {
	Holder HOLDER = Holder.INSTANCE;
	Defaults EMPTY = new Holder.EmptyImpl();
	Defaults DEFAULT = new StandardDefaults(null, 1, null);

	final class Holder {
		public static final Holder INSTANCE = new Holder();

		public static final class EmptyImpl implements Defaults {
		}
	}
}
