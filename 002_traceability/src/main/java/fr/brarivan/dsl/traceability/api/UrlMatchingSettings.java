package fr.brarivan.dsl.traceability.api;

import com.fasterxml.jackson.annotation.JsonIgnore;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.UrlPattern;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.stream.Collectors;

import org.eclipse.emf.common.util.EList;

/**
 * An object which holds a list of {@link PatternAndReplacement}. It allows to load settings from
 * a storage (aka for conversion URL).
 *
 */
public class UrlMatchingSettings implements Predicate<String> {

	/** Name of the pattern. SHOULD be unique in the containing list in order to be easily identified. */
	private final String label;

	/** Link to the server's OSLC endpoint. Used to fetch data. */
	private final String oslcURL;

	/** Lambda used to identify and convert URLs. */
	private final List<PatternAndReplacement> patterns;

	/**
	 * A holder for matching {@link Pattern} and remplacement pattern.
	 *
	 */
	public static final class PatternAndReplacement
			implements Predicate<String>, Function<String, String> {
		/**
		 * The pattern is never null: both the constructor and setPattern reject null. The
		 * replacement is checked only in the constructor, because setReplacement accepts null.
		 */
		private Pattern pattern;
		private String replacement;

		/**
		 * Private: instances come from PatternAndReplacementBuilder.build().
		 */
		private PatternAndReplacement(Pattern pattern, String replacement) {
			this.pattern = Objects.requireNonNull(pattern);
			this.replacement = Objects.requireNonNull(replacement);
		}

		public Pattern getPattern() {
			return pattern;
		}

		public void setPattern(Pattern pattern) {
			this.pattern = Objects.requireNonNull(pattern);
		}

		public String getReplacement() {
			return replacement;
		}

		public void setReplacement(String replacement) {
			this.replacement = replacement;
		}

		@Override
		public boolean test(String candidate) {
			// Uses matches(), so the whole URL must match. A pattern that matches only part of it
			// does not count.
			return pattern.matcher(candidate).matches();
		}

		@Override
		public String apply(String candidate) {
			Matcher matcher = pattern.matcher(candidate);
			// Returns null when the candidate does not match, so call test() first.
			if (matcher.matches()) {
				return matcher.replaceFirst(replacement);
			} else {
				return null;
			}
		}

	}

	/**
	 * Creates an instance.
	 * It's mainly used by {@link UrlMatchingSettingsBuilder#build()}.
	 */
	private UrlMatchingSettings(String label, String oslcURL, List<PatternAndReplacement> patterns) {
		// The list is stored as given, not copied. build() passes in a freshly collected list.
		super();
		this.label = label;
		this.oslcURL = oslcURL;
		this.patterns = patterns;
	}

	/**
	 * Creates an instance from the given {@link ArtifactRepository repo}.
	 */
	public UrlMatchingSettings(ArtifactRepository repo) {
		super();
		this.label = repo.getName();
		this.oslcURL = repo.getUrl();
		EList<UrlPattern> locPatterns = repo.getUrlPatterns();
		List<PatternAndReplacement> patAndReplace = new ArrayList<>();
		// Each stored pattern is compiled here. An invalid regex throws PatternSyntaxException
		// from this constructor, and a null regex or replacement throws NullPointerException.
		for (UrlPattern patt : locPatterns) {
			patAndReplace.add(PatternAndReplacementBuilder
					.of(patt.getPattern(), patt.getReplacement()).build());
		}

		this.patterns = patAndReplace;
	}

	/**
	 * Gets the patterns label.
	 *
	 * @return the label.
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Gets the URL.
	 *
	 * @return the URL.
	 */
	public String getOslcURL() {
		return oslcURL;
	}

	/**
	 * Gets all patterns for this settings element.
	 *
	 * @return all patterns.
	 */
	public List<PatternAndReplacement> getPatterns() {
		return patterns;
	}

	/**
	 * Tests if a given URL matches at least one of the {@link #getPatterns() patterns}.
	 *
	 * @param candidate
	 *            URL to test.
	 * @return true is at least one pattern return true for the given URL, false otherwise or if
	 *         {@link #getPatterns()} returns null.
	 */
	@Override
	public boolean test(String candidate) {
		// Both shown construction paths supply a list. This guard keeps a null list from throwing
		// and answers false.
		if (patterns == null) {
			return false;
		}
		return patterns.stream().anyMatch(p -> p.test(candidate));
	}

	/**
	 * Finds the first pattern which match the given URL and apply it.
	 *
	 * @param droppedURL
	 *            URL to test.
	 * @return an {@link Optional} containing the target URL based on the first pattern matching or
	 *         an empty {@link Optional} if no pattern matches the URL.
	 */
	public Optional<String> getTargetURL(final String droppedURL) {
		if (patterns == null) {
			return Optional.empty();
		}
		// List order sets precedence: the first matching pattern wins and later matches are
		// ignored.
		return patterns.stream().filter(p -> p.test(droppedURL)).map(p -> p.apply(droppedURL))
				.findFirst();
	}

	/**
	 * A builder for UrlMatchingSettings objects.
	 *
	 */
	public static final class UrlMatchingSettingsBuilder {
		/**
		 * Property names carried by the PropertyChangeEvents fired from the setters below.
		 */
		@JsonIgnore
		public static final String PROP_PATTERNS = "patterns";

		@JsonIgnore
		public static final String PROP_LABEL = "label";

		@JsonIgnore
		public static final String PROP_OSLC_URL = "oslcURL";

		/** Name of the pattern. SHOULD be unique in the containing list in order to be easily identified. */
		private String label;

		/** Link to the server's OSLC endpoint. Used to fetch data. */
		private String oslcURL;

		/** Lambda used to identify and convert URLs. */
		private List<PatternAndReplacementBuilder> patterns = new ArrayList<>();

		/**
		 * Support for {@link PropertyChangeListener}.
		 */
		@JsonIgnore
		private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

		/**
		 * Creates an {@link UrlMatchingSettings} object with same content as this builder.
		 *
		 * @return the newly build {@link UrlMatchingSettings} object.
		 */
		public UrlMatchingSettings build() {
			// Compiles every regex now. One invalid or unset regex fails the whole build, and a
			// list set to null throws NullPointerException.
			UrlMatchingSettings result = new UrlMatchingSettings(label, oslcURL,
					patterns.stream().map(b -> b.build()).collect(Collectors.toList()));
			return result;
		}

		/**
		 * Gets the patterns label.
		 *
		 * @return the label.
		 */
		public String getLabel() {
			return label;
		}

		/**
		 * Sets the label.
		 * 
		 * @param label
		 *            New value for the label.
		 */
		public void setLabel(String label) {
			String old = this.label;
			this.label = label;
			// PropertyChangeSupport fires nothing when the old and new values are equal and
			// non-null.
			pcs.firePropertyChange(PROP_LABEL, old, label);
		}

		/**
		 * Gets the URL.
		 *
		 * @return the URL.
		 */
		public String getOslcURL() {
			return oslcURL;
		}

		/**
		 * Sets the URL.
		 * 
		 * @param oslcURL
		 *            New value for the URL.
		 */
		public void setOslcURL(String oslcURL) {
			String old = this.oslcURL;
			this.oslcURL = oslcURL;
			pcs.firePropertyChange(PROP_OSLC_URL, old, oslcURL);
		}

		/**
		 * Gets the list of {@link PatternAndReplacementBuilder}.
		 *
		 * @return the list of patterns.
		 */
		public List<PatternAndReplacementBuilder> getPatterns() {
			// Returns the live list. Adding or removing entries fires no property change, unlike
			// setPatterns.
			return patterns;
		}

		/**
		 * Sets the list of {@link PatternAndReplacementBuilder}.
		 * 
		 * @param patterns
		 *            New value for the patterns.
		 */
		public void setPatterns(List<PatternAndReplacementBuilder> patterns) {
			List<PatternAndReplacementBuilder> old = this.patterns;
			this.patterns = patterns;
			// Setting a list equal to the current one notifies no listener, even if it is a
			// different instance.
			pcs.firePropertyChange(PROP_PATTERNS, old, patterns);
		}

		/**
		 * Adds change listener to this UrlMatchingSettingsBuilder.
		 *
		 * @param listener
		 *            the new listener.
		 */
		public void addPropertyChangeListener(PropertyChangeListener listener) {
			pcs.addPropertyChangeListener(listener);
		}

		/**
		 * Removes listener from this UrlMatchingSettingsBuilder.
		 * 
		 * @param listener
		 *            the listener to remove.
		 */
		public void removePropertyChangeListener(PropertyChangeListener listener) {
			pcs.removePropertyChangeListener(listener);
		}
	}

	/**
	 * A builder for PatternAndReplacement objects.
	 *
	 */
	public static final class PatternAndReplacementBuilder {
		@JsonIgnore
		public static final String PROP_REGEX = "regex";

		@JsonIgnore
		public static final String PROP_REPLACEMENT = "replacement";

		private String regex;

		private String replacement;

		/**
		 * Support for {@link PropertyChangeListener}.
		 */
		@JsonIgnore
		private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

		/**
		 * Only stores the text. Regex syntax is checked when build() compiles it.
		 */
		public static PatternAndReplacementBuilder of(String regex, String replacement)
				throws PatternSyntaxException {
			PatternAndReplacementBuilder result = new UrlMatchingSettings.PatternAndReplacementBuilder();
			result.setRegex(regex);
			result.setReplacement(replacement);
			return result;
		}

		public static PatternAndReplacementBuilder newSample() {
			return PatternAndReplacementBuilder.of(
					"https://example.com/polarion/#/project/(?<prj>[a-zA-Z0-9]+)/workitem\\?id=(?<item>[a-zA-Z\\-0-9]+)",
					"https://example.com/polarion/oslc/services/projects/${prj}/workitems/${item}");
		}

		/**
		 * Creates an {@link PatternAndReplacement} object with same content as this builder.
		 *
		 * @return the newly build {@link PatternAndReplacement} object.
		 */
		public PatternAndReplacement build() {
			// Throws PatternSyntaxException for bad syntax and NullPointerException when the regex
			// or replacement was never set.
			return new PatternAndReplacement(Pattern.compile(regex), replacement);
		}

		/**
		 * Gets the pattern for this pattern and remplacement pattern.
		 *
		 * @return the pattern for this pattern and remplacement.
		 */
		public String getRegex() {
			return regex;
		}

		/**
		 * Sets the regular expression.
		 * 
		 * @param regex
		 *            New value for the regular expression.
		 */
		public void setRegex(String regex) {
			String old = this.regex;
			this.regex = regex;
			pcs.firePropertyChange(PROP_REGEX, old, regex);
		}

		/**
		 * Gets the replacement pattern for this pattern and remplacement pattern.
		 *
		 * @return the replacement pattern for this pattern and remplacement.
		 */
		public String getReplacement() {
			return replacement;
		}

		/**
		 * Sets the replacement pattern.
		 * 
		 * @param replacement
		 *            New value for the replacement pattern.
		 */
		public void setReplacement(String replacement) {
			String old = this.replacement;
			this.replacement = replacement;
			pcs.firePropertyChange(PROP_REPLACEMENT, old, replacement);
		}

		/**
		 * Adds change listener to this PatternAndReplacementBuilder.
		 *
		 * @param listener
		 *            the new listener.
		 */
		public void addPropertyChangeListener(PropertyChangeListener listener) {
			pcs.addPropertyChangeListener(listener);
		}

		/**
		 * Removes listener from this PatternAndReplacementBuilder.
		 * 
		 * @param listener
		 *            the listener to remove.
		 */
		public void removePropertyChangeListener(PropertyChangeListener listener) {
			pcs.removePropertyChangeListener(listener);
		}

	}
}
