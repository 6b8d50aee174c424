/*
 * Pairs a java.security Key with the cipher mode it is meant for.
 */
package app.certificate

import java.security.Key

class CipherKey(val mode: CipherMode, val key: Key)
