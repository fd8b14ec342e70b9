package dev.brivezo.plugin.core.quick.viewer;

import java.util.Arrays;
import java.util.Locale;

/**
 * Plays the host's part: {@code Example <lang> <key> [args...]} switches to
 * the language and prints the translated, formatted key.
 */
public final class Example {

	/**
	 * Expects a language tag and a key; fewer than two arguments throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) {
		Messages.use(Locale.forLanguageTag(args[0]));
		// Extra arguments stay strings, so "1234" prints as given, without locale grouping.
		System.out.println(Messages.tr(args[1], (Object[]) Arrays.copyOfRange(args, 2, args.length)));
	}
}
