/*
 * Plugs a Java regex implementation into the matcher library: setup registers an instance with
 * Matcher, and compile turns pattern text and flag bits into a Regexp that wraps a named-group
 * Pattern. The flag methods hand out java.util.regex.Pattern constants, which compile passes
 * straight through as int bits. search and replaceFunc return a Match that wraps the live matcher,
 * so next advances that same matcher and group lookups read its current match. replace expands $n,
 * ${name} and backslash escapes itself for each match.
 */
package com.torbelix.android.utils;

import java.util.regex.Pattern;

import matcher.Engine;
import matcher.Match;
import matcher.Matcher;
import matcher.Regexp;
import matcher.Replacer;

// Regexp engine for the matcher library, backed by com.google.code.regexp named-group patterns.
public class JavaGoRegexpEngine implements Engine {

	public static void setup() {
		Matcher.setReEngine(new JavaGoRegexpEngine());
	}

	@Override
	public Regexp compile(String re, long flags) {
		return new JavaGoRegexp(re, flags);
	}

	@Override
	public String quote(String s) {
		// Pattern.quote wraps the text in \Q...\E, so every character in it matches literally.
		return Pattern.quote(s);
	}

	@Override
	public long flagCaseInsensitive() {
		return Pattern.CASE_INSENSITIVE;
	}

	@Override
	public long flagDotAll() {
		return Pattern.DOTALL;
	}

	@Override
	public long flagExtended() {
		return Pattern.COMMENTS;
	}

	@Override
	public long flagMultiline() {
		return Pattern.MULTILINE;
	}

	@Override
	public long flagUnicode() {
		// In Java regex, UNICODE_CASE only changes matching when combined with the
		// CASE_INSENSITIVE bit.
		return Pattern.UNICODE_CASE;
	}

	private static class JavaGoRegexp implements Regexp {

		private JavaGoRegexp(String re, long flags) {
			// The long flags are cast to int because they come from the int Pattern constants
			// returned by the flag methods above.
			pattern = com.google.code.regexp.Pattern.compile(re, (int) flags);
		}

		@Override
		public String replace(String inp, String repl) {
			repl = pattern.replaceProperties(repl);
			com.google.code.regexp.Matcher m = pattern.matcher(inp);
			StringBuilder sb = new StringBuilder(inp.length());
			int end = 0;
			// Each pass copies the unmatched text between the previous match end and this match
			// start, then the expanded replacement.
			while (m.find()) {
				sb.append(inp, end, m.start());
				appendEvaluated(m, sb, repl);
				end = m.end();
			}
			// Copies the text after the last match; with no match at all the whole input is copied
			// unchanged.
			if (end < inp.length())
				sb.append(inp, end, inp.length());

			return sb.toString();
		}

		/**
		 * Runs a small state machine over repl. For "x$1${n}\$", the x is copied, group 1 is
		 * appended, group n is appended and the escaped $ is copied literally. Only one digit is
		 * read, so "$12" gives group 1 followed by a literal 2. A $ followed by any other
		 * character is dropped, so "$a" gives just "a".
		 */
		private static void appendEvaluated(
				com.google.code.regexp.Matcher m, StringBuilder sb, String repl)
		{
			boolean escape = false;
			boolean dollar = false;
			boolean named = false;
			int nameStart = -1;
			for (int i = 0; i < repl.length(); i++) {
				int ch = repl.charAt(i);
				if (ch == '\\' && !escape) {
					escape = true;
				} else if (ch == '$' && !escape) {
					dollar = true;
				} else if (ch >= '0' && ch <= '9' && dollar && !named) {
					ch -= '0';

					String s = m.group(ch);
					// A group that took no part in the match adds nothing, rather than the text
					// "null".
					if (s != null)
						sb.append(s);

					dollar = false;
				} else if (ch == '{' && dollar) {
					// keep the dollar state while reading the group name
					named  = true;
					nameStart = i;
				} else if (ch == '}' && dollar && named) {
					String s = m.group(repl.substring(nameStart + 1, i));
					if (s != null)
						sb.append(s);

					named = false;
					dollar = false;
				} else if (ch != '}' && dollar && named) {
					continue;
				} else {
					sb.append((char) ch);
					named = false;
					escape = false;
					dollar = false;
				}
			}
			// An unclosed "${" at the end of repl is rejected.
			if (named) {
				throw new IllegalArgumentException
						("Missing ending brace '}' from replacement string");
			}
			// A lone trailing backslash has nothing left to escape, so it throws with the string
			// length as the index.
			if (escape) {
				throw new ArrayIndexOutOfBoundsException(repl.length());
			}
		}

		@Override
		public String replaceFunc(String inp, Replacer r) {
			com.google.code.regexp.Matcher matcher = pattern.matcher(inp);
			// One Match wrapper serves every match; the replacer reads whatever match the shared
			// matcher is on when it is called.
			JavaGoRegexpMatch jm = new JavaGoRegexpMatch(matcher);

			StringBuilder sb = new StringBuilder(inp.length());
			int end = 0;
			while (matcher.find()) {
				sb.append(inp, end, matcher.start());
				sb.append(r.replacement(jm));
				end = matcher.end();
			}
			sb.append(inp, end, inp.length());
			return sb.toString();
		}

		@Override
		public Match search(String inp) {
			com.google.code.regexp.Matcher matcher = pattern.matcher(inp);
			// The returned Match is already on the first match; null means nothing matched.
			if (matcher.find())
				return new JavaGoRegexpMatch(matcher);
			else
				return null;
		}

		private final com.google.code.regexp.Pattern pattern;
	}

	private static class JavaGoRegexpMatch implements Match {

		private JavaGoRegexpMatch(com.google.code.regexp.Matcher jmatcher) {
			this.jmatcher = jmatcher;
		}

		@Override
		public long groups() {
			// groupCount does not count group 0, the whole match.
			return jmatcher.groupCount();
		}

		@Override
		public boolean next() {
			return jmatcher.find();
		}

		@Override
		public String groupByIdx(long idx) {
			return jmatcher.group((int) idx);
		}

		@Override
		public boolean groupPresentByIdx(long idx) {
			return jmatcher.group((int) idx) != null;
		}

		@Override
		public String groupByName(String name) {
			return jmatcher.group(name);
		}

		@Override
		public boolean groupPresentByName(String name) {
			return jmatcher.group(name) != null;
		}

		final com.google.code.regexp.Matcher jmatcher;
	}
}
