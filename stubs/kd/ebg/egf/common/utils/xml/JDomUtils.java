// Stands in for the gateway host's XML helpers, over jdom2.
package kd.ebg.egf.common.utils.xml;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {

    public static Element addChild(Element parent, String name) {
        Element child = new Element(name);
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name, String text) {
        return addChild(parent, name).setText(text);
    }

    public static Element addChildAttribute(Element parent, String name, String attribute, String value) {
        return addChild(parent, name).setAttribute(attribute, value);
    }

    public static String getChildText(Element parent, String name) {
        return parent.getChildText(name);
    }

    public static String root2String(Element root, String encoding) {
        return new XMLOutputter(Format.getPrettyFormat().setEncoding(encoding)).outputString(new Document(root));
    }
}
