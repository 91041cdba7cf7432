/*
 * Exercises the regexp engine through compile, search, replace and replaceFunc. The tests cover
 * replacement templates with named and numbered groups, one-digit dollar references with backslash
 * escapes, rejection of an unclosed group name, stepping through matches with group presence, and
 * a callback run for each match.
 */
package com.torbelix.android.utils;

import org.junit.Test;

import matcher.Match;
import matcher.Regexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The regexp engine that the ad-block rules run on (JavaGoRegexpEngine.setup hands it to the matcher). */
public class JavaGoRegexpEngineTest {

    /**
     * JUnit creates a new test object for each method, so every test gets its own engine.
     */
    private final JavaGoRegexpEngine engine = new JavaGoRegexpEngine();

    @Test
    public void replaceExpandsNamedAndNumberedGroups() {
        Regexp re = engine.compile("(?<host>[a-z]+)\\.(com|org)", 0);
        assertEquals("example!com and test!org", re.replace("example.com and test.org", "${host}!$2"));
    }

    @Test
    public void dollarTakesOneDigitAndBackslashEscapes() {
        Regexp re = engine.compile("(a)(b)", 0);
        // The template $12-\$1 reads as group 1, a literal 2, a dash, and an escaped literal $1,
        // so ab gives a2-$1.
        assertEquals("a2-$1", re.replace("ab", "$12-\\$1"));
        // Without a match the input is returned unchanged.
        assertEquals("no match here", re.replace("no match here", "$1"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unterminatedGroupNameIsRejected() {
        engine.compile("(?<host>a)", 0).replace("a", "${host");
    }

    @Test
    public void searchWalksMatchesAndReportsGroups() {
        Regexp re = engine.compile("id=(\\d+)(x)?", engine.flagCaseInsensitive());
        // Case-insensitive, so ID=1 is the first match and its optional group 2 is absent; the
        // second match, id=22x, has group 2 present.
        Match m = re.search("ID=1; id=22x");
        assertEquals("1", m.groupByIdx(1));
        assertFalse(m.groupPresentByIdx(2));
        assertTrue(m.next());
        assertEquals("22", m.groupByIdx(1));
        assertTrue(m.groupPresentByIdx(2));
        assertFalse(m.next());
        assertNull(re.search("nothing"));
    }

    @Test
    public void replaceFuncSeesEachMatch() {
        Regexp re = engine.compile("(\\d)", 0);
        assertEquals("a[1]b[2]", re.replaceFunc("a1b2", m -> "[" + m.groupByIdx(1) + "]"));
    }
}
