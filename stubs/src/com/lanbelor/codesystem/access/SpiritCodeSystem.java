// Stand-in for the framework's code system (the real library is not served by any registry).
package com.lanbelor.codesystem.access;

import com.lanbelor.codesystem.define.COBClassModel;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.CI;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A code system read from an XML file: the root element stands for the code system, each element
 * below it becomes an object of the class that COBClassModel registers for its name.
 */
public class SpiritCodeSystem {

	private final CI root;

	SpiritCodeSystem(File file) throws CodeSystemException {
		try {
			Element rootElem = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			root = build(rootElem, new CI(), null);
		} catch (CodeSystemException e) {
			throw e;
		} catch (Exception e) {
			throw new CodeSystemException("unable to read code system " + file + ": " + e.getMessage(), e);
		}
		afterInit(root);
	}

	private static CI build(Element elem, CI cob, CI parent) throws Exception {
		Map<String, String> attributes = new LinkedHashMap<String, String>();
		NamedNodeMap attrs = elem.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			attributes.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
		}
		cob.initCfg(elem.getTagName(), attributes, parent);
		for (Node node = elem.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				Element child = (Element) node;
				Class<?> cls = COBClassModel.instance().classFor(child.getTagName());
				if (cls == null) {
					throw new CodeSystemException("unknown element '" + child.getTagName() + "' in " + cob.buildCfgHierarchyInfo());
				}
				build(child, (CI) cls.getDeclaredConstructor().newInstance(), cob);
			}
		}
		return cob;
	}

	private static void afterInit(CI cob) throws CodeSystemException {
		for (CI child : cob.getChilds()) {
			afterInit(child);
		}
		try {
			cob.afterInitCS();
		} catch (RuntimeException e) {
			throw new CodeSystemException("unable to initialise " + cob.buildCfgHierarchyInfo() + ": " + e, e);
		}
	}

	/**
	 * The top-level object with that key, or null.
	 */
	public CI getCI(String key) throws CodeSystemException {
		return root.getCP(key);
	}

	public CI getCINotNull(String key) throws CodeSystemException {
		CI cob = getCI(key);
		if (cob == null) {
			throw new CodeSystemException("no entry '" + key + "' in code system " + root.getKey());
		}
		return cob;
	}
}
