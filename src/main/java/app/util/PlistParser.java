/*
 * Builds a tree of HashMap and ArrayList objects from plist XML during a SAX parse. nodeStack
 * holds the open containers with the innermost first, and each closing array or dict pops it into
 * result. For a well-formed file, result therefore ends up holding the root, which getResult casts
 * to List, so the root must be an array. Element names are read from localName, which SAX fills in
 * only when the parser is namespace-aware.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析plist xml
 * 
 */
public class PlistParser extends DefaultHandler {
	private String currentKey;
	private LinkedList nodeStack = new LinkedList();
	private Object result;
	private boolean expectingRoot = false;
	private boolean inKey = false;
	private boolean inString = false;

	public List getResult() {
		return (List) result;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (length > 0) {
			if (inKey) {
				currentKey = new String(ch, start, length);
			}
			if (inString) {
				// String text goes to the innermost container: stored under currentKey in a dict,
				// or appended in an array.
				if (HashMap.class.equals(nodeStack.get(0).getClass())) {
					((HashMap) nodeStack.get(0)).put(currentKey, new String(ch,
							start, length));
				} else if (ArrayList.class.equals(nodeStack.get(0).getClass())) {
					((ArrayList) nodeStack.get(0)).add(new String(ch, start,
							length));
				}
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("plist".equals(localName)) {
			;
		}

		if ("key".equals(localName))
			inKey = false;
		if ("string".equals(localName))
			inString = false;
		if ("array".equals(localName)) {
			result = nodeStack.removeFirst();
		}
		if ("dict".equals(localName)) {
			result = nodeStack.removeFirst();
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if ("plist".equals(localName)) {
			expectingRoot = true;
		}
		if ("dict".equals(localName)) {
			if (expectingRoot) {
				nodeStack.addFirst(new HashMap());
				expectingRoot = !expectingRoot;
			} else {
				// A dict that is not the root must sit directly inside an array, since the top of
				// the stack is cast to ArrayList.
				ArrayList tempList = (ArrayList) nodeStack.get(0);
				nodeStack.addFirst(new HashMap());
				tempList.add(nodeStack.get(0));
			}
		}
		if ("key".equals(localName)) {
			inKey = true;
		}
		if ("true".equals(localName)) {
			((HashMap) nodeStack.get(0)).put(currentKey, true);
		}
		if ("false".equals(localName)) {
			((HashMap) nodeStack.get(0)).put(currentKey, Boolean.valueOf(false));
		}

		if ("array".equals(localName)) {
			if (expectingRoot) {
				ArrayList root = new ArrayList();
				nodeStack.addFirst(root);
				expectingRoot = !expectingRoot;
			} else {
				// Likewise, a nested array must sit inside a dict, and is stored there under the
				// last key read.
				HashMap dict = (HashMap) nodeStack.get(0);
				ArrayList array = new ArrayList();
				nodeStack.addFirst(array);
				dict.put(currentKey, array);
			}
		}
		if ("string".equals(localName))
			inString = true;
	}
}
