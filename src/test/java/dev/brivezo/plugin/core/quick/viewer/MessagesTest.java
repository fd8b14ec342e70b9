/*
 * Checks that Messages.tr reads keys in the locale chosen by use, returns the key itself when it
 * is absent, and formats arguments with that locale's number style.
 */
package dev.brivezo.plugin.core.quick.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MessagesTest {

	/**
	 * Runs after every test so that a locale switched inside one test cannot leak into the next.
	 */
	@AfterEach
	void backToEnglish() {
		Messages.use(Locale.ENGLISH);
	}

	@Test
	void trGivesBundleStringOrTheMissingKey() {
		assertEquals("Match {0} of {1}", Messages.tr("search.match"));
		assertEquals("no.such.key", Messages.tr("no.such.key"));
	}

	@Test
	void trFillsArgumentsInTheActiveLocale() {
		assertEquals("Match 3 of 10", Messages.tr("search.match", 3, 10));
		Messages.use(Locale.GERMAN);
		// German groups thousands with a dot, so 1234 is formatted as 1.234.
		assertEquals("Treffer 1.234 von 2", Messages.tr("search.match", 1234, 2));
	}

	@Test
	void malformedPatternOrNoArgumentsGiveTheRawPattern() {
		Messages.use(Locale.forLanguageTag("qq"));
		// The expected text shows an unclosed brace in this locale's pattern; tr returns it
		// unformatted instead of failing.
		assertEquals("Match {0 of {1}", Messages.tr("search.match", 1, 2));
		assertEquals("It''s {0}", Messages.tr("quoted", new Object[0]));
	}

	@Test
	void useSwitchesTheLocaleAndNullMeansEnglish() {
		Messages.use(Locale.GERMAN);
		assertEquals(Locale.GERMAN, Messages.locale());
		assertEquals("Treffer {0} von {1}", Messages.tr("search.match"));
		Messages.use(null);
		assertEquals(Locale.ENGLISH, Messages.locale());
		assertEquals("Match {0} of {1}", Messages.tr("search.match"));
	}

	@Test
	void noFallbackToTheSystemDefaultLocale() {
		// The JVM default is restored in finally. French must resolve to the English text, not to
		// the German default.
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.GERMAN);
		try {
			Messages.use(Locale.FRENCH);
			assertEquals("Match {0} of {1}", Messages.tr("search.match"));
		} finally {
			Locale.setDefault(before);
		}
	}
}
