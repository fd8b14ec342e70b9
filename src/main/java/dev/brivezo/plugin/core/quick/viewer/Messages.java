package dev.brivezo.plugin.core.quick.viewer;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import lombok.extern.slf4j.Slf4j;

/**
 * Lightweight i18n for the Quick Viewer. Resolves keys against the
 * {@code messages.properties} bundle shipped alongside the plugin and
 * formats parameterized entries with {@link MessageFormat}, so values
 * like {@code "Match {0} of {1}"} substitute counts directly.
 *
 * <p>
 * Locale files named {@code messages_<lang>.properties} are picked up by
 * {@link #use(Locale)} through the standard {@link ResourceBundle}
 * mechanics, without falling back to the system default locale.
 *
 * <p>
 * Locale is process-wide. There is no per-window override — every panel
 * reading the same bundle gets the same locale.
 */
@Slf4j
public final class Messages {

	static final String BUNDLE = "dev.brivezo.plugin.core.quick.viewer.messages";

	/**
	 * A missing messages_<lang> file resolves to the base messages.properties rather than the JVM
	 * default locale.
	 */
	private static final ResourceBundle.Control NO_SYSTEM_FALLBACK = ResourceBundle.Control
			.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);

	private static volatile Locale locale = Locale.ENGLISH;
	/**
	 * This must stay below NO_SYSTEM_FALLBACK, because static fields initialize in order and
	 * load() would otherwise pass a null control.
	 */
	private static volatile ResourceBundle bundle = load(Locale.ENGLISH);

	private Messages() {
	}

	/**
	 * Switches the active locale. Reloads the underlying {@link ResourceBundle}
	 * eagerly so subsequent {@link #tr(String)} calls return the new language's
	 * strings.
	 */
	public static void use(Locale language) {
		Locale target = language == null ? Locale.ENGLISH : language;
		// The bundle loads before the locale is assigned, so if load() throws, both fields keep
		// their previous values.
		bundle = load(target);
		locale = target;
	}

	public static Locale locale() {
		return locale;
	}

	/**
	 * Translate a bare key. Missing keys fall back to the key itself with a
	 * warning so a typo never breaks the UI.
	 */
	public static String tr(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			log.warn("Missing message: {}", key);
			return key;
		}
	}

	/**
	 * Translate a key and substitute {@code {0}}, {@code {1}}, ... placeholders.
	 */
	public static String tr(String key, Object... args) {
		String pattern = tr(key);
		// Without arguments the raw pattern is returned, so apostrophes and braces are not treated
		// as MessageFormat syntax.
		if (args == null || args.length == 0) {
			return pattern;
		}
		try {
			return new MessageFormat(pattern, locale).format(args);
		} catch (IllegalArgumentException e) {
			log.warn("Malformed message {}: {}", key, e.getMessage());
			return pattern;
		}
	}

	static ResourceBundle load(Locale language) {
		return ResourceBundle.getBundle(BUNDLE, language, Messages.class.getClassLoader(), NO_SYSTEM_FALLBACK);
	}
}
