/*
 * Maps a key string to itself, unchanged.
 */
package quiz

internal object KeyIdentityMapper : (String) -> String {
	override fun invoke(input: String): String = input
}
