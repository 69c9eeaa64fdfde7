// Stand-in for the framework's transaction log (the real library is not served by any registry).
package com.lanbelor.translog.log.msg;

import com.lanbelor.generalpurpose.stl.STLGenUtils;
import com.lanbelor.translog.log.obj.STLContentByteArray;
import com.lanbelor.translog.log.obj.STLLevel;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

/**
 * Transaction log: writes messages at or above its level and keeps a stack of the parts
 * (class and step) that are running. Not shared between threads.
 */
public abstract class STL implements STLGenUtils {

	private final STLLevel level;
	private final String contextID = UUID.randomUUID().toString();
	private final Deque<Part> parts = new ArrayDeque<Part>();
	private final ShouldLog shouldLog = new ShouldLog();

	protected STL(STLLevel level) {
		this.level = level;
	}

	/**
	 * Writes one message that passed the level check.
	 */
	protected abstract void write(STLLevel level, String text);

	private void log(STLLevel at, String text) {
		if (at.compareTo(level) >= 0) {
			write(at, text);
		}
	}

	public void trace(String text) {
		log(STLLevel.TRACE, text);
	}

	public void trace(STLContentByteArray content) {
		log(STLLevel.TRACE, content.toString());
	}

	public void debug(String text) {
		log(STLLevel.DEBUG, text);
	}

	public void info(String text) {
		log(STLLevel.INFO, text);
	}

	public void notice(String text) {
		log(STLLevel.NOTICE, text);
	}

	public void warn(String text) {
		log(STLLevel.WARN, text);
	}

	public void error(Throwable e) {
		log(STLLevel.ERROR, e.toString());
	}

	public ShouldLog shouldLog() {
		return shouldLog;
	}

	public void startPart(Class<?> cls, String name) {
		parts.push(new Part(cls.getSimpleName() + "." + name));
	}

	public void stopActPart() {
		parts.poll();
	}

	public Part getActPart() {
		return parts.peek();
	}

	/**
	 * Names the part that runs now, or "-" outside every part.
	 */
	public String getActIdent() {
		Part act = parts.peek();
		return act == null ? "-" : act.toString();
	}

	public String contextID() {
		return contextID;
	}

	public void addSubTransactionMarker(String marker) {
		debug("sub transaction " + marker + " in context " + contextID);
	}

	/**
	 * Tells whether a level would be written, so that callers can skip building the text.
	 */
	public class ShouldLog {
		public boolean debug() {
			return STLLevel.DEBUG.compareTo(level) >= 0;
		}

		public boolean trace() {
			return STLLevel.TRACE.compareTo(level) >= 0;
		}

		public boolean traceContent() {
			return trace();
		}
	}

	/**
	 * One running step of a class.
	 */
	public static class Part {
		private final String name;
		private boolean communication;

		Part(String name) {
			this.name = name;
		}

		public void setIsCommunicationPart() {
			communication = true;
		}

		@Override
		public String toString() {
			return name + (communication ? " (communication)" : "");
		}
	}
}
