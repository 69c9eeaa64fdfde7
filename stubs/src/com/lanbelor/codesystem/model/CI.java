// Stand-in for the framework's configuration object (the real library is not served by any registry).
package com.lanbelor.codesystem.model;

import com.lanbelor.codesystem.access.CodeObject;
import com.lanbelor.codesystem.exception.CodeSystemException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One element of a code system: its key, its attributes, its children in file order and its parent.
 */
public class CI implements CodeObject, Serializable {

	private static final long serialVersionUID = 1L;
	private String key;
	private Map<String, String> attributes;
	private final List<CI> childs = new ArrayList<CI>();
	private CI parent;

	/**
	 * Called by the code system while it builds the tree: the key is the attribute "key" or else
	 * the element name, and the object becomes the last child of its parent.
	 */
	public void initCfg(String elementName, Map<String, String> attributes, CI parent) {
		this.attributes = attributes;
		this.key = attributes.getOrDefault("key", elementName);
		this.parent = parent;
		if (parent != null) {
			parent.childs.add(this);
		}
	}

	/**
	 * Runs once the whole tree is built, after the children's; does nothing here.
	 */
	public void afterInitCS() throws CodeSystemException {
	}

	public String getAttrVal(String name) {
		return attributes.get(name);
	}

	public String getAttrVal(String name, String defaultValue) {
		return attributes.getOrDefault(name, defaultValue);
	}

	public boolean getAttrValBool(String name, boolean defaultValue) {
		String value = attributes.get(name);
		return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
	}

	public int getAttrValInt(String name, int defaultValue) {
		String value = attributes.get(name);
		return value == null ? defaultValue : Integer.parseInt(value.trim());
	}

	public List<CI> getChilds() {
		return childs;
	}

	/**
	 * The child with that key, or null.
	 */
	public CI getCP(String key) {
		for (CI child : childs) {
			if (child.key.equals(key)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * The child with that key, else the same search in each ancestor.
	 */
	public CI getCINotNull(String key) throws CodeSystemException {
		for (CI node = this; node != null; node = node.parent) {
			CI found = node.getCP(key);
			if (found != null) {
				return found;
			}
		}
		throw new CodeSystemException("no entry '" + key + "' in or above " + buildCfgHierarchyInfo());
	}

	/**
	 * The first child that passes the filter, else the same search in each ancestor; null when
	 * none passes.
	 */
	public CI resolveHierarchical(COBIteratorFilter filter) {
		for (CI node = this; node != null; node = node.parent) {
			for (CI child : node.childs) {
				if (filter.accept(child)) {
					return child;
				}
			}
		}
		return null;
	}

	public String getKey() {
		return key;
	}

	@Override
	public boolean isActive() {
		return getAttrValBool("active", true);
	}

	/**
	 * The keys from the root down to this object, joined by "/".
	 */
	public String buildCfgHierarchyInfo() {
		return parent == null ? key : parent.buildCfgHierarchyInfo() + "/" + key;
	}
}
