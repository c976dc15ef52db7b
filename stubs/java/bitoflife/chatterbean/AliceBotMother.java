/*
 * Stand-in for ChatterBean's bot factory (not served by any registry).
 * Gathers the AIML rules the bot answers from: the class-path resource bitoflife/chatterbean/bot.aiml
 * when there is one. setUp() parses them; newInstance() builds a bot over them. No rules are built in.
 */
package bitoflife.chatterbean;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class AliceBotMother {

    /** Class-path resource read by setUp() when present. */
    public static final String DEFAULT_RESOURCE = "bitoflife/chatterbean/bot.aiml";

    private final List<AliceBot.Category> categories = new ArrayList<>();

    /** Reads and parses every rule source. */
    public void setUp() {
        categories.clear();
        String bundled = readResource();
        if (bundled != null) parse(bundled);
    }

    public AliceBot newInstance() {
        return new AliceBot(categories);
    }

    private void parse(String aiml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Document document = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(aiml.getBytes(StandardCharsets.UTF_8)));
            NodeList nodes = document.getElementsByTagName("category");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element category = (Element) nodes.item(i);
                Element pattern = child(category, "pattern");
                Element template = child(category, "template");
                if (pattern == null || template == null) continue;
                categories.add(new AliceBot.Category(pattern.getTextContent(), template));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Not a readable AIML document", e);
        }
    }

    private static Element child(Element parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && name.equalsIgnoreCase(node.getNodeName())) return (Element) node;
        }
        return null;
    }

    private static String readResource() {
        ClassLoader loader = AliceBotMother.class.getClassLoader();
        if (loader == null) return null;
        try (InputStream in = loader.getResourceAsStream(DEFAULT_RESOURCE)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
