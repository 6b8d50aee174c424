/*
 * Resolves a hostname to all its addresses through InetAddress.getAllByName, turning a null
 * hostname or a NullPointerException from the lookup into UnknownHostException with that cause.
 * a() runs the same lookup without declaring the checked exception.
 */
package okhttp3;

import util.Strings;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public final class f_2 {
	
	public static List<InetAddress> a(String hostname) {
		try {
			return b(hostname);
		} catch (Throwable undeclared) {
			throw rethrow$(undeclared);
		}
	}
	
	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast is erased, so the exception is thrown unchanged, checked or not.
		throw (T) thrown;
	}
	
	public static List<InetAddress> b(String hostname) throws UnknownHostException {
		if (hostname == null) {
			throw new UnknownHostException("hostname == null");
		} else {
			try {
				return Arrays.asList(InetAddress.getAllByName(hostname));
			} catch (NullPointerException e) {
				UnknownHostException unknownHostException = new UnknownHostException(
					Strings.concat("Broken system behaviour for dns lookup of ", hostname)
				);
				unknownHostException.initCause(e);
				throw unknownHostException;
			}
		}
	}
}
