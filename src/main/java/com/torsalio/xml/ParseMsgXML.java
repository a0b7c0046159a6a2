package com.torsalio.xml;

import java.io.StringReader;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * This class will be used to read an XML message into the name and text of its elements
 */
public class ParseMsgXML {

    /**
     * Maps each element that has text and no child elements to that text, whatever wraps it.
     * A message that is not XML throws.
     */
    public HashMap<String, String> parse(String message) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        NodeList elements = factory.newDocumentBuilder()
            .parse(new InputSource(new StringReader(message)))
            .getElementsByTagName("*");

        HashMap<String, String> xmlMap = new HashMap<String, String>();
        for (int i = 0; i < elements.getLength(); i++) {
            Element element = (Element) elements.item(i);
            if (element.getElementsByTagName("*").getLength() == 0
                && !element.getTextContent().isEmpty())
                xmlMap.put(element.getLocalName(), element.getTextContent());
        }
        return xmlMap;
    }
}
