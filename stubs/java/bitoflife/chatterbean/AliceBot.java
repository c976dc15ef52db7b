/*
 * Stand-in for ChatterBean's bot (not served by any registry).
 * Answers from AIML categories: the input is split into words (each CJK character is a word),
 * matched against the patterns (words and the "*" wildcard for one or more words; exact words beat
 * "*"), and the matching template is evaluated with &lt;star/&gt; (the first wildcard's words),
 * &lt;srai&gt; and &lt;random&gt;&lt;li&gt;. No match gives null.
 */
package bitoflife.chatterbean;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AliceBot {

    private static final int MAX_SRAI_DEPTH = 16;

    /** One rule: a pattern and its template. */
    static final class Category {
        /**
         * A category here holds only its pattern and template, whereas AIML categories may also
         * carry that and topic patterns that limit when they match; nothing here takes those into
         * account.
         */
        final List<String> pattern;
        final Element template;

        Category(String pattern, Element template) {
            this.pattern = words(pattern);
            this.template = template;
        }
    }

    private final List<Category> categories;
    private final Random random = new Random();

    AliceBot(List<Category> categories) {
        this.categories = new ArrayList<>(categories);
    }

    /** The bot's answer to input, or null when no rule matches. */
    public String respond(String input) {
        String answer = respond(input, 0);
        return answer == null ? null : answer.trim();
    }

    private String respond(String input, int depth) {
        if (input == null || depth > MAX_SRAI_DEPTH) return null;
        List<String> words = words(input);
        Category best = null;
        List<String> bestStars = null;
        int[] bestScore = null;
        for (Category category : categories) {
            List<String> stars = new ArrayList<>();
            if (!match(category.pattern, 0, words, 0, stars)) continue;
            // The winner is picked by counting exact words over the whole pattern, unlike AIML
            // matching, which prefers an exact word to "*" position by position from the left: for
            // input "A B C", "* B C" (two exact words) wins here, while AIML picks "A *".
            int[] score = score(category.pattern);
            if (best == null || compare(score, bestScore) > 0) {
                best = category;
                bestStars = stars;
                bestScore = score;
            }
        }
        if (best == null) return null;
        return evaluate(best.template, bestStars, depth).replaceAll("\\s+", " ");
    }

    /** Higher is more specific: exact words first, then fewer "*". */
    private static int[] score(List<String> pattern) {
        int exact = 0, stars = 0;
        for (String word : pattern) {
            if ("*".equals(word)) stars++;
            else exact++;
        }
        return new int[]{exact, -stars};
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < a.length; i++) if (a[i] != b[i]) return Integer.compare(a[i], b[i]);
        return 0;
    }

    private static boolean match(List<String> pattern, int p, List<String> input, int i, List<String> stars) {
        if (p == pattern.size()) return i == input.size();
        String word = pattern.get(p);
        if ("*".equals(word)) {
            for (int end = i + 1; end <= input.size(); end++) {
                List<String> rest = new ArrayList<>();
                if (match(pattern, p + 1, input, end, rest)) {
                    stars.add(join(input.subList(i, end)));
                    stars.addAll(rest);
                    return true;
                }
            }
            return false;
        }
        return i < input.size() && word.equals(input.get(i)) && match(pattern, p + 1, input, i + 1, stars);
    }

    private String evaluate(Node node, List<String> stars, int depth) {
        StringBuilder out = new StringBuilder();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                out.append(child.getNodeValue());
                continue;
            }
            if (!(child instanceof Element)) continue;
            Element element = (Element) child;
            switch (element.getTagName().toLowerCase(Locale.ROOT)) {
                case "star":
                    // <star/> always gives the first wildcard's words here, and any index
                    // attribute is ignored; in AIML that attribute selects a later wildcard.
                    out.append(stars.get(0));
                    break;
                case "srai": {
                    String answer = respond(evaluate(element, stars, depth), depth + 1);
                    if (answer != null) out.append(answer);
                    break;
                }
                case "random": {
                    List<Element> items = new ArrayList<>();
                    for (Node li = element.getFirstChild(); li != null; li = li.getNextSibling()) {
                        if (li instanceof Element && "li".equalsIgnoreCase(li.getNodeName())) items.add((Element) li);
                    }
                    if (!items.isEmpty()) out.append(evaluate(items.get(random.nextInt(items.size())), stars, depth));
                    break;
                }
                default:
                    out.append(evaluate(element, stars, depth));
                    break;
            }
        }
        return out.toString();
    }

    /** Upper-cased words without punctuation; each CJK character is a word of its own. */
    static List<String> words(String text) {
        if (text == null) return Collections.emptyList();
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (cp == '*' || isCjk(cp)) {
                flush(word, words);
                words.add(new String(Character.toChars(cp)));
            } else if (Character.isLetterOrDigit(cp)) {
                word.appendCodePoint(Character.toUpperCase(cp));
            } else {
                flush(word, words);
            }
        }
        flush(word, words);
        return words;
    }

    private static void flush(StringBuilder word, List<String> words) {
        if (word.length() > 0) {
            words.add(word.toString());
            word.setLength(0);
        }
    }

    private static boolean isCjk(int cp) {
        Character.UnicodeScript script = Character.UnicodeScript.of(cp);
        return script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA
                || script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.HANGUL;
    }

    /** Joins words back, with a space only between two non-CJK words. */
    private static String join(List<String> words) {
        StringBuilder out = new StringBuilder();
        String previous = null;
        for (String word : words) {
            if (previous != null && !isCjk(previous.codePointAt(0)) && !isCjk(word.codePointAt(0))) out.append(' ');
            out.append(word);
            previous = word;
        }
        return out.toString();
    }
}
