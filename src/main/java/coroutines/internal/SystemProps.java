package coroutines.internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SystemProps {

	/**
	 * Read once when the class loads; later changes are not seen.
	 */
	public static final int availableProcessors = Runtime.getRuntime().availableProcessors();

	public static final int getAVAILABLE_PROCESSORS() { return availableProcessors; }

	/**
	 * Returns null both when the property is unset and when reading it is forbidden.
	 */
	@Nullable
	public static final String systemProp(@NotNull String propertyName) {
		String value = null;
		try {
			value = System.getProperty(propertyName);
		} catch (SecurityException e) {
			// a property that may not be read is treated as unset
		}
		return value;
	}
}
