package unnamed;

/** Reads a screen's private state where nothing else shows it. */
final class Reflect {
	/**
	 * Only fields declared by the owner's own class are found; an inherited field makes
	 * getDeclaredField throw NoSuchFieldException.
	 */
	static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
